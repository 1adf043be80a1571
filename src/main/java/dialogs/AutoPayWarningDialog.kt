package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.albebex.wireless.boostone.R

/** Warns before a manual payment that autopay will charge [paymentMsg] (the method autopay uses; [hasOtherMethods]:
 *  more methods are saved): [onConfirm] goes on to pay, [onCancel] stays. */
fun showAutoPayWarningDialog(
    activity: Activity,
    paymentMsg: String,
    hasOtherMethods: Boolean,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    val message = if (hasOtherMethods) R.string.account_autopay_warning_methods else R.string.account_autopay_warning
    AlertDialog.Builder(activity)
        .setMessage(activity.getString(message, paymentMsg))
        .setPositiveButton(R.string.account_confirm) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .show()
}
