package utils

import android.app.Activity
import android.view.View
import androidx.core.widget.NestedScrollView

/** Shows [greyLine] under the title once the content is scrolled by at least [threshold] pixels, hides it at the top. */
class GreyLineScrollListener(
    private val greyLine: View,
    private val threshold: Int,
    @Suppress("unused") private val activity: Activity,
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        greyLine.visibility = if (scrollY >= threshold) View.VISIBLE else View.GONE
    }
}
