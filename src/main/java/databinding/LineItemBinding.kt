/*
 * Wraps the views of one invoice line so callers reach them as fields instead of looking them up
 * by id. Everything is resolved once, in bind: the line's header and summary, one list for each
 * kind of charge (plan, service, credit, one-time, other), and the surcharge and tax sections.
 * Each of those two sections gets its own list and its own Header, and the same Header class also
 * serves the line's header.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/item_invoice_line`: one line of the invoice, its charges in sections that open and close. */
class LineItemBinding(
    val root: LinearLayout,
    val header: Header,
    val lineSummary: View,
    val planList: LinearLayout,
    val serviceList: LinearLayout,
    val creditList: LinearLayout,
    val oneTimeChargeList: LinearLayout,
    val otherChargeList: LinearLayout,
    val surchargeSection: View,
    val surchargeHeader: Header,
    val surchargeList: LinearLayout,
    val taxSection: View,
    val taxHeader: Header,
    val taxList: LinearLayout,
    val lineTotal: TextView,
    val divider: View,
) {
    /** `layout/item_invoice_section_header`: a section's title and amount; tapping [container] opens the section. */
    class Header(val container: View) {
        /**
         * Looked up from the container this Header was given, not from the line's root, so each of
         * the three headers resolves its own title and amount.
         */
        val title: TextView = container.requireView(R.id.section_header_title)
        val amount: TextView = container.requireView(R.id.section_header_amount)
    }

    companion object {
        /**
         * The root is cast to LinearLayout, so binding a layout with any other root type fails at
         * that cast.
         */
        @JvmStatic
        fun bind(rootView: View) = LineItemBinding(
            rootView as LinearLayout,
            Header(rootView.requireView(R.id.line_header)),
            rootView.requireView(R.id.line_summary),
            rootView.requireView(R.id.line_plan_list),
            rootView.requireView(R.id.line_service_list),
            rootView.requireView(R.id.line_credit_list),
            rootView.requireView(R.id.line_one_time_charge_list),
            rootView.requireView(R.id.line_other_charge_list),
            rootView.requireView(R.id.line_surcharge_section),
            Header(rootView.requireView(R.id.line_surcharge_header)),
            rootView.requireView(R.id.line_surcharge_list),
            rootView.requireView(R.id.line_tax_section),
            Header(rootView.requireView(R.id.line_tax_header)),
            rootView.requireView(R.id.line_tax_list),
            rootView.requireView(R.id.line_total),
            rootView.requireView(R.id.line_divider),
        )
    }
}
