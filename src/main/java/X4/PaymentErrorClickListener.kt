package X4

import android.view.View
import androidx.fragment.app.DialogFragment

/** `AddPaymentErrorDialog`'s buttons (merged lambda): 0 its close, 1 its action; each closes the dialog. */
class PaymentErrorClickListener(private val dialog: DialogFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
