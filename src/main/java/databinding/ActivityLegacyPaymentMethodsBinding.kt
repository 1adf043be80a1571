/*
 * Holds the legacy saved payment methods screen's result message, funds text, saved methods list
 * and its container, the add-payment items container and the progress bar, all looked up once at
 * construction.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_legacy_payment_methods`, the legacy saved payment methods. */
class ActivityLegacyPaymentMethodsBinding(@JvmField val root: View) {
    @JvmField val resultMessageText: TextView = root.findViewById(R.id.result_message_text)
    @JvmField val fundsText: TextView = root.findViewById(R.id.funds_text)
    @JvmField val savedPaymentMethodsLayout: View = root.findViewById(R.id.saved_payment_methods_layout)
    @JvmField val savedPaymentMethodsList: RecyclerView = root.findViewById(R.id.saved_payment_methods_list)
    /**
     * Typed ViewGroup so add-payment items can be added to it as children.
     */
    @JvmField val addPaymentItemsContainer: ViewGroup = root.findViewById(R.id.add_payment_items_container)
    @JvmField val progressBar: View = root.findViewById(R.id.progress_bar)

    companion object {
        // No parent and no attach.
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityLegacyPaymentMethodsBinding(inflater.inflate(R.layout.activity_legacy_payment_methods, null, false))
    }
}
