package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.albebex.wireless.boostone.R

/** View binding of the Boost Infinite screens' header (`layout/toolbar`): back button, title and action icons. */
class MyBillHeaderBinding(
    val root: ConstraintLayout,
    val backButton: ImageView,
    val title: TextView,
    val actions: LinearLayout,
) {
    companion object {
        @JvmStatic
        fun bind(rootView: View) = MyBillHeaderBinding(
            rootView as ConstraintLayout,
            rootView.requireView(R.id.toolbar_back),
            rootView.requireView(R.id.toolbar_title),
            rootView.requireView(R.id.toolbar_actions),
        )
    }
}
