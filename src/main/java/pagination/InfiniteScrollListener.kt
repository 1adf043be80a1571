/*
 * Turns RecyclerView scroll deltas into subclass callbacks: up or down by the sign of dy, plus a
 * load-more request.
 */
package pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A list's scrolling: up, down, and [onLoadMore] when the last item shows. */
abstract class InfiniteScrollListener(private val manager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    abstract fun onScrolledUp()

    abstract fun onScrolledDown()

    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy < 0) onScrolledUp() else if (dy > 0) onScrolledDown()
        // Fires on every downward scroll while the last item shows; e.g. with 20 items, last
        // visible 19 >= 19.
        if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1) onLoadMore()
    }
}
