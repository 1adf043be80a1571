package com.albebex.wireless.app_infinite.ui

import android.text.TextPaint
import android.text.style.URLSpan

internal class URLSpanNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        // no super, does not underline
    }
}
