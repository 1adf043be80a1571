package paymentmethod

import addpayment.LinkClickHandler
import android.text.style.ClickableSpan
import android.view.View
import com.albebex.wireless.app_boostone.ui.screens.addpaymentmethod.AddPaymentMethodActivity

/** The disclaimer's links: 0 the disclosures (remote config `credit_card_info_url`), 1 the terms (`terms_and_conditions_url`). */
class LinkClickSpan(private val activity: AddPaymentMethodActivity, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) = LinkClickHandler(activity, activity.remoteConfigHolder, kind).invoke()
}
