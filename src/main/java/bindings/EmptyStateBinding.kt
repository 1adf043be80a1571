package bindings

import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of a screen's empty state (its image and text); [variant] names the layout it was bound from. */
class EmptyStateBinding(val root: ConstraintLayout, val variant: Int)
