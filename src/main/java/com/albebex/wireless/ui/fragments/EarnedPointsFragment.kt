/*
 * Shows the user's earned coins, their dollar credit value and a list of earning activity, fed by
 * the `pointsResult` of a `CoinsViewModel` shared with the host activity. `onResume` reads a JSON
 * coin-to-dollar rule from remote config to label the rate, wires the redeem button, logs an
 * analytics event, and shows a pay-now banner for delinquent accounts. `onViewCreated` observes
 * the points result. On success it fills in the totals, recomputes the credit from the same remote
 * rule, rebuilds the list and swaps the shimmer placeholders for the real content. Any other
 * result leaves the screen as it was.
 */
package com.albebex.wireless.ui.fragments

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ac.ComposeUtils
import dh.AppContext
import ja.AccountInfo
import m9.AnalyticsTracker2
import ma.PointsAdapter
import na.BaseBindingFragment
import na.ItemSpacing
import i9.FragmentEarnedPointsBinding
import o9.RedeemCoinsConditions
import com.albebex.wireless.boostone.R
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.ui.activities.CurrentBoostBagActivity
import com.albebex.wireless.ui.activities.MySummaryActivity
import com.albebex.wireless.ui.activities.PayNowActivity
import com.albebex.wireless.widgets.font.DishTextViewMediumFont
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import qa.AssetReader
import ra.CoinsViewModel
import wh.RemoteConfig
import y7.AnalyticsEvent

class EarnedPointsFragment : BaseBindingFragment() {
    /**
     * These three values are updated only on a success result that has non-null `totalpoints`; the
     * credit pair also needs a non-null conversion value.
     */
    private var totalPoints: Int = 0
    private var creditValue: Double = 0.0
    private var creditText: String = "0.00"

    private val eventTracker: AnalyticsTracker2 by inject()
    private val accountRepository: AccountInfo by inject()
    private val viewModel: CoinsViewModel by sharedViewModel()
    private val remoteConfig: RemoteConfig =
        ComposeUtils.getRemoteConfig(AppContext)

    companion object {
        const val initialIndex = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onResume() {
        super.onResume()
        // `data` can be null, so the label below reads through a safe call. The success branch
        // later rewrites the same label.
        val data = Gson().fromJson(
            remoteConfig.getString("redeem_coins_conditions"),
            RedeemCoinsConditions::class.java
        )
        binding.tvPointsDesc.text = "$1 = ${data?.dollarToCoinsValue} coins"

        binding.offerRedeem.setOnClickListener {
            activity?.let { activity ->
                CurrentBoostBagActivity.newInstance(activity)
            }
        }
        //Analytics code
        val intent = activity?.intent
        intent?.let {
            // The event is logged on every resume unless the launching intent sets
            // `IS_SAVINGS_SELECTED` to true. If there is no intent, nothing is logged.
            if (!it.getBooleanExtra("IS_SAVINGS_SELECTED", false)) {
                eventTracker.trackEvent(AnalyticsEvent.EARNED_COINS)
            }
        }

        // The cast below requires the host to be `MySummaryActivity`; any other host throws
        // `ClassCastException` for delinquent accounts.
        if (accountRepository.accountStatus.equals("DELINQUENT", ignoreCase = true)) {
            (activity as MySummaryActivity).setActionText(
                binding.delinquentAccount.delinquentText as DishTextViewMediumFont,
                getString(R.string.pay_now)
            )
            binding.delinquentAccountLayout.visibility = View.VISIBLE
            binding.delinquentAccountLayout.setOnClickListener {
                activity?.let { activity -> PayNowActivity.earnedPointsActivity(activity) }
            }

        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so a recreated view can receive a result
        // again. That is why the item decorations are cleared before new ones are added.
        viewModel.pointsResult.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkResult.Success -> {
                    // A null total shows "0" and leaves the credit text and the stored fields
                    // unchanged.
                    if (it.response.totalpoints == null) {
                        binding.tvPoints.text = "0"
                    } else {
                        binding.tvPoints.text =
                            AssetReader.formatPoints(it.response.totalpoints)
                                .toString()
                        val data = Gson().fromJson(
                            remoteConfig.getString("redeem_coins_conditions"),
                            RedeemCoinsConditions::class.java
                        )
                        val figure = data?.dollarToCoinsValue
                        totalPoints = it.response.totalpoints!!
                        if (figure != null) {
                            // The credit is coins divided by coins per dollar. For example, 2500
                            // points with a figure of 100 gives 25.0, shown as "$25.00".
                            val credit = it.response.totalpoints?.toFloat()!! / figure
                            creditText = "%.2f".format(credit).toString()
                            binding.tvCreditValue.text = "$${ creditText}"
                            binding.tvPointsDesc.text =
                                "$1 = ${figure} coins"
                            creditValue = credit.toDouble()
                        }
                    }

                    // Clear any existing item decorations
                    while (binding.rvEarnedActivity.itemDecorationCount > 0) {
                        binding.rvEarnedActivity.removeItemDecorationAt(0)
                    }

                    //set recyclerview
                    val spaceHeightPx =
                        (resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT) * 4
                    val layoutManager = LinearLayoutManager(activity)
                    layoutManager.orientation = RecyclerView.VERTICAL
                    binding.rvEarnedActivity.layoutManager = layoutManager
                    binding.rvEarnedActivity.addItemDecoration(
                        ItemSpacing.SpacingDecoration(
                            spaceHeightPx.toInt()
                        )
                    )
                    // set view visibility
                    with(binding) {
                        earnedCardView.visibility = View.VISIBLE
                        earnHistoryPb.visibility = View.GONE
                        rvEarnedActivity.visibility = View.VISIBLE
                        val pointlist = it.response.pointlist
                        // `pointlist!!` throws if a success response has no list.
                        rvEarnedActivity.adapter = PointsAdapter(pointlist!!, requireActivity())
                    }
                    // The placeholders and the disabled button stay in place until a success
                    // arrives. Only then does the active redeem button appear.
                    with(binding){
                        pointsShimmer.visibility = View.GONE
                        creditValueShimmer.visibility = View.GONE
                        disabledBtn.visibility = View.GONE
                        offerRedeem.visibility = View.VISIBLE
                    }

                }

                else -> {}
            }
        }


    }

    override fun inflateBinding() = FragmentEarnedPointsBinding.inflate(layoutInflater)

}
