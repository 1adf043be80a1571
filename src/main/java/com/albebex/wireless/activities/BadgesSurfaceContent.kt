/*
 * Composable root for the badges screen: a full-size surface in the app background color holding a
 * top-aligned, horizontally centered column that renders the activity's BadgesScreen.
 */
package com.albebex.wireless.activities

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.albebex.wireless.boostone.R

/** Root content of the badges screen: initializes the view model and lays out the screen. */
internal class BadgesSurfaceContent(private val activity: BadgesActivity) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(id = R.color.background_color)) {
          // This call sits in the composable body, so it runs again on every recomposition of this
          // surface, always before BadgesScreen in the same pass.
          activity.badgeVM.initialize(activity)
          Column(
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            activity.BadgesScreen()
          }
        }
  }
}
