/*
 * Wraps the order-history screen's inflated views in typed fields. bind first finds the
 * empty-state container. It then finds that container's title and button inside it, not from the
 * root, and packs the three views into the nested EmptyView next to the toolbar, list and progress
 * bar.
 */
package com.albebex.wireless.boostone.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import databinding.ToolbarBinding
import databinding.requireView

/** View binding of `layout/fragment_order_history`: the toolbar, the orders, the empty state and the progress bar. */
class FragmentOrderHistoryBinding(
    val root: LinearLayout,
    val toolbar: ToolbarBinding,
    val orderList: RecyclerView,
    val emptyView: EmptyView,
    val progress: LinearProgressIndicator,
) {
    /** The message and button shown when the account has no orders. */
    class EmptyView(val root: View, val title: TextView, val button: Button)

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentOrderHistoryBinding {
            // The empty-state title and button are searched under this container. A view with the
            // same id elsewhere on the screen is therefore never picked up.
            val empty = rootView.requireView<View>(R.id.order_history_empty)
            // The cast fails with ClassCastException if the layout's top element is not a
            // LinearLayout.
            return FragmentOrderHistoryBinding(
                rootView as LinearLayout,
                ToolbarBinding.bind(rootView.requireView(R.id.toolbar)),
                rootView.requireView(R.id.order_history_list),
                EmptyView(empty, empty.requireView(R.id.order_history_empty_title), empty.requireView(R.id.order_history_empty_button)),
                rootView.requireView(R.id.order_history_progress),
            )
        }
    }
}
