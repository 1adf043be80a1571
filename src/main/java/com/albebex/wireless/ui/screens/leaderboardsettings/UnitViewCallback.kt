/*
 * Fits any spot that needs a (View) -> Unit but no action.
 */
package com.albebex.wireless.ui.screens.leaderboardsettings

import android.view.View

// No-op view callback.
object UnitViewCallback : (View) -> Unit {
    override fun invoke(view: View) = Unit
}
