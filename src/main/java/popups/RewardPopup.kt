package popups

import android.app.AlertDialog
import android.view.View
import com.albebex.wireless.boostone.R

/** Shows over this view the coins a payment earned ([isAutopay]: an autopay payment); [onClose] runs when it closes. */
fun View.showRewardPopup(amount: Int, isAutopay: Boolean, onClose: () -> Unit) {
    val message = context.getString(if (isAutopay) R.string.autopay_reward_popup else R.string.payment_reward_popup, amount)
    AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onClose() }.show()
}
