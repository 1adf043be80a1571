/*
 * Binds the postpaid bill screen: a toolbar, two loading indicators (the PDF one and the bill
 * one), and the scrollable content with account name, amount and due date. It also binds a status
 * card, a pay button, a line-items container, a credit row, totals and a second status card. bind
 * casts the root to LinearLayout and resolves all twenty-two child ids through requireView, and
 * both inflate overloads end there.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.google.android.material.button.MaterialButton

/** View binding of `layout/fragment_invoice`, the postpaid bill. */
class InvoiceBinding(
    val root: LinearLayout,
    val toolbar: ToolbarBinding,
    val pdfLoading: Loading,
    val billLayout: View,
    val loading: Loading,
    val contentScroll: View,
    val accountName: TextView,
    val amountLabel: TextView,
    val amountDue: TextView,
    val dueDate: TextView,
    val statusCard: View,
    val statusIcon: ImageView,
    val statusMessage: TextView,
    val billDetails: View,
    val payNowButton: MaterialButton,
    val lineItems: LinearLayout,
    val creditRow: View,
    val creditAmount: TextView,
    val totalAmount: TextView,
    val dueDateSummary: TextView,
    val secondaryStatusCard: View,
    val secondaryStatusIcon: ImageView,
    val secondaryStatusMessage: TextView,
) {
    /** A loading indicator. */
    class Loading(val root: View) {
        /**
         * A getter returning root, so container and root are always the same view. The class is
         * used twice, for invoice_pdf_loading and invoice_loading.
         */
        val container: View get() = root
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): InvoiceBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InvoiceBinding =
            bind(inflater.inflateLayout(R.layout.fragment_invoice, parent, attachToParent))

        /**
         * The LinearLayout cast throws ClassCastException before any lookup if the layout's root
         * has another type. Arguments follow the constructor order, so a new field needs its
         * lookup at the matching position.
         */
        @JvmStatic
        fun bind(rootView: View) = InvoiceBinding(
            rootView as LinearLayout,
            ToolbarBinding.bind(rootView.requireView(R.id.invoice_toolbar)),
            Loading(rootView.requireView(R.id.invoice_pdf_loading)),
            rootView.requireView(R.id.invoice_bill_layout),
            Loading(rootView.requireView(R.id.invoice_loading)),
            rootView.requireView(R.id.invoice_content_scroll),
            rootView.requireView(R.id.invoice_account_name),
            rootView.requireView(R.id.invoice_amount_label),
            rootView.requireView(R.id.invoice_amount_due),
            rootView.requireView(R.id.invoice_due_date),
            rootView.requireView(R.id.invoice_status_card),
            rootView.requireView(R.id.invoice_status_icon),
            rootView.requireView(R.id.invoice_status_message),
            rootView.requireView(R.id.invoice_bill_details),
            rootView.requireView(R.id.invoice_pay_now),
            rootView.requireView(R.id.invoice_line_items),
            rootView.requireView(R.id.invoice_credit_row),
            rootView.requireView(R.id.invoice_credit_amount),
            rootView.requireView(R.id.invoice_total_amount),
            rootView.requireView(R.id.invoice_due_date_summary),
            rootView.requireView(R.id.invoice_secondary_status_card),
            rootView.requireView(R.id.invoice_secondary_status_icon),
            rootView.requireView(R.id.invoice_secondary_status_message),
        )
    }
}
