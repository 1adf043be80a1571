package L4

import android.view.View

/** View binding of My Bill's loading placeholder. */
class MyBillFooterBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View) = MyBillFooterBinding(view)
    }
}

/** View binding of My Bill's PDF placeholder (its shimmer; [kind] as the callers pass it). */
class MyBillLoadingBinding(val root: com.facebook.shimmer.ShimmerFrameLayout, @Suppress("UNUSED_PARAMETER") kind: Int)
