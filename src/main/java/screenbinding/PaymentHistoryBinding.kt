/*
 * Binds the payment history layout's views by id into one holder: the toolbar as its own
 * ToolbarBinding, the list, the loading view, and the message's container with its text view.
 */
package screenbinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import databinding.ToolbarBinding
import databinding.requireView

/** View binding of `layout/payment_history`: the toolbar, the list and the empty-history message. */
class PaymentHistoryBinding(
    val root: View,
    val discount: ToolbarBinding,
    val recyclerView: RecyclerView,
    val loading: View,
    val message: Message,
) {
    /** The message shown instead of the list. */
    class Message(val container: View, val nested: TextView)

    companion object {
        /**
         * Looks up each view under rootView with requireView and wraps the toolbar view in
         * ToolbarBinding.bind; rootView itself becomes root.
         */
        @JvmStatic
        fun bind(rootView: View) = PaymentHistoryBinding(
            rootView,
            ToolbarBinding.bind(rootView.requireView(R.id.payment_history_toolbar)),
            rootView.requireView(R.id.payment_history_list),
            rootView.requireView(R.id.payment_history_loading),
            Message(rootView.requireView(R.id.payment_history_message), rootView.requireView(R.id.payment_history_message_text)),
        )
    }
}
