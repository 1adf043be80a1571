/*
 * Gathers the legacy payment details screen: loading, content and error areas; title, date and
 * amount; the plan line; a breakdown list and subtotal; the taxes and surcharges sections, each
 * with a total and a list; the total line; and the payment method row. Only inflate does lookups,
 * through requireView on the inflated root, and it passes the views to the constructor, which only
 * stores them. Loading wraps the included loading layout's root, so callers reach it as
 * loadingLayout.root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_legacy_payment_details`, the legacy payment details. */
class ActivityLegacyPaymentDetailsBinding(
    @JvmField val root: View,
    @JvmField val loadingLayout: Loading,
    @JvmField val contentLayout: View,
    @JvmField val errorText: TextView,
    @JvmField val titleText: TextView,
    @JvmField val dateText: TextView,
    @JvmField val amountText: TextView,
    @JvmField val planLabelText: TextView,
    @JvmField val planAmountText: TextView,
    @JvmField val billBreakdownRecyclerView: RecyclerView,
    @JvmField val subtotalText: TextView,
    @JvmField val taxesLayout: View,
    @JvmField val taxesTotalText: TextView,
    @JvmField val taxesRecyclerView: RecyclerView,
    @JvmField val surchargesLayout: View,
    @JvmField val surchargesTotalText: TextView,
    @JvmField val surchargesRecyclerView: RecyclerView,
    @JvmField val totalLabelText: TextView,
    @JvmField val totalAmountText: TextView,
    @JvmField val paymentMethodLayout: View,
    @JvmField val paymentLabelText: TextView,
    @JvmField val lastFourText: TextView,
) {
    /** The included loading layout. */
    class Loading(@JvmField val root: View)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityLegacyPaymentDetailsBinding {
            val root = inflater.inflate(R.layout.activity_legacy_payment_details, null, false)
            // Arguments are positional and many neighbours share a type: the runs of TextView and
            // RecyclerView arguments would compile in any order, so moving one puts data into the
            // wrong view. Keep this list in step with the constructor.
            return ActivityLegacyPaymentDetailsBinding(
                root, Loading(root.requireView(R.id.loading_layout)), root.requireView(R.id.content_layout),
                root.requireView(R.id.error_text), root.requireView(R.id.title_text), root.requireView(R.id.date_text),
                root.requireView(R.id.amount_text), root.requireView(R.id.plan_label_text), root.requireView(R.id.plan_amount_text),
                root.requireView(R.id.bill_breakdown_recycler_view), root.requireView(R.id.subtotal_text),
                root.requireView(R.id.taxes_layout), root.requireView(R.id.taxes_total_text), root.requireView(R.id.taxes_recycler_view),
                root.requireView(R.id.surcharges_layout), root.requireView(R.id.surcharges_total_text),
                root.requireView(R.id.surcharges_recycler_view), root.requireView(R.id.total_label_text),
                root.requireView(R.id.total_amount_text), root.requireView(R.id.payment_method_layout),
                root.requireView(R.id.payment_label_text), root.requireView(R.id.last_four_text),
            )
        }
    }
}
