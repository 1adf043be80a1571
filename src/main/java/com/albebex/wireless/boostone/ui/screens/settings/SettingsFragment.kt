package com.albebex.wireless.boostone.ui.screens.settings

import A2.b_2
import account.AccountInitializer
import analytics.AboutViewModel
import analytics.AnalyticsTracker
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import callbacks.SettingsCallback
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.core.model.remoteconfig.Option
import com.albebex.wireless.boostone.core.model.remoteconfig.OptionsSection
import com.albebex.wireless.boostone.ui.setupToolbar
import databinding.SettingsBinding
import databinding.ToolbarBinding
import features.FeatureFlags
import flowutils.collectWithLifecycle
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.K_2
import navigation.navigate
import navigation.openLink
import navigation.showError
import observers.ValueObserver
import remoteconfig.RemoteConfigHolder
import results.ResultAdapter
import settingsui.OptionsBinder
import settingsui.SettingsInitializer
import settingsui.ShipmentsSummaryViewModel
import settingsui.StateObserver
import settingsui.ViewModelInitializer
import subscription.AccountViewModel
import subscription.AuthViewModel
import subscription.SubscriptionViewModel
import tracking.ActivationScreen

/**
 * Fragment class for the [SettingsFragment].
 */
class SettingsFragment : Fragment(R.layout.fragment_settings) {
    private val settingsViewModel: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsInitializer(this, 3))
    private val remoteConfig: RemoteConfigHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsInitializer(this, 4))
    private val aboutViewModel: AboutViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsInitializer(this, 5))
    private val sessionManager: Any by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsInitializer(this, 6))
    private val shipmentsViewModel: ShipmentsSummaryViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(2, this, SettingsInitializer(this, 7)),
    )
    private val accountViewModel: AccountViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        AccountInitializer(29, this, SettingsInitializer(this, 0)),
    )
    private val subscriptionViewModel: SubscriptionViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(0, this, SettingsInitializer(this, 1)),
    )
    private val authViewModel: AuthViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(1, this, SettingsInitializer(this, 2)),
    )

    override fun onResume() {
        super.onResume()
        settingsViewModel.trackScreen(ActivationScreen.Settings, null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Bind the views, remembering the id of the first one that is missing
        var missingId = 2131362075
        val binding =
            run bind@{
                val labelText = b_2.a(2131362075, view) as TextView? ?: return@bind null
                missingId = 2131362214
                b_2.a(2131362214, view) as ScrollView? ?: return@bind null
                missingId = 2131363176
                val optionsContainer = b_2.a(2131363176, view) as LinearLayout? ?: return@bind null
                missingId = 2131363408
                val toolbarView = b_2.a(2131363408, view) ?: return@bind null
                val toolbar = ToolbarBinding.bind(toolbarView)
                missingId = 2131363530
                val footerContainer = b_2.a(2131363530, view) as LinearLayout? ?: return@bind null
                missingId = 2131363531
                val footerText = b_2.a(2131363531, view) as TextView? ?: return@bind null
                SettingsBinding(view as LinearLayout, labelText, optionsContainer, toolbar, footerContainer, footerText)
            } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        setupToolbar(binding.toolbar)

        val remoteConfigHolder = remoteConfig
        val moshi = remoteConfigHolder.moshi()
        val json = remoteConfigHolder.config.getString("settings_options")
        val options: Array<OptionsSection>? =
            try {
                moshi.adapter(Array<OptionsSection>::class.java).fromJson(json)
            } catch (e: Exception) {
                Log.e("Moshi", "parseSafely(): cannot parse an object <OptionsSection[]>", e)
                null
            }

        if (options == null) {
            showError(finishOnDismiss = true)
        } else {
            val accountRef = K_2<Any?>()
            val subscriptionFlag = G_2()
            val summaryRef = K_2<Any?>()
            val binder = OptionsBinder(accountRef, this, binding, options, subscriptionFlag, summaryRef)
            accountViewModel.accountState.collectWithLifecycle(viewLifecycleOwner, StateObserver(accountRef, binder, 0))
            if (FeatureFlags.isEnabled()) {
                subscriptionViewModel.subscriptionState.collectWithLifecycle(
                    viewLifecycleOwner,
                    SettingsCallback(1, subscriptionFlag, binder),
                )
                shipmentsViewModel.summaryState.value.collectWithLifecycle(
                    viewLifecycleOwner,
                    StateObserver(summaryRef, binder, 1),
                )
            } else {
                authViewModel.authState.observe(
                    viewLifecycleOwner,
                    ValueObserver(ResultAdapter(2, subscriptionFlag, binder), 5),
                )
            }
        }

        // version
        val context: Context = requireActivity()
        val packageInfo: PackageInfo =
            if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
        (binding.appVersion as TextView).text = getString(R.string.label_item_app_version, packageInfo.versionName)
        // The build info holder is resolved around the fixed build number
        aboutViewModel
        (binding.buildNumber as TextView).text = getString(R.string.bootstrap_and_version, 51)
        aboutViewModel
    }

    companion object {
        @JvmStatic
        fun SettingsFragment.openOptionLink(option: Option) {
            settingsViewModel.trackEvent(option.trackingName, ActivationScreen.Settings)
            option.link?.let { openLink(it) }
        }

        @JvmStatic
        fun SettingsFragment.openOptionScreen(
            option: Option,
            id: Int,
        ) {
            settingsViewModel.trackEvent(option.trackingName, ActivationScreen.Settings)
            navigate(id, null)
        }
    }
}
