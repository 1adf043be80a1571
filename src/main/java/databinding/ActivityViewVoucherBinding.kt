/*
 * Holds the voucher screen's views, each found with findViewById as the properties initialise in
 * declaration order during construction. The merchant voucher and the help sheet get nested
 * holders built from their own container views, so their children are searched only inside
 * custom_voucher_layout or help_sheet. The help sheet passes its same root on to the success and
 * failure holders. Nothing is looked up again later, so views replaced after construction are not
 * seen.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.boostone.R

/** The views of `activity_view_voucher` that ViewVoucherActivity and its click listener use. */
class ActivityViewVoucherBinding(private val rootView: View) : ViewBinding {
    /** A merchant's own voucher: barcode, promo code, fine print and expiry. */
    class CustomVoucherBinding(val root: View) {
        val barcodeView: WebView = root.findViewById(R.id.barcode_view)
        val ivMerchant: ImageView = root.findViewById(R.id.iv_merchant)
        val merchantName: TextView = root.findViewById(R.id.voucher_merchant_name)
        val merchantDesc: TextView = root.findViewById(R.id.merchant_desc)
        val promoLayout: View = root.findViewById(R.id.promo_layout)
        val tvPromoCode: TextView = root.findViewById(R.id.tv_promo_code)
        val finePrintLayout: View = root.findViewById(R.id.voucher_fine_print_layout)
        val tvFinePrint: TextView = root.findViewById(R.id.tv_fine_print)
        val tvExpireDate: TextView = root.findViewById(R.id.tv_expire_date)
    }

    /** The report's outcome: sent. */
    class SuccessBinding(root: View) {
        val successLayout: View = root.findViewById(R.id.success_layout)
        val doneButton: View = root.findViewById(R.id.done_button)
    }

    /** The report's outcome: not sent. */
    class FailureBinding(root: View) {
        val failureLayout: View = root.findViewById(R.id.failure_layout)
        val retryButton: View = root.findViewById(R.id.retry_button)
    }

    /** The help sheet: report that the merchant did not honour the deal. */
    class HelpSheetBinding(root: View) {
        val detailsLayout: View = root.findViewById(R.id.details_layout)
        val optionsLayout: View = root.findViewById(R.id.options_layout)
        val actionButton: View = root.findViewById(R.id.action_button)
        /**
         * Both outcome holders search the help sheet's root, so success_layout, done_button,
         * failure_layout and retry_button must be inside help_sheet.
         */
        val successView = SuccessBinding(root)
        val failureView = FailureBinding(root)
    }

    val loadingView: View = rootView.findViewById(R.id.loading_view)
    val errorView: View = rootView.findViewById(R.id.error_view)
    /**
     * custom_voucher_layout is found first and becomes CustomVoucherBinding.root, and its nine
     * children are looked up from it.
     */
    val customVoucherLayout = CustomVoucherBinding(rootView.findViewById(R.id.custom_voucher_layout))
    val backBtn: View = rootView.findViewById(R.id.back_btn)
    val tvDone: View = rootView.findViewById(R.id.tv_done)
    val btnHelp: View = rootView.findViewById(R.id.btn_help)
    val helpSheet = HelpSheetBinding(rootView.findViewById(R.id.help_sheet))
    val webView: WebView = rootView.findViewById(R.id.web_view)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityViewVoucherBinding(inflater.inflate(R.layout.activity_view_voucher, null, false))
    }
}
