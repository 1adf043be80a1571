/*
 * Adds a spacing below every item of a RecyclerView, sized in density-independent pixels from the
 * fragment's resources.
 */
package saveddealactions

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** A gap of 8dp under each saved deal. */
class ItemSpacingDecoration(private val fragment: Fragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 8dp is converted to pixels and truncated: density 2.75 gives 22, and density 1.5 gives
        // 12.
        outRect.bottom = (8 * fragment.resources.displayMetrics.density).toInt()
    }
}
