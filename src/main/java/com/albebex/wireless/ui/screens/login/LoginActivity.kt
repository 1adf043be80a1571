/*
 * Login screen that, when created, reads a login URL from remote config and builds a deep link
 * from it with loginParams(). It then launches the login flow with empty result and callback
 * handlers. A login screen view is sent to analytics on every resume.
 */
package com.albebex.wireless.ui.screens.login

import H3.DateParser
import P6.BaseActivity
import V5.AnalyticsScreen
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import com.albebex.wireless.R
import i9.LoginCallback
import i9.LoginLauncher
import i9.LoginOptions
import org.koin.android.ext.android.inject
import r.LoginRequest
import y6.Analytics
import y6.RemoteConfig
import y6.RemoteConfigImpl

class LoginActivity : BaseActivity() {

    private val remoteConfig by inject<RemoteConfig>()
    private val analytics by inject<Analytics>()

    override fun onInit() {}

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(AnalyticsScreen.Login, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // This casts to RemoteConfigImpl to reach its config. Any other RemoteConfig bound in Koin
        // makes this line throw ClassCastException.
        val url = Uri.parse((remoteConfig as RemoteConfigImpl).config.getString("login_url"))
        val deepLink = DateParser.withParams(url, loginParams())

        try {
            LoginLauncher(this)
                .launch(
                    LoginRequest(deepLink),
                    LoginOptions(),
                    { },
                    loginCallback
                )
        } catch (e: ActivityNotFoundException) {
            // If no activity can handle the launch, the exception is only printed and the screen
            // stays on its layout.
            e.printStackTrace()
        }

    }

    /**
     * Callback handed to the login launcher.
     */
    private val loginCallback = LoginCallback { _, _, _ -> }

}
