/*
 * Handles a click on a View by doing nothing; invoke ignores its argument.
 */
package com.albebex.wireless.ui.fragments

import android.view.View
import kotlin.jvm.internal.Lambda

object EmptyViewClickHandler : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(it: View) {
    }
}
