/*
 * Shows the Boost data usage screen. After the base data-usage setup, it builds a view model
 * through BoostViewModelInitializer and starts loading usage data in that view model's coroutine
 * scope. It then passes usageDetail changes to a BoostChangeListener.
 */
package com.albebex.wireless.ui.activities

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import ba.BoostChangeListener
import ba.BoostViewModelInitializer
import com.albebex.wireless.myaccountfoundation.activities.DataUsageActivity
import ga.BoostDataUsageViewModel
import ga.loadBoostDataUsage
import kotlinx.coroutines.launch
import z7.ActivityUtils
import z7.FunctionObserver

class BoostDataUsageActivity : DataUsageActivity() {

    companion object {
        private const val DEFAULT_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate so the value is already in place while the base onCreate runs.
        screenName = "BOOST"

        super.onCreate(savedInstanceState)

        // LazyThreadSafetyMode.NONE skips locking; the first access is the launch below, on the
        // thread running onCreate.
        val viewModel: BoostDataUsageViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            BoostViewModelInitializer(this@BoostDataUsageActivity)
        )

        viewModel.viewModelScope.launch {
            viewModel.loadBoostDataUsage()
        }

        viewModel.usageDetail.observe(this, FunctionObserver(BoostChangeListener(this), 19))
        ActivityUtils.initialize(this)
    }


}
