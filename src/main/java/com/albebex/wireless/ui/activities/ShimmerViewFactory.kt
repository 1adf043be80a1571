/*
 * Builds a new placeholder view from the badge shimmer layout for the given context, with no
 * parent attached.
 */
package com.albebex.wireless.ui.activities

import android.content.Context
import android.view.View
import com.albebex.wireless.boostone.R
import kotlin.jvm.internal.Lambda

object ShimmerViewFactory : Lambda<View>(1),
    (Context) -> View {
    override fun invoke(context: Context): View {
        return View.inflate(context, R.layout.badge_shimmer_layout, null)
    }
}
