package databinding

import com.facebook.shimmer.ShimmerFrameLayout

/** View binding of the settings screen's loading placeholder ([kind] 0). */
class ShimmerBinding(val root: ShimmerFrameLayout, @Suppress("UNUSED_PARAMETER") kind: Int) {
    /** The placeholder itself (the leaderboard's [kind] 2 hides it once the ranking loads). */
    val shimmerLayout: ShimmerFrameLayout get() = root
}
