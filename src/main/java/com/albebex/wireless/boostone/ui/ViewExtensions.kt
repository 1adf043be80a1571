package com.albebex.wireless.boostone.ui

import android.view.View
import android.view.ViewGroup
import java.util.Locale

/** Layout and number formatting helpers of the line's details. */
object ViewExtensions {
    /** Sets [view]'s top margin to [margin] pixels. */
    fun updateTopMargin(margin: Int, view: View) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.topMargin = margin
        view.layoutParams = params
    }

    /** An amount of data in GB ("2.5", "10"), followed by its unit unless [withoutUnit]. */
    fun formatDataAmount(gigabytes: Double, withoutUnit: Boolean): String? {
        val number = if (gigabytes % 1.0 == 0.0) gigabytes.toLong().toString() else String.format(Locale.US, "%.2f", gigabytes).trimEnd('0')
        return if (withoutUnit) number else "$number GB"
    }
}
