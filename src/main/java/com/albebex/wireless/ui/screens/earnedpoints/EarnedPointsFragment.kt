/*
 * Shows the earned-points wallet screen. onResume parses the redemption conditions from a remote
 * config JSON string into a dollar value per coin, and shows a pay-now banner for delinquent
 * accounts. onViewCreated sets up the activity list, observes the wallet view model and then asks
 * it to load. The observer multiplies coins by the coinValue field, which keeps 0.0 until onResume
 * has parsed the conditions.
 */
package com.albebex.wireless.ui.screens.earnedpoints

import adapters.ActivityAdapter
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemDividerDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.remoteconfig.RedeemCoinsConditions
import com.albebex.wireless.ui.screens.mysummary.MySummaryActivity
import com.squareup.moshi.Moshi
import config.AppConfig
import databinding.EarnedPointsBinding
import events.FragmentEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pointsclicks.FragmentClickListener
import services.EventLogger
import services.RemoteConfigHolder
import services.log
import utils.FormatUtils
import wallet.WalletViewModel

class EarnedPointsFragment : BaseFragment<EarnedPointsBinding>() {

    private val eventLogger by inject<EventLogger>()
    private val appConfig by inject<AppConfig>()
    private val moshi by inject<Moshi>()
    private val remoteConfigStore by inject<RemoteConfigHolder>()

    private var pendingCount: Int = 0
    /**
     * Dollars per coin, the reciprocal of the configured coins-per-dollar rate.
     */
    private var coinValue: Double = 0.0
    private var formattedCredit: String = "0.00"

    private val earnedPointsViewModel: WalletViewModel by viewModel()

    private val activityAdapter = ActivityAdapter(arrayListOf())

    override fun inflateBinding() = EarnedPointsBinding.inflate(layoutInflater)

    override fun onResume() {
        super.onResume()
        // A parse exception is logged and becomes null, so the screen still opens without
        // conditions.
        val redeemCoinsConditions = try {
            moshi.adapter(RedeemCoinsConditions::class.java).fromJson(remoteConfigStore.getConditionsJson())
        } catch (ex: Exception) {
            Log.e("Moshi", "parseSafely(): cannot parse an object <RedeemCoinsConditions>", ex)
            null
        }
        binding.tvPointsDesc.text =
                getString(R.string._1_coins, redeemCoinsConditions?.dollarToCoinsValue.toString())
        // For example, a rate of 100 coins per dollar gives 0.01 dollars per coin.
        redeemCoinsConditions?.dollarToCoinsValue?.let { coinValue = 1.0 / it }
        // The second argument tells the redeem button (1) apart from the delinquent banner (0).
        binding.offerRedeem.setOnClickListener(FragmentClickListener(this, 1))
        eventLogger.log(FragmentEvent.EARNED_POINTS)
        if (appConfig.isDelinquent())
        {
            // The cast requires a MySummaryActivity host; any other host throws
            // ClassCastException.
            FormatUtils.setClickableText(activity as MySummaryActivity, binding.delinquentAccount.delinquentText, getString(R.string.pay_now))
            binding.delinquentAccountLayout.visibility = View.VISIBLE
            binding.delinquentAccountLayout.setOnClickListener(FragmentClickListener(this, 0))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val mLayoutManager = LinearLayoutManager(view.context)
        binding.rvEarnedActivity.apply {
            layoutManager = mLayoutManager
            addItemDecoration(ItemDividerDecoration(view.context))
            adapter = activityAdapter
        }

        earnedPointsViewModel.earnedPointsResponse.observe(viewLifecycleOwner, Observer {
            binding.tvPoints.text = it?.spendableCoins.toString()

            // This local shadows the field. For example, 250 spendable coins at 0.01 gives 2.5,
            // which is then formatted with a dollar sign.
            val coinValue = it?.spendableCoins!!.times(coinValue)
            pendingCount = it?.pendingRedeemCount!!
            formattedCredit = coinValue.formatWithDollar()
            binding.tvCreditValue.text = formattedCredit

            if (it.earnedCoins?.isNotEmpty()!!) {
                activityAdapter.addActivities(ArrayList(it.earnedCoins))
            }

            // The card is shown only while some redemptions are pending.
            if (pendingCount != 0) {
                binding.earnedCardView.visibility = View.VISIBLE
            } else {
                binding.earnedCardView.visibility = View.GONE
            }
        })

        // Loading starts after the observer is registered, so the result reaches it.
        earnedPointsViewModel.loadWallet()
    }
}
