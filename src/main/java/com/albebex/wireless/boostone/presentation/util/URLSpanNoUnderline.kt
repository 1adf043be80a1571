/*
 * Link span that skips updateDrawState, so linked text gets no underline or link color.
 */
package com.albebex.wireless.boostone.presentation.util

import android.text.TextPaint
import android.text.style.URLSpan

private class URLSpanNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        // NOOP
    }
}
