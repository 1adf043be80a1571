package X5

import android.view.View
import com.albebex.wireless.boostone.ui.dialogs.WatchTabletLinePriceChangedDialog

/** WatchTabletLinePriceChangedDialog's buttons, by [kind]: 0 remove the watch, 1 keep it at the new price; each closes it. */
class WatchLinePriceClickListener(private val dialog: WatchTabletLinePriceChangedDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = dialog.dismiss()
}
