/*
 * Callable that triggers a back press on the activity, if any.
 */
package com.albebex.wireless.activities

import android.app.Activity

internal class BackPressAction(private val activity: Activity?) : () -> Unit {
  override fun invoke() {
    activity?.onBackPressed()
  }
}
