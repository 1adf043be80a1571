/*
 * Decides where the app goes after the splash screen. callNextActivity launches a coroutine that
 * fetches a config value and then checks, in order, a remote maintenance flag, the new-user flag,
 * and whether both that config value and a stored auth token are non-empty. The maintenance and
 * new-user routes open their screen and finish. The token route starts no screen; it loads the
 * surcharge for SurchargeObserver and enqueues a city/state worker. Otherwise the session is
 * logged out and login opens.
 */
package com.albebex.wireless.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.AppContext
import base.BaseActivity
import base.SurchargeObserver
import com.albebex.wireless.workers.GetCityStateWorker
import compose.ComposeUtils
import di.dependencyScope
import kotlinx.coroutines.launch
import livedata.LiveDataObserver
import services.SessionRepository
import storage.AccountInfo
import storage.ConfigProvider

/**
 * SplashActivity shows a splash screen and then routes to maintenance, onboarding, home or login
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    // Lazy injection of dependencies
    private val configProvider: ConfigProvider by lazy { dependencyScope().get(ConfigProvider::class, null, null) }
    /**
     * Resolved from the dependency scope on first use and used only by the logout step.
     */
    private val sessionRepository: SessionRepository by lazy { dependencyScope().get(SessionRepository::class, null, null) }
    /**
     * Internal rather than private, so code in this module can read it; it is the same AccountInfo
     * the new-user and token checks use.
     */
    internal val appPreferences: AccountInfo by lazy { dependencyScope().get(AccountInfo::class, null, null) }

    /**
     * The AccountInfo argument is not read; finishing keeps the splash out of the back stack.
     */
    override fun navigateToHome(appPreferences: AccountInfo) {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun callNextActivity() {
        // Run on lifecycleScope, so the checks stop if the activity is destroyed first.
        lifecycleScope.launch {
            // Fetched before any check runs, though only the token check reads it.
            val conversionKey = configProvider.fetchConfig()

            // Check if maintenance screen should be shown
            if (ComposeUtils.remoteConfig(AppContext.instance).getBoolean("show_maintenance_screen")) {
                // Maintenance outranks every other route; return@launch stops the later checks,
                // since finish does not end the coroutine.
                startActivity(Intent(this@SplashActivity, MaintenanceActivity::class.java))
                finish()
                return@launch
            }

            // If first time user, navigate to onboarding
            if (appPreferences.isNewUser()) {
                // The first-login time is stored in epoch milliseconds; apply writes it
                // asynchronously.
                val currentTimeMillis = System.currentTimeMillis()
                val editor = appPreferences.sharedPreferences.edit()
                editor.putLong("FIRST_LOGIN_DATE", currentTimeMillis)
                editor.apply()
                appPreferences.setReminderTime(0L)
                startActivity(Intent(this@SplashActivity, GetStartedActivity::class.java))
                finish()
                return@launch
            }

            // Check if the config value is present and auth token exists
            if (!TextUtils.isEmpty(conversionKey) && !TextUtils.isEmpty(appPreferences.getAuthToken())) {
                // Load the surcharge and observe it
                surchargeViewModel.loadSurcharge()
                // This activity is the lifecycle owner, and SurchargeObserver takes over routing
                // on this path.
                surchargeViewModel.surcharge.observe(
                    this@SplashActivity,
                    LiveDataObserver(SurchargeObserver(this@SplashActivity), 8)
                )

                // WorkManager for city/state retrieval
                val workRequest = OneTimeWorkRequest.Builder(GetCityStateWorker::class.java).build()
                // The return below skips logout and leaves this activity open.
                WorkManager.getInstance(applicationContext).enqueue(workRequest)
                return@launch
            }

            // Otherwise go to login
            sessionRepository.logout()

            // Reached when the config value or the auth token is empty or null, since
            // TextUtils.isEmpty treats null as empty.
            startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
            finish()
        }
    }
}
