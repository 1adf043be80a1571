/*
 * Collects the legacy bill summary's views: the loading, error and content areas; amount, due date
 * and period; the breakdown list; taxes and surcharges, each with a dropdown, total and list;
 * funds; the payment section; and the pay button with its progress view. Every field is found by
 * id in declaration order while the constructor runs, so the root must already be inflated. The
 * past-due result popup is a nested Popup whose four views are searched only inside
 * delinquent_account_popup.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** View binding of `layout/activity_legacy_bill_summary`, the legacy bill summary. */
class ActivityLegacyBillSummaryBinding(@JvmField val root: View) {
    @JvmField val loadingLayout: View = root.findViewById(R.id.loading_layout)
    @JvmField val errorText: TextView = root.findViewById(R.id.error_text)
    @JvmField val contentLayout: View = root.findViewById(R.id.content_layout)
    @JvmField val amountDueText: TextView = root.findViewById(R.id.amount_due_text)
    @JvmField val dueDateText: TextView = root.findViewById(R.id.due_date_text)
    @JvmField val billPeriodText: TextView = root.findViewById(R.id.bill_period_text)
    /**
     * Typed ViewGroup rather than a list widget, so rows can be added to it as child views; the
     * same holds for taxesList and surchargesList.
     */
    @JvmField val billBreakdownList: ViewGroup = root.findViewById(R.id.bill_breakdown_list)
    @JvmField val taxesDropdown: View = root.findViewById(R.id.taxes_dropdown)
    @JvmField val taxesTotalText: TextView = root.findViewById(R.id.taxes_total_text)
    @JvmField val taxesList: ViewGroup = root.findViewById(R.id.taxes_list)
    @JvmField val surchargesDropdown: View = root.findViewById(R.id.surcharges_dropdown)
    @JvmField val surchargesTotalText: TextView = root.findViewById(R.id.surcharges_total_text)
    @JvmField val surchargesList: ViewGroup = root.findViewById(R.id.surcharges_list)
    @JvmField val fundsText: TextView = root.findViewById(R.id.funds_text)
    @JvmField val paymentSection: View = root.findViewById(R.id.payment_section)
    /**
     * Two distinct add-method views, add_method_button2 here and add_method_button below; keep
     * them apart when editing.
     */
    @JvmField val addMethodButton2: TextView = root.findViewById(R.id.add_method_button2)
    @JvmField val paymentInfo: TextView = root.findViewById(R.id.payment_info)
    @JvmField val addPaymentStatus: View = root.findViewById(R.id.add_payment_status)
    @JvmField val statusIcon: ImageView = root.findViewById(R.id.status_icon)
    @JvmField val paymentExpiration: TextView = root.findViewById(R.id.payment_expiration)
    @JvmField val addMethodButton: TextView = root.findViewById(R.id.add_method_button)
    @JvmField val payMyBillNowBtn: Button = root.findViewById(R.id.pay_my_bill_now_btn)
    @JvmField val paymentProgress: View = root.findViewById(R.id.payment_progress)
    /**
     * The popup's children are looked up when this last field initializes, after all the fields
     * above.
     */
    @JvmField val delinquentAccountPopup = Popup(root.findViewById(R.id.delinquent_account_popup))

    /** The past-due payment's result popup. */
    class Popup(@JvmField val root: View) {
        @JvmField val statusImage: ImageView = root.findViewById(R.id.status_image)
        @JvmField val titleText: TextView = root.findViewById(R.id.title_text)
        @JvmField val messageText: TextView = root.findViewById(R.id.message_text)
        @JvmField val actionButton: Button = root.findViewById(R.id.action_button)
    }

    companion object {
        /**
         * Inflated with no parent and not attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) =
            ActivityLegacyBillSummaryBinding(inflater.inflate(R.layout.activity_legacy_bill_summary, null, false))
    }
}
