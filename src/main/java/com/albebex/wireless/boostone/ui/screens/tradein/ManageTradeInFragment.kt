/*
 * Shows the trade-in progress of one subscription taken from the fragment arguments. bindContent
 * reads that Subscription, turns the support phone number from remote config into a tap-to-dial
 * link, then observes the view model's trade-in state for the subscription id. A null state
 * switches the screen to the message layout through showState. A non-null state shows the status
 * rows and gives each step its icon through setStepIcon. If the argument is missing, the screen
 * closes before any observer is registered.
 */
package com.albebex.wireless.boostone.ui.screens.tradein

import tracking.ActivationScreen
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import base.ActivationBaseFragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import com.albebex.wireless.boostone.ui.SpannableUtils.fromHtml as parseHtml
import config.RemoteConfigHolder
import databinding.FragmentActivationManageTradeInBinding
import navigation.DateUtils
import navigation.FragmentNavigator
import org.koin.android.ext.android.inject
import tradein.TradeInStep

class ManageTradeInFragment :
    ActivationBaseFragment<FragmentActivationManageTradeInBinding>(FragmentActivationManageTradeInBinding::inflate) {

    companion object {
        /** The line whose trade-in the screen shows (Manage line's trade-in row puts it). */
        const val SUBSCRIPTION_KEY = "subscription"
    }

    override val analyticsScreen: ActivationScreen = ActivationScreen.ActivationManageTradeIn

    private val configHolder: RemoteConfigHolder by inject()

    override val title: String
        get() = getString(R.string.manage_trade_in)

    override fun FragmentActivationManageTradeInBinding.bindContent(savedInstanceState: Bundle?) {
        // The key is the same "subscription" string that SUBSCRIPTION_KEY holds, and the safe cast
        // turns a missing bundle, a missing entry or a Parcelable of another type into null.
        val subscription = arguments?.getParcelable<Parcelable>("subscription") as? Subscription
        if (subscription == null) {
            DateUtils.showGenericError(this@ManageTradeInFragment)
            FragmentNavigator.navigateUp(this@ManageTradeInFragment, true)
            // Returning here keeps the rest of the binding from running against a missing
            // subscription.
            return
        }

        // The same number string goes into the formatted message and into the clickable span, and
        // ACTION_DIAL opens the dialer with the number filled in without placing the call.
        val supportPhone = configHolder.remoteConfig.getString("support_phone_number")
        val supportText = getString(R.string.trade_in_confused_message, supportPhone)
        val supportTextView = supportText.let { supportTextView() }
        supportTextView.text = parseHtml(supportText)
        FragmentNavigator.setClickableSpans(
            supportTextView,
            arrayOf(supportPhone to { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$supportPhone"))) }),
            null
        )

        // Each emission sets the visibility of both layouts, so moving between a null and a
        // non-null state leaves only one of them shown.
        viewModel.getTradeInState(subscription.id).observe(viewLifecycleOwner) { tradeIn ->
            if (tradeIn == null) {
                // With no trade-in, the message title appears only when the subscription is opted
                // out.
                showState(this, getString(R.string.opted_info_1_description), subscription.isOptedOut)
            } else {
                tradeInStatusTitle.visibility = View.VISIBLE
                tradeInStatusLayout.visibility = View.VISIBLE
                messageLayout.visibility = View.GONE
                setStepIcon(approvedStepText, TradeInStep.APPROVED, tradeIn.step)
                setStepIcon(shippedStepText, TradeInStep.SHIPPED, tradeIn.step)
                setStepIcon(completedStepText, TradeInStep.COMPLETED, tradeIn.step)
            }
        }
    }

    private fun FragmentActivationManageTradeInBinding.supportTextView(): TextView = supportText

    // Steps up to and including the current one get the "done" icon, later ones the "pending" icon.
    fun setStepIcon(view: TextView, step: TradeInStep, currentStep: TradeInStep) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (step <= currentStep) 2131231110 else 2131231242,
            0,
            0,
            0
        )
    }

    /**
     * Hides the status rows and shows the message block. showAction controls only the message
     * title. Each call replaces the button's click listener, which closes the screen.
     */
    fun showState(viewBinding: FragmentActivationManageTradeInBinding, text: String, showAction: Boolean) {
        viewBinding.tradeInStatusTitle.visibility = View.GONE
        viewBinding.tradeInStatusLayout.visibility = View.GONE
        viewBinding.messageLayout.visibility = View.VISIBLE
        viewBinding.messageTitle.visibility = if (showAction) View.VISIBLE else View.GONE
        viewBinding.messageText.text = text
        viewBinding.messageButton.setOnClickListener { FragmentNavigator.navigateUp(this, true) }
    }
}
