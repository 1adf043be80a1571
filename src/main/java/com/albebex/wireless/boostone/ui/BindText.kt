package com.albebex.wireless.boostone.ui

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Shows [text] in [view], or hides the view when there is none. */
fun bindText(view: TextView, text: CharSequence?) {
    view.text = text
    view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
}

/** The context of the fragment's activity. */
fun Fragment.contextOf(): Context = requireContext()
