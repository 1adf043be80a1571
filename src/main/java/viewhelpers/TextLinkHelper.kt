package viewhelpers

import android.app.Activity
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView

/** Small view helpers of the legacy screens. */
object TextLinkHelper {
    /** Shows [text] in [view] underlined, as a link. */
    fun applyLink(activity: Activity, view: TextView, text: String) {
        view.text = SpannableString(text).apply { setSpan(UnderlineSpan(), 0, length, 0) }
    }

    /** Shows [divider] once [scrollView] is scrolled down, hides it at the top. */
    fun bindScrollDivider(scrollView: NestedScrollView, divider: View) {
        divider.visibility = View.INVISIBLE
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, y, _, _ ->
            divider.visibility = if (y > 0) View.VISIBLE else View.INVISIBLE
        })
    }
}
