/*
 * Shows the details of one payment, found by a URL read from the arguments under
 * "DETAILS_URL_KEY". If that argument is missing, the screen goes back at once. Otherwise it sets
 * up the toolbar and gives the paperless and paper options click listeners. It then loads the
 * details through the view model and observes the result through an adapter that passes it to a
 * state handler holding this fragment and its binding.
 */
package com.albebex.wireless.boostone.ui.screens.paymenthistorydetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.setupToolbar
import navigation.navigateBack
import org.koin.androidx.viewmodel.ext.android.viewModel
import paymentdetailspresentation.ObserverAdapter
import paymentdetailspresentation.PaymentDetailsClickListener
import paymentdetailspresentation.PaymentDetailsStateHandler
import paymentdetailspresentation.PaymentHistoryDetailsViewModel
import viewbinding.PaymentHistoryDetailsBinding

class PaymentHistoryDetailsFragment : Fragment(R.layout.payment_history_details) {

    var isDataRequested = false
    var isTrackPageActionEnabled = false

    private val viewModelLazy = viewModel<PaymentHistoryDetailsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = PaymentHistoryDetailsBinding.bind(view)

        val detailsURL = arguments?.getString("DETAILS_URL_KEY")

        // The early return keeps the toolbar, listeners and loading from running without a URL.
        if (detailsURL == null) {
            navigateBack(isUserEvent = true)
            return
        }

        setupToolbar(binding.discount)

        // Both options share one listener type, told apart only by the third argument, 0 here and
        // 1 below.
        binding.paperlessOption.setOnClickListener(PaymentDetailsClickListener(this, binding, 0))

        binding.paperOption.setOnClickListener(PaymentDetailsClickListener(this, binding, 1))

        val data = viewModelLazy.value.loadDetails(detailsURL)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, even if
        // the fragment itself stays.
        data.observe(
            viewLifecycleOwner,
            ObserverAdapter(PaymentDetailsStateHandler(this, binding), 0)
        )
    }
}
