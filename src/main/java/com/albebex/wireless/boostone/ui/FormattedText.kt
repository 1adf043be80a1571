package com.albebex.wireless.boostone.ui

import android.widget.TextView

/** Shows [text], written in HTML (remote config's texts), in [view]. */
fun setFormattedText(view: TextView, text: String?) {
    view.text = SpannableUtils.fromHtml(text)
}
