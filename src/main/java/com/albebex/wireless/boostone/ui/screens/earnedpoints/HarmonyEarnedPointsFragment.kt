/*
 * Shows the earned coins screen. `onViewCreated` binds the layout, sets up the toolbar and an
 * empty list, observes the view model's list data and then requests it. `onResume` reads the
 * redeem conditions from remote config, sets the redeem hint and button, records the screen view
 * and, for a delinquent account, shows a two-colour banner.
 */
package com.albebex.wireless.boostone.ui.screens.earnedpoints

import databinding.FragmentEarnedAmountBinding

import analytics.AnalyticsTracker
import config.RemoteConfigHolder

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.SpannableUtils

import com.squareup.moshi.Moshi

import com.albebex.wireless.boostone.model.RedeemCoinsConditions

import adapters.EarnedPointsAdapter

import points.EarnedPointsClickListener
import points.EarnedPointsListObserver

import config.FeatureFlags
import features.FeatureFlagsImpl

import observers.FunctionObserver

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import screens.ActivationScreen

import points.EarnedPointsViewModel

import base.BaseActivity

open class HarmonyEarnedPointsFragment : Fragment(R.layout.fragment_earned_amount) {

    companion object {
        /**
         * Starting value of `scrollPosition`.
         */
        const val DEFAULT_INDEX = 0

    }

    /**
     * Assigned in `onViewCreated`; `onResume` reads it, relying on the fragment lifecycle running
     * `onViewCreated` first.
     */
    lateinit var binding: FragmentEarnedAmountBinding
    private val viewModel: EarnedPointsViewModel by viewModel()

    private val analyticsTracker: AnalyticsTracker by inject()
    var scrollPosition = DEFAULT_INDEX
    var earnedAmount = 0.0
    var defaultAmount = "0.00"
    private val featureFlags: FeatureFlags by inject()
    private val moshi: Moshi by inject()
    private val remoteConfig: RemoteConfigHolder by inject()

    override fun onResume() {
        super.onResume()
        with(binding) {

            val redeemCoinsConditionsJson =
                remoteConfig.remoteConfig.getString("redeem_coins_conditions")
            // Any parsing exception is logged and turned into `null`, so bad remote JSON does not
            // crash the screen.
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

            // The redeem button and the banner use the same listener class, differing only in the
            // numeric code: 1 here and 0 for the banner.
            redeemCoinsBtn.setOnClickListener(EarnedPointsClickListener(this@HarmonyEarnedPointsFragment, 1))
            analyticsTracker.trackScreen(ActivationScreen.EarnedCoins, null)

            // The cast throws `ClassCastException` if the injected `FeatureFlags` is not a
            // `FeatureFlagsImpl`.
            if ((featureFlags as FeatureFlagsImpl).isAccountDelinquent()) {
                val activity = activity as BaseActivity
                val delinquentAccountMessage = activity.getString(R.string.delinquent_banner_text)
                val action = getString(R.string.delinquent_banner_action)
                val spannableString = SpannableStringBuilder(delinquentAccountMessage)
                // The first span is applied before the action is appended, so it covers only the
                // message text.
                spannableString.setSpan(
                    ForegroundColorSpan(
                        activity.getColor(R.color.neutral_60),
                    ),
                    0,
                    spannableString.length,
                    0,
                )
                spannableString.append(" $action")

                // Colours only the appended action. For example, with a 20-character message and a
                // 6-character action, the length becomes 27 and the span covers 21 to 27, leaving
                // the space at 20 outside it.
                spannableString.setSpan(
                    ForegroundColorSpan(
                        activity.getColor(R.color.green_60),
                    ),
                    spannableString.length - action.length,
                    spannableString.length,
                    0,
                )
                // `SPANNABLE` keeps the text as a spannable buffer so the colour spans stay in
                // place.
                delinquentAccount.delinquentText.setText(spannableString, TextView.BufferType.SPANNABLE)

                delinquentAccountLayout.isVisible = true

                delinquentAccountLayout.setOnClickListener(
                    EarnedPointsClickListener(this@HarmonyEarnedPointsFragment, 0),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout is already inflated through the `Fragment` constructor, so it is bound here
        // rather than inflated again.
        val binding = FragmentEarnedAmountBinding.bind(view)
        this.binding = binding
        SpannableUtils.setupToolbar(this, binding.toolbar, true, false, emptyList(), getString(R.string.earned_coins_title))

        // Starts empty; the list observer is given this adapter to update when data arrives.
        val earnedPointsAdapter = EarnedPointsAdapter(ArrayList())
        binding.earnedPointsDetail.layoutManager = LinearLayoutManager(view.context)
        binding.earnedPointsDetail.addItemDecoration(
            DividerItemDecoration(
                view.context, DividerItemDecoration.VERTICAL
            )
        )
        binding.earnedPointsDetail.adapter = earnedPointsAdapter

        with(viewModel) {
            // Observing with `viewLifecycleOwner` stops updates once the fragment's view is
            // destroyed, so the observer never touches a stale binding.
            earnedPointsTableList.observe(
                viewLifecycleOwner,
                FunctionObserver(
                    10,
                    EarnedPointsListObserver(
                        binding,
                        this@HarmonyEarnedPointsFragment,
                        earnedPointsAdapter,
                    )
                )
            )

            // Requested after the observer is attached, so the observer receives the posted
            // result.
            fetchEarnedPointsUiModel()
        }
    }
}
