/*
 * Inflates avatar_shimmer_layout for the given Context with no parent view and returns the
 * layout's root View.
 */
package com.albebex.wireless.ui.fragments

import android.content.Context
import android.view.View
import com.albebex.wireless.boostone.R
import kotlin.jvm.internal.Lambda

object AvatarShimmerInflater : Lambda<View>(1), (Context) -> View {

    override fun invoke(it: Context): View {
        return View.inflate(
            it, R.layout.avatar_shimmer_layout, null
        )
    }
}
