/*
 * Opens the login page in a browser as soon as the activity is created. The login_url value from
 * remote config, extended with deepLinkParams, is passed to LoginLauncher together with a
 * BrowserPicker. The launcher gets a callback that finishes the activity and the
 * loginResultHandler, which only prints the error's stack trace. onResume records the screen view.
 */
package com.albebex.wireless.boostone.ui.screens.login

import analytics.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle

import auth.LoginLauncher
import base.BaseActivity
import browser.BrowserPicker
import com.albebex.wireless.boostone.R
import org.koin.android.ext.android.inject
import tracking.ActivationScreen.Login
import util.withParams

/**
 * activity hosting login screen
 */
class LoginActivity : BaseActivity() {
    private val viewModel by inject<AnalyticsTracker>()

    val loginResultHandler: (Throwable) -> Unit = { error -> error.printStackTrace() }

    public override fun setupViews() {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login)
        val loginUrl = Uri.parse(remoteConfigHolder.remoteConfig.getString("login_url"))
        val finalUrl = loginUrl.withParams(deepLinkParams)
        // A device with no app able to open the URL throws ActivityNotFoundException. It is caught
        // here, so onCreate completes and the activity stays on the login layout.
        try {
            LoginLauncher(this)
                .launch(finalUrl, BrowserPicker(), { finish() }, loginResultHandler)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen(screen = Login, source = null)
    }
    companion object{
        const val  DEFAULT_FLAG=0
    }
}
