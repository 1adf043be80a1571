/*
 * Shows the rewards-not-received screen, putting the caller's "LINK_LABEL" extra into the issue
 * description and sending clicks to RewardsClickListener with a numeric code per view. On every
 * resume it logs a screen view and, for a delinquent account, shows a pay-now banner. onCreate
 * must set the binding before onResume reads it.
 */
package com.albebex.wireless.ui.screens.rewardsnotreceived

import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.albebex.wireless.boostone.R
import config.FeatureFlags
import databinding.ActivityRewardsNotReceivedBinding
import features.FeatureFlagsImpl
import org.koin.android.ext.android.get
import rewardsui.RewardsClickListener
import tracking.RewardsScreen
import utils.FormatUtils

class RewardsNotReceivedActivity : BaseActivity() {

    // ---
    // [ Initialization - OnCreate ]-------------------------------------------------------------------------------------------
    // ---

    lateinit var binding: ActivityRewardsNotReceivedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent and then bound, so binding and the content view
        // share the same root.
        val root = layoutInflater.inflate(R.layout.activity_rewards_not_received, null, false)
        binding = ActivityRewardsNotReceivedBinding.bind(root)
        setContentView(root)

        // If the extra is absent, the label is null and the description shows no text.
        val deliveryLabel = intent?.getStringExtra("LINK_LABEL")
        binding.issueDescTv.text = deliveryLabel

        // Each view passes its own code (1, 2, 3, and 0 for the banner), and the listener acts on
        // that code.
        binding.backArrowRewards.setOnClickListener(RewardsClickListener(this, 1))
        binding.issueDescTv.setOnClickListener(RewardsClickListener(this, 2))
        binding.backToDealsBtn.setOnClickListener(RewardsClickListener(this, 3))
    }

    // ---
    // [ Lifecycle ]-------------------------------------------------------------------------------------------------------------
    // ---

    override fun onResume() {
        super.onResume()

        analyticsHelper.trackScreen(RewardsScreen.RewardsNotReceived, null)

        // The check runs on each resume, not just in onCreate. The cast throws if Koin supplies a
        // FeatureFlags other than FeatureFlagsImpl.
        if ((get<FeatureFlags>() as FeatureFlagsImpl).isAccountDelinquent()) {
            FormatUtils.highlightText(this, binding.delinquentAccount.delinquentText, getString(R.string.pay_now))
            binding.delinquentAccountLayout.visibility = View.VISIBLE
            binding.delinquentAccountLayout.setOnClickListener(RewardsClickListener(this, 0))
        }
    }
}
