/*
 * Shows the bill history screen. On view creation it binds the layout through
 * RedeemCoinsPopupBinding, sets up the top bar, and collects BillHistoryViewModel.billHistory in a
 * coroutine launched via DateParser.scopeOf, so the screen content follows that flow. Each resume
 * reports the BillHistory screen to the ValidityCallback analytics object.
 */
package com.albebex.wireless.app_infinite.ui.screens.billhistory

import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import callbacks.ValidityCallback
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.setupTopBar
import helpers.DateParser
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import popups.RedeemCoinsPopupBinding

class BillHistoryFragment : Fragment(R.layout.fragment_bill_history) {
    /**
     * Resolved from Koin on first access and reused afterward; the synchronized lazy gives
     * concurrent first reads the same instance.
     */
    private val analytics: ValidityCallback by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ValidityCallback>()
    }
    private val viewModel: BillHistoryViewModel by viewModel()

    private val billingViewModel: BillingViewModel by viewModel()

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(
            AnalyticsScreen.BillHistory,
            null
        )
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val binding = RedeemCoinsPopupBinding.bind(view)
        setupTopBar(binding.topBar)
        DateParser.scopeOf(this).launch {
            // Each emission sets visibility: a null history hides the whole root view, and any
            // non-null value shows it.
            viewModel.billHistory.collect { history ->
                binding.root.isVisible = history != null
            }
        }
    }
}
