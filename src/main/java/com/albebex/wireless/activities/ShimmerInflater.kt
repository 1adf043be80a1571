package com.albebex.wireless.activities

import android.content.Context
import android.view.View
import com.albebex.wireless.boostone.R

/** Inflates the placeholder shimmer shown while badges load. */
internal object ShimmerInflater : (Context) -> View {
  override fun invoke(it: Context): View =
      View.inflate(it, R.layout.badge_shimmer_layout, null)
}
