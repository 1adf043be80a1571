package utils

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.albebex.wireless.boostone.R

/** Text formatting of the legacy screens. */
object FormatUtils {
    /** Shows [highlight] after the text of [textView], in the action colour (e.g. "Pay now" after a banner's message). */
    fun highlightText(context: Context, textView: TextView, highlight: String) {
        val text = SpannableString("${textView.text} $highlight")
        text.setSpan(ForegroundColorSpan(context.getColor(R.color.green_60)), text.length - highlight.length, text.length, 0)
        textView.setText(text, TextView.BufferType.SPANNABLE)
    }
}
