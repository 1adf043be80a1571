package databinding

import android.view.View

/** The binding of a layout that is a single view (shimmer, container, progress bar); [variant] is the merged binding's tag. */
class CardBinding(val root: View, val variant: Int)
