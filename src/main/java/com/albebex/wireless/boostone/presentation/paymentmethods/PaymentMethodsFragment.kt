/*
 * Shows the saved payment methods screen by binding the layout in onViewCreated and collecting
 * flows from three view models, each tied to the view lifecycle. The list state switches between
 * the loading, error, empty and list panels. A payment activity result is stored in this
 * destination's back stack savedStateHandle under "payment_result_key". When InAppMfa is enabled,
 * a lookup whose state is "SUCCESS" asks the verification model for the verified mobile, and a
 * null answer shows an error message.
 */
package com.albebex.wireless.boostone.presentation.paymentmethods

import adapters.PaymentMethodsAdapter
import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.albebex.wireless.boostone.presentation.R
import com.albebex.wireless.boostone.presentation.databinding.FragmentPaymentMethodsBinding
import contracts.PaymentResultContract
import extensions.collectWithLifecycle
import mfa.InAppMfa
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import payments.PaymentsViewModel
import payments.VerificationViewModel
import settings.PaymentSettings
import tracking.Tracker
import utils.MessageType
import utils.showMessage
import viewmodel.PaymentMethodsViewModel

@Suppress("LongMethod")
class PaymentMethodsFragment : Fragment(R.layout.fragment_payment_methods) {

    /**
     * Replaced with a fresh instance on every Success state, so it stays null until the first one
     * arrives.
     */
    var adapter: PaymentMethodsAdapter? = null

    var isDeclined: Boolean = false
        private set

    private val viewModel by viewModel<PaymentMethodsViewModel>()

    lateinit var tracker: Tracker

    private val dataSource by viewModel<VerificationViewModel>()

    private val paymentsViewModel by activityViewModel<PaymentsViewModel>()

    var amount: Double? = null
        private set

    var settings: PaymentSettings? = null
        private set

    /**
     * Registered in a property initializer, so it runs during construction, before the fragment
     * starts, as registerForActivityResult requires. The result is written to this destination's
     * back stack entry, so it can be read from that entry's savedStateHandle after returning.
     */
    val resultLauncher =
        registerForActivityResult(
            PaymentResultContract(true),
        ) { result ->
            NavHostFragment.findNavController(this@PaymentMethodsFragment)
                .getBackStackEntry(R.id.payment_methods_fragment)
                .savedStateHandle["payment_result_key"] = result
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or missing key counts as not declined. Arguments survive recreation, so
        // the error message shows again each time the fragment is recreated.
        isDeclined = arguments?.getBoolean("declined_status_key", false) ?: false
        if (isDeclined) {
            showMessage(this, R.string.payment_declined_error_message, MessageType.ERROR)
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.trackEvent(AnalyticsScreen.SavedPaymentMethods)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentPaymentMethodsBinding.bind(view)

        // The activity-scoped loading flag drives the same progress overlay that the loadingState
        // collector below fades out, so both flows act on one view.
        paymentsViewModel.loading.collectWithLifecycle(viewLifecycleOwner) { loading ->
            binding.tealiumProgress.root.isVisible = loading
        }

        viewModel.paymentMethods.collectWithLifecycle(viewLifecycleOwner) { state ->
            when (state) {
                is PaymentMethodsViewModel.State.Loading -> {
                    binding.refreshLayout.root.isVisible = true
                    binding.errorLayout.root.isVisible = false
                    binding.emptyLayout.root.isVisible = false
                }

                is PaymentMethodsViewModel.State.Success -> {
                    binding.refreshLayout.root.isVisible = false
                    binding.errorLayout.root.isVisible = false

                    // A new adapter is built on each Success, so it captures the amount and
                    // settings values current at that moment.
                    val adapter = PaymentMethodsAdapter(
                        inferredAmount = amount,
                        isSignUpCreditCard = settings?.isSignUpCreditCard(),
                    )
                    binding.paymentMethodsRecycler.adapter = adapter

                    if (state.data.isNotEmpty()) {
                        // The recycler becomes visible only in the commit callback, after the list
                        // has been applied, so it is not shown before the rows are in place.
                        adapter.submitList(state.data) { binding.paymentMethodsRecycler.isVisible = true }
                        binding.emptyLayout.root.isVisible = false
                    } else {
                        binding.emptyLayout.root.isVisible = true
                        binding.paymentMethodsRecycler.isVisible = false
                    }

                    this.adapter = adapter
                }

                is PaymentMethodsViewModel.State.Error -> {
                    binding.refreshLayout.root.isVisible = false
                    // Prefers the state's message and falls back to the throwable's message; if
                    // both are null, the title text is null.
                    binding.errorLayout.title.text = state.message ?: state.throwable.message
                    binding.errorLayout.root.isVisible = true
                }
            }
        }

        viewModel.loadingState.collectWithLifecycle(viewLifecycleOwner) { loading ->
            if (!loading) {
                binding.tealiumProgress.root.apply {
                    // Fades to 0, then hides the view and restores alpha to 1, so the overlay
                    // appears opaque the next time it is made visible.
                    animate().alpha(0f).withEndAction {
                        isVisible = false
                        alpha = 1f
                    }
                }
            }
        }

        viewModel.navigation.collectWithLifecycle(viewLifecycleOwner) { navigation ->
            when (navigation) {
                is PaymentMethodsViewModel.Navigation.AddPayment -> {
                    // Once hidden here, the list reappears only after a later non-empty Success
                    // finishes submitting.
                    binding.paymentMethodsRecycler.isVisible = false
                    NavHostFragment.findNavController(this).navigate(navigation.directions)
                }

                null -> Unit
            }
        }

        // The flag is read once per view creation, so the MFA collectors exist only if it was true
        // at that moment.
        if (InAppMfa.isEnabled) {
            dataSource.verifiedUserMobileLD.collectWithLifecycle(viewLifecycleOwner) { verifiedUserMobile ->
                if (verifiedUserMobile == null) {
                    showMessage(this, R.string.something_went_wrong, MessageType.ERROR)
                }
            }

            viewModel.lookupResult.collectWithLifecycle(viewLifecycleOwner) {
                // Any other lookup state is ignored.
                if (it.lookupState == "SUCCESS") {
                    dataSource.getVerifiedUserMobile(
                        it.sessionId,
                        mfaId = InAppMfa.MFA_ID
                    )
                }
            }
        }
    }
}
