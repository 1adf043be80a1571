/*
 * Shows the trade-in progress of the subscription passed in the fragment arguments. If no
 * subscription is passed, it returns to the start and finishes the activity instead. On binding,
 * it fills a support message with the phone number from remote config and makes that number open
 * the dialer. It then observes the subscription's trade-in status for as long as the view lives
 * and passes each update to showPhone. showAssessmentFailed replaces the status sections with a
 * failure message whose button finishes the trade-in.
 */
package com.albebex.wireless.app_infinite.ui.screens.tradein

import analytics.AnalyticsScreen
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.formatHtml
import com.albebex.wireless.app_infinite.ui.string
import com.albebex.wireless.model.subscription.Subscription
import common.backToTheStart
import databinding.PaymentMethodFormBinding
import fragments.TradeInBaseFragment
import ktx.finishActivity
import ktx.setupTextLink
import org.koin.android.ext.android.inject
import services.ConfigService
import services.ConfigServiceImpl
import tradein.TradeInStatus

class ManageTradeInFragment : TradeInBaseFragment<PaymentMethodFormBinding>(PaymentMethodFormBinding::inflate) {
    override val pageId = AnalyticsScreen.ActivationManageTradeIn

    override val pages: String
        get() = getString(R.string.model_review_my_trade_in)

    private val supportPhone: ConfigService by inject()

    /**
     * Compares statuses by their natural order, so a step at or before the current status gets the
     * done icon and every later step gets the pending icon. Only the start drawable is set; the
     * zeros clear the other three positions.
     */
    fun setStatusIcon(view: TextView, step: TradeInStatus, current: TradeInStatus) {
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (step <= current) R.drawable.ic_step_done else R.drawable.ic_step_pending,
            0,
            0,
            0
        )
    }

    override fun PaymentMethodFormBinding.onViewBound(savedInstanceState: Bundle?) {
        // A missing argument and one that is not a Subscription both fall into run. It resets the
        // flow and returns early, so no view is bound and no status is observed.
        val subscription = arguments?.getParcelable<Parcelable>("subscription") as? Subscription ?: run {
            backToTheStart()
            return finishActivity(true)
        }
        // Reads the remote config of the concrete implementation directly, so the injected
        // ConfigService must be a ConfigServiceImpl or this cast throws.
        val supportPhoneNumber =
            (supportPhone as ConfigServiceImpl).remoteConfig.getString("support_phone_number")
        val message = formatHtml(
            string(
                this,
                R.string.model_tradein_enqueued_message,
                supportPhoneNumber
            )
        )
        supportMessage.text = message
        // Makes the phone number inside the formatted message clickable. ACTION_DIAL only opens
        // the dialer with the number filled in; it places no call.
        supportMessage.setupTextLink(
            arrayOf(
                supportPhoneNumber to {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$supportPhoneNumber")))
                }
            ), null
        )

        // Observing with viewLifecycleOwner ties updates to the view, so they stop when the view
        // is destroyed and do not reach a stale binding.
        subscriptionRepository().tradeInStatus(subscription.subscriptionId)
            .observe(viewLifecycleOwner) { o ->
                showPhone(this, subscription, this@ManageTradeInFragment, o)
            }
    }

    /**
     * Hides the phone assessment and find-my-phone sections so that only the failure layout shows,
     * with the given text as its message.
     */
    fun PaymentMethodFormBinding.showAssessmentFailed(display: String) {
        statusPhoneAssessment.isGone = true
        turnOffFindMyPhoneLayout.isGone = true
        assessmentFailedLayout.isVisible = true
        assessmentFailedMessage.text = display
        assessmentFailedButton.setOnClickListener { finishTradeIn(this@ManageTradeInFragment) }
    }
}
