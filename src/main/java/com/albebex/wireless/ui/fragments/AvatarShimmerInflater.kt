/*
 * Inflates the avatar shimmer layout into a fresh view with no parent attached.
 */
package com.albebex.wireless.ui.fragments

import android.content.Context
import android.view.View

internal object AvatarShimmerInflater : (Context) -> View {
    override fun invoke(context: Context): View =
        View.inflate(context, com.albebex.wireless.boostone.R.layout.avatar_shimmer_layout, null)
}
