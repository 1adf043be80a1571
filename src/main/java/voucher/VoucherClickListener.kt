package voucher

import android.view.View
import com.albebex.wireless.ui.screens.viewvoucher.ViewVoucherActivity

/**
 * The voucher screen's taps, by [action]: 0 back and 1 done close it; 2 "Need help?" opens the help sheet;
 * 3 its action and 5 "Try again" report the deal's issue; 4 the report's "Done" closes the sheet.
 */
class VoucherClickListener(private val activity: ViewVoucherActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val sheet = activity.binding.helpSheet
        when (action) {
            0, 1 -> activity.finish()
            2 -> {
                sheet.optionsLayout.visibility = View.VISIBLE
                sheet.detailsLayout.visibility = View.VISIBLE
            }
            3, 5 -> activity.onHelpRequested()
            4 -> sheet.detailsLayout.visibility = View.GONE
        }
    }
}
