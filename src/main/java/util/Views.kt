package util

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import base.BaseActivity

/** Makes each text of [links] that the view shows clickable, drawn as [style] says. */
fun TextView.linkify(vararg links: Pair<String, () -> Unit>, style: (TextPaint) -> Unit) {
    val spannable = SpannableString(text)
    links.forEach { (linkText, onClick) ->
        val start = text.indexOf(linkText)
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    style(ds)
                }
            }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}

/** Draws the screen edge to edge, under the system bars. */
fun Activity.setupWindow() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}

fun BaseActivity.trackResume() = analyticsHelper.logEvent("screen_resume", bundleOf("screen" to javaClass.simpleName))

/** Shows the view, or takes it out of the layout. */
fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
