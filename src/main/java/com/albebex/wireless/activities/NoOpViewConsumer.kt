package com.albebex.wireless.activities

import android.view.View

/** View update callback that leaves the view untouched. */
internal object NoOpViewConsumer : (View) -> Unit {
  override fun invoke(view: View) {}
}
