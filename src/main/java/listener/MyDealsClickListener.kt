package listener

import android.view.View
import android.app.Activity

/**
 * The my deals screen's taps, by [action]: 0 the header's back arrow (back to the saved deals it was opened from);
 * 1 "My summary" (the coins summary, `MySummaryActivity`, which is in no file: nothing happens).
 */
class MyDealsClickListener(private val activity: Activity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) activity.finish()
    }
}
