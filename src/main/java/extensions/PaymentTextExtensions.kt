package extensions

import android.widget.TextView
import base.BaseActivity
import utils.FormatUtils

/** Ends the past-due banner's [textView] with the highlighted link text [payText]. */
fun BaseActivity.setPaymentText(textView: TextView, payText: String) = FormatUtils.highlightText(this, textView, payText)
