/*
 * Watches the list's adapter. On a full change, an insert or a removal, it hides the loading
 * shimmer and shows either the list or the empty state.
 */
package notificationlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.ScreenBinding

/** Shows the notifications list once it is loaded, or the empty state when it holds none. */
class NotificationsDataObserver(private val binding: ScreenBinding) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() = update()

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()

    private fun update() {
        // A missing adapter counts as empty.
        val empty = (binding.list.adapter?.itemCount ?: 0) == 0
        binding.shimmer.root.stopShimmer()
        binding.shimmer.root.visibility = View.GONE
        binding.emptyState.root.visibility = if (empty) View.VISIBLE else View.GONE
        // The list and the empty state are always set opposite, so exactly one of them shows.
        binding.list.visibility = if (empty) View.GONE else View.VISIBLE
    }
}
