/*
 * Shows a deal-savings screen inside MyDealsActivity, fed by the activity-scoped CoinsViewModel.
 * onViewCreated calls loadSavings and then observes two LiveData streams. Each emission hides its
 * shimmer placeholder and fills the matching views. On a NetworkResult.Success summary,
 * bindSavings rereads the current value and fills the totals and the RecyclerView. A delinquent
 * account reveals a banner that hands bill payment to the activity.
 */
package com.albebex.wireless.ui.fragments

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.ui.activities.MyDealsActivity
import i9.FragmentDealSavingsBinding
import ja.AccountInfo
import m9.AnalyticsTracker2
import ma.DealsAdapter
import na.BaseBindingFragment
import na.ItemDecorations
import o9.DealSummary
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import qa.formatted
import ra.CoinsViewModel
import y7.AnalyticsEvent

class DealSavingsFragment : BaseBindingFragment<FragmentDealSavingsBinding>() {
    private val analytics: AnalyticsTracker2 by inject()
    private val account: AccountInfo by inject()

    /**
     * Activity-scoped, so the instance and its loaded data outlive this fragment's view and are
     * shared with the hosting activity.
     */
    private val viewModel by activityViewModel<CoinsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }

        // The match ignores case. The casts require the host to be MyDealsActivity, or they throw
        // ClassCastException.
        if (account.accountStatus().equals("DELINQUENT", true)) {
            (activity as MyDealsActivity).setLinkToWebView(binding.delinquentAccount.delinquentText, getString(R.string.pay_now))
            binding.delinquentAccountLayout.visibility = View.VISIBLE

            binding.delinquentAccountLayout.setOnClickListener {
                (activity as MyDealsActivity).openPayBill()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing activity, intent or extra all collapse to false. The event runs on every
        // resume, so returning to this screen with the extra set logs it again.
        val isFromAnotherScreen = activity?.intent?.getBooleanExtra("IS_SAVINGS_SELECTED", false) ?: false

        if (isFromAnotherScreen)
            analytics.logEvent(AnalyticsEvent.DEAL_SAVINGS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadSavings()

        viewModel.dealSummary.observe(viewLifecycleOwner) { fetchSummeryOrder ->
            if (fetchSummeryOrder is NetworkResult.Success<*>) {
                try {
                    binding.estShimmer.visibility = View.GONE
                    binding.usedShimmer.visibility = View.GONE
                    bindSavings()
                } catch (e: Exception) {
                    // failures while showing the summary are ignored
                }
            }
        }

        viewModel.dealsSaved.observe(viewLifecycleOwner) {
            binding.savedShimmer.visibility = View.GONE
            binding.tvDealsSaved.text = it.formatted
        }

    }

    private fun bindSavings() {
        val space = 4
        // bindSavings runs on each Success emission, so old decorations are cleared first.
        // Otherwise the spacing decorations would stack and widen the gaps.
        while (binding.rvDealSavings.itemDecorationCount > 0)
            binding.rvDealSavings.removeItemDecorationAt(0)

        // convert the DP into pixel
        val pixelspace =
            resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * space
        // The dp value is scaled by densityDpi/160. For example, at 480 dpi, 4 dp becomes
        // 480/160*4 = 12 px, truncated to Int.
        val dealSummeryResult = viewModel.dealSummary.value
        if (dealSummeryResult is NetworkResult.Success<*>) {
            // This cast throws unless data is a DealSummary, and the caller's catch absorbs that.
            val dealSummeryOrder = dealSummeryResult.data as DealSummary

            val totalSavings = dealSummeryOrder.totalsavings
            // A null total shows as "$0".
            val dollerAmount = (totalSavings?.toInt() ?: 0).formatted
            binding.tvEstSavings.text = "$" + dollerAmount

            // used deals
            val usedOffersCount = dealSummeryOrder.usedoffersocunt
            val dealsUsed = (usedOffersCount?.toInt() ?: 0).formatted
            binding.tvDealsUsed.text = dealsUsed

            val dealOfferListData = dealSummeryOrder.usedoffers
            // With no used-offers list, any earlier adapter stays in place, but the card and list
            // are still made visible.
            if (dealOfferListData != null) {
                val usedDealsLayoutManager = LinearLayoutManager(activity)
                usedDealsLayoutManager.orientation = RecyclerView.VERTICAL
                binding.rvDealSavings.layoutManager = usedDealsLayoutManager
                binding.rvDealSavings.addItemDecoration(
                    ItemDecorations.Spacing(
                        pixelspace.toInt()
                    )
                )
                val offerAdapter = DealsAdapter(dealOfferListData, requireActivity())
                binding.rvDealSavings.adapter = offerAdapter
            }

            binding.dealsCardView.visibility = View.VISIBLE
            binding.dealSummaryPb.visibility = View.GONE
            binding.rvDealSavings.visibility = View.VISIBLE
        }
    }

    companion object {
        const val defaultValue = 0
    }

    override fun createBinding(): FragmentDealSavingsBinding {
        // Inflates with the fragment's layoutInflater and no parent container.
        return FragmentDealSavingsBinding.inflate(layoutInflater)
    }

}
