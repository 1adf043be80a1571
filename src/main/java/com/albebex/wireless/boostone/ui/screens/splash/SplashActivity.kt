/*
 * Runs the launch screen. onCreate shows the system splash, registers a shortcut and starts
 * initializeApp in the activity's lifecycle scope. initializeApp reads the cached remote config
 * and offers, and launches a refresh job only for data that is empty, stale or flagged by
 * NavigationHelper. It then waits for those jobs, loads the stored accounts and holds the splash
 * for a minimum time before NavigationHelper picks the next screen. A timeout on the config
 * refresh shows a dialog, but startup still continues with the cached config.
 */
package com.albebex.wireless.boostone.ui.screens.splash

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import dialogs.TimeoutDialog
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import navigation.NavigationHelper
import org.koin.android.ext.android.inject
import remoteconfig.loadConfig
import tracking.ActivationScreen
import splash.InitTask
import splash.appComponent
import util.delayBy
import util.handleResume
import util.inFragmentManager

@SuppressLint("CustomSplashScreen")
open class SplashActivity : BaseActivity() {

    /**
     * initTimeMs is the time onCreate started the coroutine. It is passed through to delaySplash
     * so the minimum splash time is measured from that point.
     */
    private suspend fun initializeApp(initTimeMs: Long) {
        var config = loadConfig(appComponent.configRepo)

        val coroutineTasks = ArrayList<Job>()

        // Refresh the remote config when nothing is cached yet or the cached one is stale.
        if (config.packages.isEmpty() || config.isStale()) {
            // The job reassigns the captured config variable. Navigation sees the new value only
            // because joinAll waits for this job. If the 12-second timeout fires, config keeps the
            // cached value.
            coroutineTasks.add(lifecycleScope.launch {
                awaitInitWithTimeout(InitTask { config = loadConfig(appComponent.configRepo) })
            })
        }

        var offers = appComponent.offersRepo.source.getOffers()
        if (NavigationHelper.shouldRefresh(offers)) {
            // This refresh has no timeout around it, so joinAll waits for as long as getOffers
            // takes.
            coroutineTasks.add(lifecycleScope.launch {
                offers = appComponent.offersRepo.source.getOffers()
            })
        }

        // Wait for all refresh tasks before moving on.
        coroutineTasks.joinAll()

        // Accounts are read only after every refresh job has finished.
        val accounts = appComponent.accountManager.storage.dao.getAll()

        delaySplash(initTimeMs)

        // setupAppUpdateChecker runs only if NavigationHelper invokes this trailing callback.
        NavigationHelper.navigateToNextScreen(this, config, accounts, offers) { setupAppUpdateChecker() }
    }

    /**
     * The TimeoutCancellationException is caught here, so only the task's own work is cancelled.
     * The launched job then completes normally, and initializeApp continues past joinAll after the
     * dialog is shown.
     */
    private suspend fun awaitInitWithTimeout(initTask: InitTask) {
        try {
            withTimeout(12_000L) {
                initTask.run()
            }
        } catch (e: TimeoutCancellationException) {
            showTimeoutDialog()
        }
    }

    // Keeps the splash visible for at least 1.5 seconds to avoid a flicker
    private suspend fun delaySplash(initTimeMs: Long) {
        // A start time of zero falls back to a fixed 1500 ms delay. Any other value hands both the
        // minimum and the start time to delayBy.
        if (initTimeMs == 0L) delay(1500L) else delayBy(1500L, initTimeMs)
    }

    /**
     * The component is resolved on first use without synchronization. The accesses shown run
     * inside lifecycleScope coroutines on the main thread.
     */
    private val appComponent by lazy(mode = LazyThreadSafetyMode.NONE) { applicationContext.appComponent }

    private val analyticsTracker by inject<AnalyticsTracker>()

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionGranted ->
        Log.i(SplashActivity::class.simpleName, "Permission result: $permissionGranted")
    }

    /**
     * init runs when fetching the update info fails, or when no immediate update is available. If
     * an immediate update is available, the update flow starts instead and init is never called.
     */
    private fun checkForAppUpdate(init: () -> Unit) {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnFailureListener { init() }

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                appUpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                )
            } else {
                init()
            }
        }
    }

    private fun showTimeoutDialog() {
        Log.e(
            SplashActivity::class.simpleName,
            "Timed out waiting for the remote config to fetch and the app to initialize fully!"
        )
        TimeoutDialog().inFragmentManager(this, supportFragmentManager)
    }

    private fun setupAppUpdateChecker() {
        // Check for App update
        checkForAppUpdate { /* no update available */ }
    }

    private fun initShortcuts() {
        val termsIntent = Intent(this, SplashActivity::class.java).apply {
            action = "android.intent.action.VIEW"
            data = "https://www.mobileapp.example/terms".toUri()
        }

        // This ID must match the one passed to disableShortcuts below.
        val termsShortcut = ShortcutInfoCompat.Builder(this, "terms_shortcuts")
            .setIntent(termsIntent)
            .setShortLabel(getString(2132018351))
            .addCapabilityBinding("actions.intent.OPEN_APP_FEATURE", "feature", listOf("terms and conditions"))
            .build()

        ShortcutManagerCompat.pushDynamicShortcut(this, termsShortcut)
        // The pushed shortcut is disabled right away
        ShortcutManagerCompat.disableShortcuts(this, listOf("terms_shortcuts"), null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        initShortcuts()
        setContentView(2131558458)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The start time is captured here so that the splash delay counts from creation. The
        // coroutine is cancelled together with the activity's lifecycle.
        lifecycleScope.launch { initializeApp(System.currentTimeMillis()) }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, not only the first one.
        analyticsTracker.trackScreen(ActivationScreen.Splash, null)
        handleResume(this)
    }

    override fun setupViews() {}

    override val isNavigationEnabled: Boolean
        get() = false

    override fun setupObservers() {}

    override fun setupListeners() {}

    companion object {
        const val zero = 0
    }

    private val configRepo by lazy { appComponent.configRepo }
    private val analytics by lazy { analyticsTracker }

}
