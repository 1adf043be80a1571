/*
 * Shows a deal savings screen. On creation it reveals a delinquent-account banner with a pay-now
 * link when the account status matches. On view creation it asks the shared view model to load
 * savings and observes two live data streams. On resume it logs a page view when the host intent
 * flags savings as selected. A Loaded savings state hides the shimmer placeholders, and
 * renderDealSavings then reads that state back from the view model to fill the totals and offer
 * list.
 */
package com.albebex.wireless.ui.screens.dealsavings

import account.UserSession as AccountService
import adapter.DealSavingsAdapter
import analytics.AnalyticsTracker
import services.trackScreen as trackPage
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import base.BaseActivity as BoostBaseActivity
import basefragment.BoostBaseFragment
import databinding.FragmentDealSavingsBinding
import decoration.ItemDecorations
import formatting.CurrencyFormatter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import state.DealSavingsState
import viewhelpers.TextLinkHelper
import analyticsevents.AnalyticsPage
import viewmodel.DealSavingsViewModel

class DealSavingsFragment : BoostBaseFragment<FragmentDealSavingsBinding>() {

	companion object {
		const val INITIAL_VALUE: Int = 0
	}

	private val tracker by inject<AnalyticsTracker>()
	private val accountInfo by inject<AccountService>()
	/**
	 * Scoped to the host activity, so other fragments of that activity see the same loaded state.
	 */
	private val dealSavingsViewModel by activityViewModel<DealSavingsViewModel>()

	override fun inflateBinding(): FragmentDealSavingsBinding {
		return FragmentDealSavingsBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The match ignores case, so any capitalisation of the status shows the banner.
		if (accountInfo.accountStatus.equals("DELINQUENT", ignoreCase = true)) {
			TextLinkHelper.applyLink(activity as BoostBaseActivity,
				binding.delinquentAccount.delinquentText, getString(R.string.pay_now))
			binding.delinquentAccountLayout.visibility = View.VISIBLE
			binding.delinquentAccountLayout.setOnClickListener(
				saveddealactions.OnClickHandler(
					this, 0
				)
			)
		}
	}

	override fun onResume() {
		super.onResume()

		activity?.intent?.let {
			if(it.getBooleanExtra("IS_SAVINGS_SELECTED", false)){
				// Runs on every resume while the extra is true; a missing extra counts as false.
				tracker.trackPage(AnalyticsPage.DEAL_SAVINGS)
			} }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		dealSavingsViewModel.loadDealSavings()

		dealSavingsViewModel.savings.observe(viewLifecycleOwner, Observer { savings ->
			if (savings is DealSavingsState.Loaded) {
				try {
					binding.estShimmer.visibility = View.GONE
					binding.usedShimmer.visibility = View.GONE
					renderDealSavings()
				} catch (e: Exception) {

				}
			}
		})

		dealSavingsViewModel.savedAmount.observe(viewLifecycleOwner, Observer { savedAmt ->
			binding.savedShimmer.visibility = View.GONE
			// Arrives independently of the Loaded state, so this shimmer can clear before or after
			// the others.
			binding.tvDealsSaved.text = CurrencyFormatter.format(savedAmt)
		})

	}

	private fun renderDealSavings() {
		// Each Loaded emission calls this again, so old decorations are cleared first; otherwise
		// spacing would stack.
		while (binding.rvDealSavings.itemDecorationCount > 0) {
			binding.rvDealSavings.removeItemDecorationAt(INITIAL_VALUE)
		}

		// Item spacing of 4dp converted to pixels
		val spacing = 4
		val metrics = resources.displayMetrics
		// For example, densityDpi 480 / 160 gives 3, so 4dp becomes 12 pixels.
		val pixelFraction = metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT

		var itemSpacingPixels = spacing * pixelFraction
		// Any state other than Loaded leaves every view unchanged.
		when (val state = dealSavingsViewModel.savings.value) {
			is DealSavingsState.Loaded -> {

				// A null total or count falls back to 0 before formatting.
				binding.tvEstSavings.text = "$" + CurrencyFormatter.format((state.deals).totalsavings?.toInt() ?: 0)
				binding.tvDealsUsed.text = CurrencyFormatter.format((state.deals).usedoffersocunt?.toInt() ?: 0)
				(state.deals).usedoffers?.let { usedOffers ->
					val layoutManager = LinearLayoutManager(activity)
					layoutManager.orientation = (RecyclerView.VERTICAL)
					binding.rvDealSavings.layoutManager = layoutManager
					binding.rvDealSavings.addItemDecoration(
						ItemDecorations.Spacing(itemSpacingPixels.toInt())
					)
					// With null usedoffers no adapter is set, yet the card below still becomes
					// visible.
					binding.rvDealSavings.adapter = DealSavingsAdapter(
						usedOffers,
						requireActivity()
					)
				}
				binding.dealsCardView.visibility = View.VISIBLE
				binding.dealSummaryPb.visibility = View.GONE
				binding.rvDealSavings.visibility = View.VISIBLE
			}
		}
	}
}
