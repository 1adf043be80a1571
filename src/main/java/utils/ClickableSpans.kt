package utils

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Makes each text of [links] in the view's text clickable with its action; [onClick] runs for a click elsewhere. */
fun TextView.setClickableSpans(links: Array<Pair<String, () -> Unit>>, onClick: () -> Unit) {
    val spannable = SpannableString(text)
    for ((linkText, action) in links) {
        val start = text.indexOf(linkText)
        if (start < 0) continue
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()
        }, start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
    setOnClickListener { onClick() }
}
