/*
 * Builds the get-started screen. It reads a JSON payload from remote config and parses it with
 * Moshi; if parsing works, the sign-in and join-us button labels are replaced. Two remote booleans
 * decide whether the join-us button and the terms-and-privacy disclaimer appear. Sign-in, link
 * opening and feature flags come from BaseGetStartedActivity. setSignInLoading changes the sign-in
 * button's text while a sign-in is running.
 */
package com.albebex.wireless.boostone.ui.screens.getstarted

import android.os.Bundle
import android.util.Log
import android.view.View
import com.albebex.wireless.app_infinite.ui.setLoading
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.remoteconfig.GetStartedDetails
import databinding.ActivityDiamondGetStartedBinding
import util.linkify
import features.FeatureFlagsImpl
import onboarding.BaseGetStartedActivity
import org.koin.android.ext.android.inject
import remoteconfig.RemoteConfigManager
import config.RemoteConfigHolder as RemoteConfigManagerImpl

class HarmonyGetStartedActivity : BaseGetStartedActivity() {

    lateinit var binding: ActivityDiamondGetStartedBinding

    private val remoteConfigHolder by inject<RemoteConfigManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDiamondGetStartedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This cast reaches the holder's moshi and remoteConfig members. If the injected instance
        // is a different implementation, it throws ClassCastException.
        val config = remoteConfigHolder as RemoteConfigManagerImpl
        val moshi = config.moshi
        val json = config.remoteConfig.getString("get_started_screen_details")
        // Any exception during parsing is logged and produces null. A null model leaves the button
        // labels defined in the layout.
        val model = try {
            moshi.adapter(GetStartedDetails::class.java).fromJson(json)
        } catch (e: Exception) {
            Log.e("Moshi", "parseSafely(): cannot parse an object <GetStartedDetails>", e)
            null
        }

        val signInButton = binding.signInButton
        val joinUs = binding.joinUsButton
        model?.let {
            signInButton.text = it.signInButton
            joinUs.text = it.joinUsButton
        }
        signInButton.setOnClickListener { signIn() }

        joinUs.setOnClickListener { openWebsiteInBrowser(getString(R.string.diamond_join_us_url)) }
        // When the flag is false the button is GONE, so it takes no layout space, not just hidden.
        joinUs.visibility = if ((featureFlags as FeatureFlagsImpl).remoteConfig.getBoolean("join_now_enabled")) View.VISIBLE else View.GONE

        val disclaimer = binding.disclaimer
        if ((featureFlags as FeatureFlagsImpl).remoteConfig.getBoolean("show_terms_and_privacy_notice")) {
            disclaimer.visibility = View.VISIBLE
            // Each pair links a phrase from string resources to the page opened when that phrase
            // is tapped. The trailing lambda turns on underlining.
            disclaimer.linkify(

                Pair(getString(R.string.terms_of_use)) { openWebsiteInBrowser(getString(R.string.diamond_terms_of_use_url)) },
                Pair(getString(R.string.privacy_policy)) { openWebsiteInBrowser(getString(R.string.diamond_privacy_policy_url)) },

                ) { it.isUnderlineText = true }
        } else {
            disclaimer.visibility = View.GONE
        }
    }

    override fun setSignInLoading(isLoading: Boolean) {
        // While loading, the button shows the progress string. Otherwise it goes back to the
        // string resource given by the raw ID.
        val textRes = if (isLoading) R.string.diamond_button_progress else 2132017687
        binding.signInButton.setLoading(textRes, isLoading, 2131100550)
    }
}
