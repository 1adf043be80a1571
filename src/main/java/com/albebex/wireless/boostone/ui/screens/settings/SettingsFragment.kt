/*
 * Builds the settings screen from one JSON array in remote config, parsed with Moshi into
 * sections. If parsing fails, an error is shown that finishes the screen on dismiss. If parsing
 * succeeds, the account is loaded and observeData subscribes to it, and every emission makes
 * showOptions clear and rebuild all rows. Each row's tap action comes from createOptionItem, which
 * subclasses may override to use openOptionScreen instead of openOptionLink. The footer always
 * shows the package versionName and a fixed build number.
 */
package com.albebex.wireless.boostone.ui.screens.settings

import account.AccountViewModel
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
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBindings
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.SpannableUtils
import com.albebex.wireless.model.remoteconfig.AppLinks as Option
import com.albebex.wireless.model.remoteconfig.OptionsSection
import config.RemoteConfigHolder
import databinding.SettingsBinding
import databinding.ToolbarBinding
import extensions.observe
import navigation.FragmentNavigator
import navigation.showError
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.ActivationScreen
import wallet.WalletHolder

/**
 * Fragment class for the [SettingsFragment]: the sections and options of remote config `settings_options`, each
 * option opening its link or its screen; the version of the app. [HarmonySettingsFragment] adds the coin screens.
 */
open class SettingsFragment : Fragment(R.layout.fragment_settings) {
    /**
     * Typed as AnalyticsTracker: onResume logs the screen through it, and both companion helpers
     * log each option click through it.
     */
    private val settingsViewModel: AnalyticsTracker by inject()
    /**
     * Supplies the Moshi instance and the raw settings_options string. It is read only in
     * onViewCreated, so a changed config shows only once the view is created again.
     */
    private val remoteConfig: RemoteConfigHolder by inject()

    /** The signed-in account, whose changes show the options again. */
    protected val accountSettingsModel: AccountViewModel by viewModel()

    /** The account's coin balance. */
    protected val balanceModel: WalletHolder by viewModel()

    /** The view model of the host activity, shared with the screens the options open. */
    protected inline fun <reified T : ViewModel> activityModel(): T = getActivityViewModel<T>()

    /**
     * Resolves at once on every call, exactly like activityModel, and caches nothing.
     */
    protected inline fun <reified T : ViewModel> lazyActivityModel(): T = activityModel()

    /** Watches what the options show and shows them ([showOptions]) whenever it changes. */
    protected open fun observeData(binding: SettingsBinding, options: Array<OptionsSection>) {
        // Tied to viewLifecycleOwner, so no rows are built after the view is destroyed. This base
        // version passes 0 coins and a null summary, so a BOOSTCOIN row here always reads "0".
        accountSettingsModel.accountDetails.observe(viewLifecycleOwner) { showOptions(binding, options, it, 0, null) }
    }

    /** Shows each section's title and its options, once the account is known; [boostCoins] is the coin balance,
     *  shown on the coins option. */
    protected fun showOptions(binding: SettingsBinding, options: Array<OptionsSection>, account: Any?, boostCoins: Int, summary: Any?) {
        val container = binding.optionsContainer as LinearLayout
        // Every call rebuilds from scratch. Without this clearing, each new account emission would
        // append a second copy of all rows.
        container.removeAllViews()
        // Clearing comes first, so a null account leaves the list empty rather than showing the
        // previous rows.
        if (account == null) return
        // Sections and options keep their JSON array order, and each section adds one styled title
        // and then one row per option. For example, two sections with three options each give
        // eight views.
        options.forEach { section ->
            container.addView(TextView(requireContext()).apply {
                setTextAppearance(R.style.TextAppearance_Boost_Title)
                text = section.title
            })
            section.appLinksList.forEach { option ->
                val item = createOptionItem(option)
                // Inflated with attachToRoot false, so the container's layout params apply; the
                // row is added explicitly once its texts and click listener are set.
                val row = layoutInflater.inflate(R.layout.settings_option, container, false)
                row.findViewById<TextView>(R.id.option_title).text = option.linkLabel
                // Only the exact id BOOSTCOIN shows a value; every other row gets null text and
                // shows none.
                row.findViewById<TextView>(R.id.option_value).text = if (option.id == "BOOSTCOIN") boostCoins.toString() else null
                // The action was chosen by createOptionItem when the row was built, so a tap only
                // runs it.
                row.setOnClickListener { item.onClick() }
                container.addView(row)
            }
        }
    }

