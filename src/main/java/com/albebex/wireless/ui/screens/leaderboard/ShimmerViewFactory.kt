/*
 * Builds a new avatar shimmer view from its layout resource each time it is called with a Context.
 */
package com.albebex.wireless.ui.screens.leaderboard

import android.content.Context
import android.view.View
import com.albebex.wireless.boostone.R

// Inflates the avatar shimmer placeholder view.
object ShimmerViewFactory : (Context) -> View {
    /**
     * With a null root the view comes back unattached, so no parent's layout params apply.
     */
    override fun invoke(context: Context): View =
        View.inflate(context, R.layout.avatar_shimmer_layout, null)
}
