package la

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.albebex.wireless.boostone.R

/** Base of the legacy account screens: the past-due banner's text. */
open class BaseActivity : AppCompatActivity() {

    fun setPayNowText(textView: TextView, payNow: String) = showPayNow(textView, payNow)

    companion object {
        /** Shows the past-due message in [textView], followed by the [payNow] link in the error colour. */
        fun showPayNow(textView: TextView, payNow: String) {
            val context = textView.context
            val text = SpannableStringBuilder(context.getString(R.string.delinquent_banner_message))
            text.setSpan(ForegroundColorSpan(context.getColor(R.color.boost_text_light)), 0, text.length, 0)
            text.append(" $payNow")
            text.setSpan(ForegroundColorSpan(context.getColor(R.color.error)), text.length - payNow.length, text.length, 0)
            textView.setText(text, TextView.BufferType.SPANNABLE)
        }
    }
}
