package com.albebex.wireless.app_infinite.ui

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/** Shows [textRes] on the button, disabled and in [loadingColor] while [isLoading]. */
fun TextView.setLoading(@StringRes textRes: Int, isLoading: Boolean, @ColorRes loadingColor: Int) {
    setText(textRes)
    isEnabled = !isLoading
    if (isLoading) setTextColor(ContextCompat.getColor(context, loadingColor))
}
