/*
 * Callback that triggers the activity's back-press handling, doing nothing if the activity is
 * null.
 */
package com.albebex.wireless.ui.activities

import android.app.Activity
import kotlin.jvm.internal.Lambda

class BackPressAction(private val activity: Activity?) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        activity?.onBackPressed()
    }
}
