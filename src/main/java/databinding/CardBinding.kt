package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** The binding of a layout that is a single view (shimmer, container, progress bar); [variant] is the merged binding's tag. */
class CardBinding(val root: View, val variant: Int) {
    /** An empty-state card's title, icon and button (`layout/empty_state_card`). */
    val emptyTitle: TextView get() = root.requireView(R.id.empty_title)
    val emptyIcon: ImageView get() = root.requireView(R.id.empty_icon)
    val emptyButton: LinearLayout get() = root.requireView(R.id.empty_button)

    companion object {
        @JvmStatic
        fun bind(view: View) = CardBinding(view, 0)
    }
}
