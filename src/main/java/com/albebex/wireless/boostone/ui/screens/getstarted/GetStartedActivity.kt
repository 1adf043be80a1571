/*
 * Shows the first onboarding screen with a sign-in button, a join button and a terms notice.
 * onCreate inflates the layout and, on Android 13 and later, asks for notification permission if
 * it is not yet granted. It then sets the button labels, the join button's visibility and the
 * terms notice from remote config values read through remoteConfigHolder. Each button tap records
 * a click through the injected AnalyticsTracker and then starts the login or activation flow.
 * onResume records the screen view.
 */
package com.albebex.wireless.boostone.ui.screens.getstarted

import analytics.AnalyticsTracker
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import base.BaseActivity
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.remoteconfig.GetStartedDetails
import databinding.GetStartedBinding
import org.koin.android.ext.android.inject
import tracking.ActivationScreen.GetStarted
import tracking.ButtonEvent
import util.handleLoginClick
import util.linkify
import util.navigateActivation
import util.openPrivacyPolicy
import util.openTerms
import util.trackResume

/**
 * activity containing initial onboarding screen with the 'Get Started' and 'Join' buttons
 */
class GetStartedActivity : BaseActivity() {
    /**
     * Assigned in onCreate, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: GetStartedBinding
    val viewModel by inject<AnalyticsTracker>()

    public override fun setupViews() {}

    override fun onResume() {
        super.onResume()
        trackResume()
        viewModel.trackScreen(screen = GetStarted, source = null)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GetStartedBinding.inflate(layoutInflater)
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions skip the request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // ask for the notification permission through the push SDK
                com.moengage.pushbase.MoEPushHelper.getInstance()
                com.moengage.pushbase.internal.PushHelper.getInstance().requestPushPermission(
                    this,
                    true,
                    mapOf("flow" to "self")
                )
            }
        }
        setContentView(binding.root)

        val getStarted: TextView = binding.primaryButton
        val joinNow: TextView = binding.secondaryButton

        // Stays null if parsing throws or the adapter yields null, and then both buttons keep the
        // labels from the layout.
        var getStartedDetails : GetStartedDetails?= null
        val configHolder = remoteConfigHolder
        val jsonParser = configHolder.jsonParser
        val detailsJson = configHolder.remoteConfig.getString("get_started_screen_details")
        // A parse failure is logged and swallowed, so a malformed config value only leaves the
        // default labels instead of stopping onCreate.
        try {
            getStartedDetails = jsonParser.adapter(GetStartedDetails::class.java).fromJson(detailsJson)
        } catch (e: Exception) {
            Log.e("Moshi", "parseSafely(): cannot parse an object <GetStartedDetails>", e)
        }
        getStartedDetails?.let {
            getStarted.text = it.signInButton
            joinNow.text = it.joinUsButton
        }


        // The click is recorded for this screen before handleLoginClick starts the login flow.
        getStarted.setOnClickListener {
            viewModel.trackClick(
                screen = GetStarted,
                name = ButtonEvent.getStartedButtonname,
                source = null
            )
            handleLoginClick(this)
        }

        // The join button follows the same pattern: it records its own button name and then calls
        // navigateActivation.
        joinNow.setOnClickListener {
            viewModel.trackClick(
                screen = GetStarted,
                name = ButtonEvent.joinBoostButtonName,
                source = null
            )
            navigateActivation(this)
        }

        // The click listener is attached either way, and this flag only controls visibility. GONE
        // also removes the button's layout space, unlike INVISIBLE.
        if (remoteConfigHolder.remoteConfig.getBoolean("join_now_enabled")) {
            joinNow.visibility = View.VISIBLE
        } else {
            joinNow.visibility = View.GONE
        }

        val termsText: TextView = binding.termsText
        // When enabled, linkify makes the two string resources tappable, opening the terms or the
        // privacy notice, and the trailing lambda underlines each link's text paint.
        if (remoteConfigHolder.remoteConfig.getBoolean("show_terms_and_privacy_notice")) {
            termsText.visibility = View.VISIBLE
            termsText.linkify(
                getString(R.string.terms_links_list_hint) to {
                    openTerms(
                        this
                    )
                },
                getString(R.string.privacy_Notice) to {
                    openPrivacyPolicy(
                        this
                    )
                },
            ) { textPaint ->
                textPaint.isUnderlineText = true
            }
        } else {
            termsText.visibility = View.GONE
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate and the restore of saved state complete, so analyticsHelper is
        // initialized only once the screen is fully built.
        analyticsHelper.initialize()
    }
    companion object{
        const val  DEFAULT_FLAG=0
    }
}
