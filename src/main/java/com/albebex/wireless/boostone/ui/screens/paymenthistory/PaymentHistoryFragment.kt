/*
 * Shows the payment history list and reports analytics each time the screen resumes. On view
 * creation it binds the layout and gives the list adapter a tap callback chosen by a feature flag.
 * It then starts the use cases' event flow and observes it for the view's lifetime through an
 * observer that holds the binding, this fragment and the adapter. Where enabled, tapping a payment
 * opens the details screen, passing the payment's details URL under "DETAILS_URL_KEY", the key the
 * details fragment reads back.
 */
package com.albebex.wireless.boostone.ui.screens.paymenthistory

import adapter.PaymentHistoryAdapter
import analytics.AnalyticsTracker
import analytics.WebInteractionTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.domain.model.payment.PaymentHistory
import com.albebex.wireless.boostone.ui.setupToolbar
import config.FeatureFlags
import defaults.PaymentHistoryDefaults
import extensions.observeEvents
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import paymenthistorypresentation.PaymentHistoryObserver
import paymenthistorypresentation.PaymentHistoryViewModel
import policy.RetryPolicies
import screen.ActivationScreen
import screenbinding.PaymentHistoryBinding
import usecase.PaymentHistoryCallbacks

open class PaymentHistoryFragment : Fragment(R.layout.payment_history) {

    /**
     * Both trackers are fetched from Koin only on first use, which is the first resume, and their
     * creation is synchronized.
     */
    private val analyticsLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AnalyticsTracker>() }
    private val analyticsHelperLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<WebInteractionTracker>() }
    /**
     * The view model comes from a Koin delegate scoped to this fragment, so it is created when
     * value is first read in onViewCreated.
     */
    private val viewModelLazy = viewModel<PaymentHistoryViewModel>()

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back from the details screen logs the screen view
        // again.
        with(analyticsLazy.value) {
            trackScreen(ActivationScreen.PaymentHistory, null)
        }

        with(analyticsHelperLazy.value) {
            // The same linkClicks value fills both the web interaction entry and the commerce
            // transaction entry.
            track(
                analyticsData = mapOf(
                    "eventType" to "web.webinteraction.transactionHistoryView",
                    "web" to mapOf(
                        "webInteraction" to mapOf(
                            "name" to "transaction history view",
                            "type" to "other",
                            "linkClicks" to linkClicks
                        ),
                        "user" to mapOf(
                            "guid" to userSession().guid()
                        )
                    ),
                    "commerce" to mapOf(
                        "transaction" to mapOf(
                            "transactionHistory" to linkClicks
                        )
                    )
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = PaymentHistoryBinding.bind(view)
        // When the flag is off, a null callback goes straight to the adapter.
        val adapter = PaymentHistoryAdapter(createPaymentDetailsCallback())
        binding.recyclerView.adapter = adapter

        val viewModel = viewModelLazy.value
        val viewModelScope = viewModel.viewModelScope

        // The view model's scope owns the flow's work, while events reach the observer only while
        // viewLifecycleOwner is alive, so a destroyed view gets no updates.
        with(viewModel.useCases) {
            createUiEventFlow(
                PaymentHistoryDefaults.paymentHistory,
                RetryPolicies.defaultPolicy,
                repository::getPaymentHistory,
                orderHistory::getPaymentHistory,
                repository::savePaymentHistory,
                PaymentHistoryCallbacks,
                viewModelScope
            )
                .observeEvents(
                    owner = viewLifecycleOwner,
                    observer = PaymentHistoryObserver(binding, this@PaymentHistoryFragment, adapter),
                )
        }

        setupToolbar(binding.discount)
    }

    /** What a tap on a payment does: opens its details, where the remote config lets it. */
    open fun createPaymentDetailsCallback(): ((PaymentHistory) -> Unit)? =
        if (FeatureFlags.isPaymentDetailsEnabled()) ::navigateToPaymentDetails else null

    // Shows or hides the empty-history message.
    fun setMessageVisible(binding: PaymentHistoryBinding, isVisible: Boolean) {
        val message = binding.message
        if (isVisible) {
            message.container.visibility = View.VISIBLE
            // The text is set again each time the message is shown.
            message.nested.text = getString(R.string.no_message_payment_history)
        } else {
            // GONE removes the message from layout as well as hiding it.
            message.container.visibility = View.GONE
        }
    }

    /**
     * This is protected so that subclasses overriding createPaymentDetailsCallback can still reach
     * it.
     */
    protected fun navigateToPaymentDetails(paymentHistory: PaymentHistory) {
        findNavController().navigate(
            R.id.action_paymentHistoryFragment_to_paymentDetailsFragment,
            Bundle().apply {
                putString("DETAILS_URL_KEY", paymentHistory.detailsUrl)
            }
        )
    }
}
