/*
 * Single shared view callback that takes any View and ignores it.
 */
package com.albebex.wireless.ui.activities

import android.view.View
import kotlin.jvm.internal.Lambda

object EmptyViewCallback : Lambda<Unit>(1),
    (View) -> Unit {

    override fun invoke(view: View) {
        // no-op
    }
}
