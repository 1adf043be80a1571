/*
 * Binds every view of the prepaid bill screen in one call to bind. The toolbar comes through
 * ToolbarBinding.bind, so its back button, logo, title and actions are reached through
 * includeToolbar. The due, service and payment parts each bind a header text, an arrow image and a
 * details layout. The payment-method views (saved, masked, expired, choose, the save-card check
 * box), the pay button, the history view and the shimmer placeholder are plain fields.
 */
package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.google.android.material.button.MaterialButton

/** View binding of `layout/prepaid_bill`, the prepaid bill. */
class PrepaidBillBinding(
    val root: ScrollView,
    val includeToolbar: ToolbarBinding,
    val shimmerBillDetails: LinearLayout,
    val clBillDetailDue: TextView,
    val ivBillDetailDue: ImageView,
    val llBillDetailDue: LinearLayout,
    val tvAutopayDiscount: TextView,
    val llAutopayDiscountPending: LinearLayout,
    val clBillDetailService: TextView,
    val ivBillDetailService: ImageView,
    val llBillDetailService: LinearLayout,
    val clBillDetailPayment: TextView,
    val ivBillDetailPayment: ImageView,
    val llBillDetailPayment: LinearLayout,
    val clPendingPayment: TextView,
    val includeDownloadStatementRow: Row,
    val llSavePaymentMethod: LinearLayout,
    val tvPaymentMethod: TextView,
    val rlSavedPaymentMethod: TextView,
    val tvPaymentMethodMask: TextView,
    val tvExpired: TextView,
    val ivPaymentExpired: ImageView,
    val tvPaymentExpired: TextView,
    val rlChoosePaymentMethod: TextView,
    val cbSaveCard: CheckBox,
    val labelBankCards: TextView,
    val clSavePaymentCard: TextView,
    val btnPayNow: MaterialButton,
    val rlPaymentHistory: TextView,
) {
    /** An included row. */
    class Row(val root: View)

    companion object {
        /**
         * Arguments are matched by position, so the list of ids must follow the field order. For
         * example, the sixteenth argument, the view with id prepaid_pending_payment_row wrapped in
         * Row, becomes includeDownloadStatementRow. Row only wraps that view and exposes none of
         * its children. Swapping two ids that resolve to the same view type still compiles but
         * wires the wrong views. The root must be a ScrollView.
         */
        @JvmStatic
        fun bind(rootView: View) = PrepaidBillBinding(
            rootView as ScrollView,
            ToolbarBinding.bind(rootView.requireView(R.id.prepaid_toolbar)),
            rootView.requireView(R.id.prepaid_shimmer),
            rootView.requireView(R.id.prepaid_due_header),
            rootView.requireView(R.id.prepaid_due_arrow),
            rootView.requireView(R.id.prepaid_due_details),
            rootView.requireView(R.id.prepaid_autopay_discount),
            rootView.requireView(R.id.prepaid_autopay_discount_pending),
            rootView.requireView(R.id.prepaid_service_header),
            rootView.requireView(R.id.prepaid_service_arrow),
            rootView.requireView(R.id.prepaid_service_details),
            rootView.requireView(R.id.prepaid_payment_header),
            rootView.requireView(R.id.prepaid_payment_arrow),
            rootView.requireView(R.id.prepaid_payment_details),
            rootView.requireView(R.id.prepaid_pending_payment),
            Row(rootView.requireView(R.id.prepaid_pending_payment_row)),
            rootView.requireView(R.id.prepaid_saved_methods),
            rootView.requireView(R.id.prepaid_payment_method),
            rootView.requireView(R.id.prepaid_saved_method),
            rootView.requireView(R.id.prepaid_payment_method_mask),
            rootView.requireView(R.id.prepaid_expired_badge),
            rootView.requireView(R.id.prepaid_payment_expired_icon),
            rootView.requireView(R.id.prepaid_payment_expired),
            rootView.requireView(R.id.prepaid_choose_method),
            rootView.requireView(R.id.prepaid_use_saved_card),
            rootView.requireView(R.id.prepaid_bank_cards),
            rootView.requireView(R.id.prepaid_save_card),
            rootView.requireView(R.id.prepaid_pay_now),
            rootView.requireView(R.id.prepaid_payment_history),
        )
    }
}
