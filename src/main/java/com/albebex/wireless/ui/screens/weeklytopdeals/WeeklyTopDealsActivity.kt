/*
 * Shows the weekly top deals list in Compose. onCreate installs the theme and ScreenContent, which
 * collects the view model's weeklyTopDeals state and recomposes as that state changes. The
 * Resource state picks the rows: one loading placeholder, five empty placeholders when there are
 * no merchant results, or one DealCard per result. onResume logs a screen view each time the
 * screen returns to the foreground.
 */
package com.albebex.wireless.ui.screens.weeklytopdeals

import analyticsevents.AnalyticsPage
import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import base.BaseActivity
import com.albebex.wireless.boostone.R
import components.TopBar
import org.koin.androidx.viewmodel.ext.android.getViewModel
import resource.Resource
import services.trackScreen
import theme.AppTheme
import topdeals.WeeklyTopDealsViewModel

class WeeklyTopDealsActivity : BaseActivity() {
    /**
     * NONE mode has no locking, so this must be read from one thread only; here the first read
     * happens during composition.
     */
    val viewModel: WeeklyTopDealsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val creationExtras = defaultViewModelCreationExtras
        getViewModel<WeeklyTopDealsViewModel>(extrasProducer = { creationExtras })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                ScreenContent()
            }
        }
    }

    @Composable
    fun ScreenContent() {
        // Null when the context is not an Activity, and then the back button does nothing.
        val activity = LocalContext.current as? Activity
        // Observes the weekly deals as Compose state
        val topDealsState = viewModel.weeklyTopDeals.collectAsState()
        Column {
            Spacer(Modifier.height(16.dp))
            TopBar(
                backIconColor = colorResource(R.color.dark_black),
                title = "Weekly Top 10 Deals",
                titleColor = colorResource(R.color.dark_black),
                onBackClick = { activity?.onBackPressed() }
            )
            Spacer(Modifier.height(16.dp))
            LazyColumn(modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)) {
                val deals = topDealsState.value
                // A null state, or any state other than Loading and Data, adds no rows.
                if (deals != null) {
                    if (deals is Resource.Loading) {
                        items(1) { LoadingDealItem() }
                    }
                    if (deals is Resource.Data) {
                        if (deals.data.merchantResults.isEmpty()) {
                            // An empty result still fills the list with five placeholder rows
                            // rather than leaving it blank.
                            items(5) { EmptyDealItem() }
                        } else {
                            val merchantResults = deals.data.merchantResults
                            // Each card gets the whole Resource, this activity and the nullable
                            // activity reference.
                            items(merchantResults) { merchantResult ->
                                DealCard(merchantResult, deals, this@WeeklyTopDealsActivity, activity)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsHelper.trackScreen(
            AnalyticsPage.WEEKLY_TOP_TEN_DEALS
        )
    }
}
