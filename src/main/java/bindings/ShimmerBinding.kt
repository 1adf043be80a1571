package bindings

import com.facebook.shimmer.ShimmerFrameLayout

/** View binding of a screen's loading shimmer; [variant] names the layout it was bound from. */
class ShimmerBinding(val root: ShimmerFrameLayout, val variant: Int)
