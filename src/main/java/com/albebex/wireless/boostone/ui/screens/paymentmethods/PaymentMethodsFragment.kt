/*
 * Shows the user's saved payment methods in a list and lets them select, remove, add or refresh
 * them, passing each action to PaymentMethodsViewModel. onViewCreated binds the views and builds a
 * PaymentMethodsAdapter from feature-flag and remote-config settings. It then observes up to three
 * sources: the view model's payment methods, its refreshFlow when the feature flag is on, and the
 * activity-scoped WalletHolder's walletState. Each observer stores its latest value and resubmits
 * all three to the adapter, so every submission carries the newest value of each. A declined
 * argument read in onCreate shows an error snackbar and is also handed to the adapter.
 */
package com.albebex.wireless.boostone.ui.screens.paymentmethods

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import bindings.ViewFinder
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.applyStyling
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import config.RemoteConfigHolder
import databinding.CardBinding
import databinding.DiscountRowBinding
import extensions.observe
import features.FeatureFlags
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import payments.PaymentContract
import snackbar.SnackbarHelper
import snackbar.SnackbarType
import tracking.ActivationScreen
import wallet.WalletHolder

class PaymentMethodsFragment : Fragment(R.layout.fragment_payment_methods) {

    private val viewModel: PaymentMethodsViewModel by viewModel()
    private val tracker by lazy { get<AnalyticsTracker>() }
    private val config by lazy { get<RemoteConfigHolder>() }
    /**
     * Obtained from the hosting activity's scope, so walletState can be shared with other users of
     * that activity and outlives this fragment's view.
     */
    private val billing: WalletHolder by activityViewModel()

    /**
     * Assigned in onViewCreated; the observers call submitItems through it with ?., so nothing is
     * submitted while it is null.
     */
    private var adapter: PaymentMethodsAdapter? = null

    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the fragment is created. The callback shows a success snackbar only for a non-null
     * result whose activated is true; a null or non-activated result shows nothing.
     */
    private val launcher = registerForActivityResult(PaymentContract(true)) {
        if (it?.activated == true) {
            SnackbarHelper.showSnackbar(
                this,
                R.string.success_payment_added,
                SnackbarType.SUCCESS
            )
        }
    }

    /**
     * Stays false when the fragment has no arguments or no ARG_DECLINED entry; onCreate sets it
     * before onViewCreated passes it to the adapter.
     */
    private var declined = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getBoolean's default covers a missing key, and the ?: false covers a null arguments
        // bundle.
        declined = arguments?.getBoolean(ARG_DECLINED, false) ?: false
        if (declined) {
            SnackbarHelper.showSnackbar(
                this,
                R.string.label_payment_failed,
                SnackbarType.ERROR
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen records the screen view again.
        tracker.trackScreen(ActivationScreen.SavedPaymentMethods, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fun missing(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Bind the layout's views; a missing one fails with its resource name
        val shimmerView = ViewFinder.findChildViewById<View>(2131362989, view) ?: throw missing(2131362989)
        // These as casts throw ClassCastException if a found view has another type, unlike a
        // missing view, which throws the NullPointerException from missing.
        val shimmer = CardBinding(shimmerView as ShimmerFrameLayout, 2)
        val containerView = ViewFinder.findChildViewById<View>(2131363054, view) ?: throw missing(2131363054)
        val container = CardBinding(containerView as FrameLayout, 3)
        val recyclerView = ViewFinder.findChildViewById<RecyclerView>(2131363139, view) ?: throw missing(2131363139)
        val toolbarView = ViewFinder.findChildViewById<View>(2131363408, view) ?: throw missing(2131363408)
        val toolbar = DiscountRowBinding.bind(toolbarView)
        val progressView = ViewFinder.findChildViewById<View>(2131363499, view) ?: throw missing(2131363499)
        val progress = CardBinding(progressView as LinearProgressIndicator, 0)
        val binding = DiscountRowBinding(view as ConstraintLayout, shimmer, container, recyclerView, toolbar, progress, 3)

        applyStyling(toolbar)

        // With the flag off the adapter gets a null refresh callback; with it on, the callback
        // asks the view model to refresh.
        val callbacks: (() -> Unit)? = if (FeatureFlags.isEnabled()) {
            { viewModel.refreshPaymentMethods() }
        } else null

        // The second argument is true only when the config is ready and its boolean is true;
        // isReady() short-circuits, so the remote value is never read before that. Add requests
        // come back through addPaymentMethod.
        val methodsAdapter = PaymentMethodsAdapter(
            declined,
            config.isReady() && config.remoteConfig.getBoolean("amazon_pay_enabled"),
            FeatureFlags.isEnabled(),
            { viewModel.selectPaymentMethod(it) },
            { viewModel.removePaymentMethod(it) },
            ::addPaymentMethod,
            callbacks
        )
        adapter = methodsAdapter
        recyclerView.adapter = methodsAdapter
        // Without an item animator, the full resubmissions from each observer update rows without
        // the default change animations.
        recyclerView.itemAnimator = null

        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            binding.progress.root.visibility = if (loading) View.VISIBLE else View.GONE
        }

        viewModel.messages.observe(viewLifecycleOwner) { message ->
            SnackbarHelper.showSnackbar(this, message, SnackbarType.ERROR)
        }

        // Latest values shared by the observers below
        var paymentMethods: Any? = null
        var payPalBalance: Any? = null
        var pendingRequest: Any? = null

        // The first emission hides the shimmer, and later emissions leave it hidden. If
        // walletState emits first, the adapter is sent a null paymentMethods together with that
        // request.
        viewModel.paymentMethods().observe(viewLifecycleOwner) { result ->
            paymentMethods = result
            binding.shimmer.root.visibility = View.GONE
            adapter?.submitItems(paymentMethods, payPalBalance, pendingRequest)
        }

        // With the flag off this source is never observed, so payPalBalance stays null in every
        // submission. The observed object is whatever refreshFlow holds when onViewCreated runs.
        if (FeatureFlags.isEnabled()) {
            viewModel.refreshFlow.value.observe(viewLifecycleOwner) { balance ->
                payPalBalance = balance
                adapter?.submitItems(paymentMethods, payPalBalance, pendingRequest)
            }
        }

        // These values come from the activity-scoped holder, so changes made outside this
        // fragment's view model also rebuild the list.
        billing.walletState.observe(viewLifecycleOwner) { request ->
            pendingRequest = request
            adapter?.submitItems(paymentMethods, payPalBalance, pendingRequest)
        }
    }

    /**
     * Receives the type picked in the adapter and starts the matching add flow in the view model,
     * with one branch per NewPaymentType value.
     */
    private fun addPaymentMethod(type: PaymentMethodsAdapter.NewPaymentType) {
        when (type) {
            PaymentMethodsAdapter.NewPaymentType.AMAZON_PAY -> viewModel.addAmazonPay()
            PaymentMethodsAdapter.NewPaymentType.DRAW_PAY_CASH -> viewModel.addDrawPayCash()
            PaymentMethodsAdapter.NewPaymentType.GOOGLE_PAY -> viewModel.addGooglePay()
            PaymentMethodsAdapter.NewPaymentType.PAYPAL -> viewModel.addPayPal()
        }
    }

    companion object {

        /**
         * Bundle key read in onCreate; a true value makes the screen open with a payment-failed
         * error snackbar.
         */
        private const val ARG_DECLINED = "declined_status_key"
    }
}
