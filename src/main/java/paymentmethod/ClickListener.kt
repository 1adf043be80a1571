package paymentmethod

import android.content.Intent
import android.net.Uri
import android.view.View
import com.albebex.wireless.app_boostone.ui.screens.addpaymentmethod.AddPaymentMethodActivity

/** The screen's taps: 0 back, 1 the billing address (its app link), 2 the autopay box, 3 save the card. */
class ClickListener(private val activity: AddPaymentMethodActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("boostone://billing_address")))
            2 -> activity.viewModel.sendEvent(ViewModelEvents.AutopayChecked(activity.binding.checkBox.isChecked))
            else -> activity.viewModel.sendEvent(activity.paymentMethodHelper.submitEvent())
        }
    }
}
