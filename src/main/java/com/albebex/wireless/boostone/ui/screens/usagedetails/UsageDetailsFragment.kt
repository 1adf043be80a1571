/*
 * Shows usage details for one subscription, with its state kept in UsageDetailsViewModel and keyed
 * by subscriptionId. onViewCreated sets that id once, then registers three LiveData observers that
 * fill in the plan name, the usage amounts and alert, and the phone number. Two of these observers
 * read viewModel.subscription.value directly instead of observing it, so the text they show
 * depends on the subscription having loaded first.
 */
package com.albebex.wireless.boostone.ui.screens.usagedetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.SpannableUtils
import databinding.FragmentUsageDetailsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import usage.UsageDetailsViewModel

class UsageDetailsFragment : Fragment(R.layout.fragment_usage_details) {

    val viewModel: UsageDetailsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Init VM state
        if (viewModel.subscriptionId.value == null) {
            viewModel.subscriptionId.value =
                savedInstanceState?.getString("subscriptionId")
                    ?: arguments?.getString("subscriptionId")
        }

        val viewBinding = FragmentUsageDetailsBinding.bind(view)

        viewBinding.header.button.setOnClickListener { findNavController().navigateUp() }

        SpannableUtils.setupToolbar(this, viewBinding.toolbar, false, true, emptyList(), null)

        viewModel.subscription.observe(viewLifecycleOwner) { subscription ->
            viewBinding.planNameText.text = getString(R.string.uct_plan_name, subscription.name)
        }

        viewModel.usageDetails.observe(viewLifecycleOwner) { usageDetails ->
            viewBinding.usageAmountText.text = "${usageDetails.quantityUsed}/${usageDetails.usageAllowance}"
            // If the subscription has not loaded yet, this sets the alert text to null.
            viewBinding.alertText.text = viewModel.subscription.value?.gracePeriodDuePaymentAlert?.message
        }

        viewModel.currentUsage.observe(viewLifecycleOwner) { currentUsage ->
            val subscription = viewModel.subscription.value ?: return@observe
            viewBinding.phoneNumberText.text = subscription.phone.phoneNo
            viewBinding.planUsageText.text = "${currentUsage.currentPlanData}/${currentUsage.planDuration}"
        }
    }
}
