/*
 * Binds the shared top bar's back button, logo, title and action row; PrepaidBillBinding nests one
 * of these for its toolbar.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.albebex.wireless.boostone.R

/** View binding of `layout/toolbar`: back button, logo, title and the action icons. */
class ToolbarBinding(
    val root: ConstraintLayout,
    @JvmField val backButton: ImageView,
    val logo: ImageView,
    val title: TextView,
    val actions: LinearLayout,
) {
    companion object {
        @JvmStatic
        fun bind(rootView: View) = ToolbarBinding(
            rootView as ConstraintLayout,
            rootView.requireView(R.id.toolbar_back),
            rootView.requireView(R.id.toolbar_logo),
            rootView.requireView(R.id.toolbar_title),
            rootView.requireView(R.id.toolbar_actions),
        )
    }
}
