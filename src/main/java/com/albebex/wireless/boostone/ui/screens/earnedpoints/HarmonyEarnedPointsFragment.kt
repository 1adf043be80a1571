package com.albebex.wireless.boostone.ui.screens.earnedpoints

import databinding.FragmentEarnedAmountBinding

import Rc.Y_2

import services.AnalyticsTracker
import services.RemoteConfig
import services.RemoteConfigImpl

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.compose.foundation.gestures.s_2
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.v_2

import com.albebex.wireless.boostone.R

import com.squareup.moshi.Moshi

import remoteconfig.RedeemCoinsConditions

import adapters.EarnedPointsAdapter

import clicks.EarnedPointsClickListener

import flags.FeatureFlags
import flags.FeatureFlagsImpl

import helpers.ToolbarHelper

import observers.FunctionObserver

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import tracking.AnalyticsEvent

import viewmodels.EarnedPointsViewModel

import screens.BoostBaseActivity

open class HarmonyEarnedPointsFragment : Fragment(R.layout.fragment_earned_amount) {

    companion object {
        const val DEFAULT_INDEX = 0

    }

    lateinit var binding: FragmentEarnedAmountBinding
    private val viewModel: EarnedPointsViewModel by viewModel()

    private val analyticsTracker: AnalyticsTracker by inject()
    var scrollPosition = DEFAULT_INDEX
    var earnedAmount = 0.0
    var defaultAmount = "0.00"
    private val featureFlags: FeatureFlags by inject()
    private val moshi: Moshi by inject()
    private val remoteConfig: RemoteConfig by inject()

    override fun onResume() {
        super.onResume()
        with(binding) {

            val redeemCoinsConditionsJson =
                (remoteConfig as RemoteConfigImpl).config.getString("redeem_coins_conditions")
            val redeemCoinsConditions = try {
                moshi.adapter(RedeemCoinsConditions::class.java).fromJson(redeemCoinsConditionsJson)
            } catch (e: Exception) {
                Log.e(
                    "Moshi",
                    "parseSafely(): cannot parse an object <" + RedeemCoinsConditions::class.java.simpleName + ">",
                    e,
                )
                null
            }
            redeemcoins.setText(getString(R.string.redeem_coins_hint, redeemCoinsConditions?.dollarToCoinsValue.toString()))

            redeemCoinsBtn.setOnClickListener(EarnedPointsClickListener(this@HarmonyEarnedPointsFragment, 1))
            analyticsTracker.track(AnalyticsEvent.EarnedCoins, null)

            if ((featureFlags as FeatureFlagsImpl).isAccountDelinquent()) {
                val activity = activity as BoostBaseActivity
                val delinquentAccountMessage = activity.getString(R.string.delinquent_banner_text)
                val action = getString(R.string.delinquent_banner_action)
                val spannableString = SpannableStringBuilder(delinquentAccountMessage)
                spannableString.setSpan(
                    ForegroundColorSpan(
                        activity.getColor(R.color.neutral_60),
                    ),
                    0,
                    spannableString.length,
                    0,
                )
                spannableString.append(" $action")

                spannableString.setSpan(
                    ForegroundColorSpan(
                        activity.getColor(R.color.green_60),
                    ),
                    spannableString.length - action.length,
                    spannableString.length,
                    0,
                )
                delinquentAccount.delinquentText.setText(spannableString, TextView.BufferType.SPANNABLE)

                delinquentAccountLayout.isVisible = true

                delinquentAccountLayout.setOnClickListener(
                    EarnedPointsClickListener(this@HarmonyEarnedPointsFragment, 0),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentEarnedAmountBinding.bind(view)
        this.binding = binding
        ToolbarHelper.setUpToolbar(this, binding.toolbar, Y_2.d(), 22)

        val earnedPointsAdapter = EarnedPointsAdapter(ArrayList())
        binding.earnedPointsDetail.layoutManager = LinearLayoutManager(view.context)
        binding.earnedPointsDetail.addItemDecoration(
            v_2(
                view.context
            )
        )
        binding.earnedPointsDetail.adapter = earnedPointsAdapter

        with(viewModel) {
            earnedPointsTableList.observe(
                viewLifecycleOwner,
                FunctionObserver(
                    10,
                    s_2(
                        binding,
                        this@HarmonyEarnedPointsFragment,
                        earnedPointsAdapter,
                        27
                    )
                )
            )

            fetchEarnedPointsUiModel()
        }
    }
}
