package bindings

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.ToolbarBinding

/** View binding of a list screen: its empty state, list, loading shimmer and toolbar. */
class ScreenBinding(
    val root: ConstraintLayout,
    val emptyState: EmptyStateBinding,
    val list: RecyclerView,
    val shimmer: ShimmerBinding,
    val toolbar: ToolbarBinding,
)
