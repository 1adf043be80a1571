/*
 * Shows the bill history screen: when the view is created it binds the layout, sets up the toolbar
 * and starts a BillHistoryLoader coroutine, and each resume reports the screen to analytics. The
 * two view model fields are Lazy holders built from LazyFactory and Producer, so nothing is
 * created until their value is first read.
 */
package com.albebex.wireless.boostone.ui.screens.billhistory

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import bindings.DiscountRowBinding
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.setupToolbar
import factories.LazyFactory
import history.BillHistoryLoader
import history.Producer
import kotlinx.coroutines.launch
import layouts.FragmentBillHistoryBinding
import navigation.FragmentNavigator
import org.koin.android.ext.android.inject
import screens.ActivationScreen

class BillHistoryFragment : Fragment(R.layout.fragment_bill_history) {
    /** Analytics */
    private val analyticsTracker by inject<AnalyticsTracker>()

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so this holder and the next must only be read
     * from one thread, which fragment callbacks on the main thread satisfy.
     */
    private val viewModel = lazy(LazyThreadSafetyMode.NONE, LazyFactory(2, this, Producer(this, 0)))

    private val billHistoryViewModel = lazy(LazyThreadSafetyMode.NONE, LazyFactory(3, this, Producer(this, 1)))

    override fun onResume() {
        super.onResume()
        // Analytics
        analyticsTracker.trackScreen(ActivationScreen.BillHistory, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentBillHistoryBinding.bind(view).run {
            setupToolbar(this@BillHistoryFragment, firstView as DiscountRowBinding, null, null, 30)
            // The loader gets this fragment and the layout binding, and launch runs it as the
            // coroutine body.
            FragmentNavigator.lifecycleScopeOf(this@BillHistoryFragment)
                .launch(block = BillHistoryLoader(this@BillHistoryFragment, this, null))
        }
    }
}
