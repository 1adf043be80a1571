package databinding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.albebex.wireless.boostone.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout

/** View binding of `layout/fragment_commsprefs_settings`: the notifications-off warning (with its [header] text),
 *  the pages of preferences and their tabs, the summary [message], "Save", the loading placeholder and the top bar. */
class PrefsBinding(
    val root: LinearLayout,
    val notificationDisabledWarning: ConstraintLayout,
    val pager: ViewPager2,
    val button: MaterialButton,
    val message: TextView,
    val shimmer: ShimmerBinding,
    val tabs: TabLayout,
    val toolbar: LayoutBinding,
) {
    val header: TextView get() = notificationDisabledWarning.requireView(R.id.comms_settings_warning_text)
}
