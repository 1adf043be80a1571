/*
 * Puts a fixed pixel gap below every row of a RecyclerView.
 */
package decorations

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R

/** Space below each row of a list. */
class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Read once, in whole pixels, when the decoration is built.
     */
    private val space = context.resources.getDimensionPixelSize(R.dimen.spacing_small)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom is set, so the last row gets the gap too.
        outRect.bottom = space
    }
}
