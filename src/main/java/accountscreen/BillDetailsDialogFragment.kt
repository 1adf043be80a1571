package accountscreen

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.albebex.wireless.boostone.R
import java.util.Locale

/** The account's bill: the amount due (argument "billAmount", what the bill's total leaves after the applicable
 *  funds) by "billDate"; [onCancel] runs when it is closed. */
class BillDetailsDialogFragment(private val onCancel: () -> Unit = {}) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val amount = String.format(Locale.US, "$%.2f", args.getString("billAmount")?.toDoubleOrNull() ?: 0.0)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.account_bill_title)
            .setMessage(getString(R.string.account_bill_due, amount, args.getString("billDate").orEmpty()))
            .setPositiveButton(R.string.close, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCancel()
    }
}
