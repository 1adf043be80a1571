package com.albebex.wireless.boostone.ui

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A [URLSpan] that leaves the draw state untouched, so links are shown without an underline.
 */
private class URLSpanNoUnderline(url: String?) : URLSpan(url) {
  override fun updateDrawState(ds: TextPaint) {}
}
