/*
 * Holds the views of the deals screen, built by handing each view to the constructor because no
 * bind or inflate is defined here. divider is a nested binding rather than a single view.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.albebex.wireless.font.DishTextViewMediumFont

/** The views of `activity_my_deal` (MyDealsActivity): header, divider, and the deal savings in [earnFragment]. */
class PopupBinding(
    private val rootView: RelativeLayout,
    val divider: DividerBinding,
    val earnFragment: FragmentContainerView,
    val emptyTransView: View,
    val fragmentContent: RelativeLayout,
    val header: RelativeLayout,
    val ivBackBtn: ImageView,
    val mainScroller: NestedScrollView,
    val tvMySummary: DishTextViewMediumFont,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
     */
    override fun getRoot(): RelativeLayout = rootView
}