    /** The row of [option]: it opens the option's link. */
    protected open fun createOptionItem(option: Option): OptionItem = option.toOptionItem { openOptionLink(option) }

    /**
     * Lets an override of createOptionItem pair an option with its own tap action.
     */
    protected fun Option.toOptionItem(onClick: () -> Unit) = OptionItem(this, onClick)

    /** An option of the screen and what tapping it does. */
    class OptionItem(val option: Option, val onClick: () -> Unit)

    /**
     * Runs on every resume, so returning from a screen or link that an option opened logs the
     * settings screen again.
     */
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
                // missingId is set before each lookup, so the exception below names the first
                // required view that is absent.
                val labelText = ViewBindings.findChildViewById<View>(view, 2131362075) as TextView? ?: return@bind null
                missingId = 2131362214
                // Only checked for presence; this view is not kept in the binding.
                ViewBindings.findChildViewById<View>(view, 2131362214) as ScrollView? ?: return@bind null
                missingId = 2131363176
                val optionsContainer = ViewBindings.findChildViewById<View>(view, 2131363176) as LinearLayout? ?: return@bind null
                missingId = 2131363408
                val toolbarView = ViewBindings.findChildViewById<View>(view, 2131363408) ?: return@bind null
                val toolbar = ToolbarBinding.bind(toolbarView)
                missingId = 2131363530
                val footerContainer = ViewBindings.findChildViewById<View>(view, 2131363530) as LinearLayout? ?: return@bind null
                missingId = 2131363531
                val footerText = ViewBindings.findChildViewById<View>(view, 2131363531) as TextView? ?: return@bind null
                SettingsBinding(view as LinearLayout, labelText, optionsContainer, toolbar, footerContainer, footerText)
            } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        SpannableUtils.setupToolbar(this, binding.toolbar, false, true, emptyList(), null)

        val remoteConfigHolder = remoteConfig
        val moshi = remoteConfigHolder.moshi
        val json = remoteConfigHolder.remoteConfig.getString("settings_options")
        val options: Array<OptionsSection>? =
            try {
                // Any parsing exception is caught and logged, leaving options null.
                moshi.adapter(Array<OptionsSection>::class.java).fromJson(json)
            } catch (e: Exception) {
                Log.e("Moshi", "parseSafely(): cannot parse an object <OptionsSection[]>", e)
                null
            }

        // A null result shows the error, and in that case the account is never loaded and no rows
        // are built.
        if (options == null) {
            showError(finishOnDismiss = true)
        } else {
            // The account is requested just before it is observed; showOptions draws nothing until
            // a non-null account arrives.
            accountSettingsModel.loadAccount()
            observeData(binding, options)
        }

        // version
        val context: Context = requireActivity()
        // API 33 added the PackageInfoFlags overload and deprecated the int-flag one, so each
        // branch uses the call suited to its level. Flags of 0 request no extra package data.
        val packageInfo: PackageInfo =
            if (Build.VERSION.SDK_INT >= 33) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
        (binding.appVersion as TextView).text = getString(R.string.label_item_app_version, packageInfo.versionName)
        (binding.buildNumber as TextView).text = getString(R.string.bootstrap_and_version, 51)
    }

    companion object {
        @JvmStatic
        fun SettingsFragment.openOptionLink(option: Option) {
            // The click is logged under the option's id before its redirectUrl is opened.
            settingsViewModel.trackClick(ActivationScreen.Settings, option.id, null)
            FragmentNavigator.openUrl(requireActivity(), option.redirectUrl)
        }

        @JvmStatic
        fun SettingsFragment.openOptionScreen(
            option: Option,
            id: Int,
        ) {
            settingsViewModel.trackClick(ActivationScreen.Settings, option.id, null)
            // Logs the click the same way as openOptionLink, then navigates to destination id with
            // no arguments.
            FragmentNavigator.navigate(this, id, null)
        }
    }
}
