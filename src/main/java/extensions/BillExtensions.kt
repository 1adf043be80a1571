/*
 * Formats dollar amounts and shows two payment dialogs that put the formatted amount into their
 * messages.
 */
package extensions

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.albebex.wireless.boostone.R
import java.util.Locale

/**
 * Locale.US keeps a dot as the decimal separator whatever the device locale; 5.5 gives "$5.50" and
 * -3.0 gives "$-3.00".
 */
fun formatAmount(amount: Double): String = String.format(Locale.US, "$%.2f", amount)

/** Asks whether to pay [amount] with the method [label]: [onPay] or [onCancel]. */
fun showPaymentMethodChoiceSheet(activity: Activity, amount: Double, label: String, onPay: () -> Unit, onCancel: () -> Unit) {
    // Cancel and the cancel listener both reach onCancel, so back presses and outside taps count
    // as declining too.
    AlertDialog.Builder(activity)
        .setMessage(activity.getString(R.string.prepaid_pay_with, formatAmount(amount), label))
        .setPositiveButton(R.string.partial_payment_pay) { _, _ -> onPay() }
        .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
        .setOnCancelListener { onCancel() }
        .show()
}

/** Offers to add a payment method to pay [amount]: [onAdd]. */
fun showAddPaymentMethodSheet(activity: Activity, amount: Double, onAdd: () -> Unit) {
    // Cancel passes no listener here, so the caller hears only of onAdd.
    AlertDialog.Builder(activity)
        .setMessage(activity.getString(R.string.prepaid_add_method_to_pay, formatAmount(amount)))
        .setPositiveButton(R.string.prepaid_add_payment_method) { _, _ -> onAdd() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
