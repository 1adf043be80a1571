/*
 * Gathers the payment details screen's views from an inflated root. bind looks each view up by its
 * id and wraps the toolbar in its own ToolbarBinding, so a screen calls bind once after inflating
 * and then reads the fields.
 */
package viewbinding

import android.view.View
import android.widget.TextView
import com.albebex.wireless.boostone.R
import databinding.ToolbarBinding
import databinding.requireView

/** View binding of `layout/payment_history_details`: one payment and its receipt options. */
class PaymentHistoryDetailsBinding(
    val root: View,
    val discount: ToolbarBinding,
    val paymentId: TextView,
    val date: TextView,
    val amount: TextView,
    val method: TextView,
    val status: TextView,
    val paperlessOption: TextView,
    val paperOption: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(rootView: View) = PaymentHistoryDetailsBinding(
            rootView,
            ToolbarBinding.bind(rootView.requireView(R.id.payment_details_toolbar)),
            rootView.requireView(R.id.payment_details_id),
            rootView.requireView(R.id.payment_details_date),
            rootView.requireView(R.id.payment_details_amount),
            rootView.requireView(R.id.payment_details_method),
            rootView.requireView(R.id.payment_details_status),
            rootView.requireView(R.id.payment_details_paperless),
            rootView.requireView(R.id.payment_details_paper),
        )
    }
}
