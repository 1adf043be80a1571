/*
 * Shows the weekly top deals screen as Compose content. onCreate places DealsContent inside
 * DealsScaffold with the activity-scoped DealsViewModel. Each onResume logs a WEEKLY_TOP_TEN_DEALS
 * screen view through the injected tracker, so every return to the screen is counted again.
 */
package com.albebex.wireless.ui.activities

import analytics.AnalyticsTracker2
import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import composable.DealsScaffold
import event.AnalyticsEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.DealsViewModel

class WeeklyTopDealsActivity : BaseActivity() {

  private val merchantViewModel: AnalyticsTracker2 by inject()

  private val dealsViewModel: DealsViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      DealsScaffold {
        DealsContent(dealsViewModel = dealsViewModel)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    merchantViewModel.trackScreen(AnalyticsEvent.WEEKLY_TOP_TEN_DEALS)
  }
}
