/*
 * Shows a settings screen whose sections come from a JSON value in remote config, parsed into
 * SettingsDO. The plan-and-payment, account, preferences, security and legal sections each get a
 * title and a vertical RecyclerView with a SettingsAdapter that reports item events back to this
 * activity. populateSettings runs from onCreate and again on every onResume, hiding the scroll
 * content behind shimmer frames while it works. onResume also logs the screen view and, when the
 * session repository reports delinquency, shows a clickable banner. Click listeners and result
 * callbacks are built with this activity and an integer.
 */
package com.albebex.wireless.ui.screens.settings

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.albebex.wireless.boostone.R
import com.albebex.wireless.font.DishTextViewRegularFont
import com.albebex.wireless.model.remoteconfig.SettingsDO
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.SnackbarLayout
import com.squareup.moshi.Moshi
import adapters.SettingsAdapter
import adapters.SettingsItemListener
import analyticsevents.AnalyticsPage
import base.BaseActivity
import databinding.ActivitySettingsBinding
import decorations.SpacingItemDecoration
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as f_2
import settingsui.DebugInfoLongClickListener
import settingsui.SettingsClickListener
import settingsui.SettingsResultCallback
import settingsui.SnackbarCloseListener
import tracking.ScreenTracker
import utils.BuildConfigFlags
import utils.FormatUtils
import utils.GreyLineScrollListener

/**
 * Implements SettingsItemListener so that it can be passed as the listener argument of every
 * SettingsAdapter built in populateSettings.
 */
class SettingsActivity : BaseActivity(), SettingsItemListener {

    /** Initialization **/

    private val sessionManager by lazy { baseSessionManager() }
    private val tracker by lazy { analyticsTracker() }

    /**
     * Both launchers use the StartActivityForResult contract and are registered as fields, before
     * the activity starts, as registerForActivityResult requires; they differ only in the integer
     * given to SettingsResultCallback.
     */
    private val firstResultLauncher =
        registerForActivityResult(
            f_2(),
            SettingsResultCallback(this, 0)
        )

    private val secondResultLauncher =
        registerForActivityResult(
            f_2(),
            SettingsResultCallback(this, 1)
        )

    /**
     * Stays null when the remote config string fails to parse; every section then gets a null
     * title and a null adapter.
     */
    private var settings: SettingsDO? = null

    /**
     * Rebuilds all five sections from scratch on each call, reading the config string and
     * assigning fresh layout managers and adapters, so repeated calls replace rather than append
     * content.
     */
    private fun populateSettings() {
        setShimmerVisible(true)
        val configStore = remoteConfigStore()
        val moshi: Moshi = configStore.moshi
        val jsonString = configStore.appConfig.getString("settings_new")
        // Malformed JSON throws and is caught here; a JSON null yields null from fromJson without
        // throwing, and both cases leave the screen with empty sections.
        settings = try {
            moshi.adapter(SettingsDO::class.java).fromJson(jsonString)
        } catch (e: Exception) {
            Log.e("Moshi", "parseSafely(): cannot parse an object <SettingsDO>", e)
            null
        }

        val paymentPlanAndPayment = settings?.planAndPayment

        binding.tvPaymentPlan.text = paymentPlanAndPayment?.title

        val paymentLinearLayoutManager = LinearLayoutManager(this)
        paymentLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.settingsPaymentsRv.layoutManager = paymentLinearLayoutManager
        val paymentLinks = paymentPlanAndPayment?.appLinksList
        // Because this method runs again on every resume, the count check keeps spacing
        // decorations from stacking; without it each resume would add another
        // SpacingItemDecoration and widen the gaps.
        if (binding.settingsPaymentsRv.itemDecorationCount == 0) binding.settingsPaymentsRv.addItemDecoration(SpacingItemDecoration(this))
        // A missing link list sets the adapter to null, which clears any rows shown by an earlier
        // call.
        binding.settingsPaymentsRv.adapter =
            paymentLinks?.let { SettingsAdapter(this, it, this) }

        val accountAndPayment = settings?.account

        binding.tvAccount.text = accountAndPayment?.title

        val accLinearLayoutManager = LinearLayoutManager(this)
        accLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.settingsProfileRv.layoutManager = accLinearLayoutManager
        if (binding.settingsProfileRv.itemDecorationCount == 0) binding.settingsProfileRv.addItemDecoration(SpacingItemDecoration(this))

        // Create a filtered list by excluding items with ID "SAVEDDEALS" or "REDEMPTIONS"
        val accOldLinks = accountAndPayment?.appLinksList
        // The match is exact and case-sensitive, so for ids [PROFILE, SAVEDDEALS, REDEMPTIONS]
        // only PROFILE reaches the adapter.
        val filteredAccLinks = accOldLinks?.filter { it.id != "SAVEDDEALS" && it.id != "REDEMPTIONS" }

        // Set the filtered list to the adapter
        binding.settingsProfileRv.adapter = filteredAccLinks?.let {
            SettingsAdapter(this, it, this)
        }

        val preferencesAndPayment = settings?.preferences

        binding.tvPreferences.text = preferencesAndPayment?.title

        val prefLinearLayoutManager = LinearLayoutManager(this)
        prefLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.settingsPreferencesRv.layoutManager = prefLinearLayoutManager

        if (binding.settingsPreferencesRv.itemDecorationCount == 0) binding.settingsPreferencesRv.addItemDecoration(SpacingItemDecoration(this))

        val preferenceLinks = preferencesAndPayment?.appLinksList
        binding.settingsPreferencesRv.adapter =
            preferenceLinks?.let { SettingsAdapter(this, it, this) }

        val securityAndPayment = settings?.security

        binding.tvSecurity.text = securityAndPayment?.title

        val secLinearLayoutManager = LinearLayoutManager(this)
        secLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.settingsSecurityRv.layoutManager = secLinearLayoutManager
        if (binding.settingsSecurityRv.itemDecorationCount == 0) binding.settingsSecurityRv.addItemDecoration(SpacingItemDecoration(this))
        val securityLinks = securityAndPayment?.appLinksList
        binding.settingsSecurityRv.adapter =
            securityLinks?.let { SettingsAdapter(this, it, this) }

        val legalAndPayment = settings?.legal

        binding.tvLegal.text = legalAndPayment?.title

        val legLinearLayoutManager = LinearLayoutManager(this)
        legLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        binding.settingsLegalRv.layoutManager = legLinearLayoutManager
        if (binding.settingsLegalRv.itemDecorationCount == 0) binding.settingsLegalRv.addItemDecoration(SpacingItemDecoration(this))
        val legLinks = legalAndPayment?.appLinksList
        binding.settingsLegalRv.adapter =
            legLinks?.let { SettingsAdapter(this, it, this) }

        setShimmerVisible(false)
    }

    // ---
    // [ Initialization - OnCreate ]-------------------------------------------------------------------------------------------
    // ---

    lateinit var binding: ActivitySettingsBinding

    /**
     * binding must be assigned before populateSettings runs, since every section write goes
     * through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_settings, null, false)
        binding = ActivitySettingsBinding.bind(root)
        setContentView(root)

        // Only versionName is read from the returned package info.
        var version = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)

        binding.versionTv.text = "Version: " + version.versionName
        // The long-press debug listener is attached only when the build flag is set; otherwise a
        // long press on the version text does nothing.
        if (BuildConfigFlags.DEBUG_INFO_ENABLED) {
            binding.versionTv.setOnLongClickListener(DebugInfoLongClickListener(this))
        }
        populateSettings()
        binding.backArrow.setOnClickListener(SettingsClickListener(this, 0))
        binding.tvActionbar.setOnClickListener(SettingsClickListener(this, 1))

        // The listener receives the divider's grey line, the number 1 and this activity.
        binding.settingNestedScrollView.setOnScrollChangeListener(
            GreyLineScrollListener(
                binding.divider.greyLine,
                1,
                this
            )
        )
    }

    /** Lifecycle **/

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Consumes the action_settings item by returning true without further work; other items go to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        return if (item.itemId == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * On first launch onCreate and onResume both call populateSettings, so the config is parsed
     * twice before the screen settles.
     */
    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(analyticsTracker(), AnalyticsPage.Settings)
        populateSettings()

        // When delinquent, the pay-now string is highlighted inside the banner text, and the
        // banner is shown and given its own click listener.
        if (sessionRepository().isDelinquent()) {
            FormatUtils.highlightText(
                this,
                binding.delinquentAccount.delinquentText,
                getString(R.string.pay_now)
            )
            binding.delinquentAccountLayout.visibility = View.VISIBLE

            binding.delinquentAccountLayout.setOnClickListener(SettingsClickListener(this, 2))
        }
    }

    /**
     * The two shimmer frames always take the opposite visibility to the scroll view, so only
     * placeholders or only content are shown.
     */
    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            binding.profileShimmerFrameLayout.visibility = View.VISIBLE
            binding.preferencesShimmerFrameLayout.visibility = View.VISIBLE
            binding.settingNestedScrollView.visibility = View.GONE
        } else {
            binding.profileShimmerFrameLayout.visibility = View.GONE
            binding.preferencesShimmerFrameLayout.visibility = View.GONE
            binding.settingNestedScrollView.visibility = View.VISIBLE
        }
    }

    /**
     * The RelativeLayout parameter is the snackbar's anchor view, and context is used only for the
     * screen density.
     */
    fun showSnackbar(binding: RelativeLayout, message: String, context: SettingsActivity) {
        // The text is left empty because the message is written into the custom view inflated
        // below.
        val snackbar = Snackbar.make(binding, "", Snackbar.LENGTH_SHORT)
        val snackbarBinding =
            layoutInflater.inflate(R.layout.snackbar_view, null, false)

        // Looks up a required child of the inflated snackbar layout
        fun <T : View> requireChild(id: Int): T =
            snackbarBinding.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + snackbarBinding.resources.getResourceName(id)
                )

        // The check icon is looked up only so that a missing view throws at once, like the close
        // icon and text.
        requireChild<ImageView>(R.id.check)
        val ivClose = requireChild<ImageView>(R.id.iv_close)
        val tvSnackbar = requireChild<DishTextViewRegularFont>(R.id.tv_snackbar)

        val snackbarView = snackbar.view

        // A transparent background lets the inflated layout's own styling show through.
        snackbarView.setBackgroundColor(Color.TRANSPARENT)

        tvSnackbar.text = message
        val snackbarLayout = snackbarView as SnackbarLayout
        // Converts 70 dp to pixels as 70 × densityDpi / 160; at 480 dpi that is 70 × 3 = 210 px.
        val actualHeight = (70 * (context.resources.displayMetrics.densityDpi / 160f)).toInt()

        // These 16s are raw pixels, not dp, so the visual padding shrinks as density grows.
        snackbarLayout.setPadding(16, 0, 16, 0)
        // The cast expects the snackbar to sit in a FrameLayout parent and throws
        // ClassCastException otherwise.
        val params = snackbarLayout.layoutParams as FrameLayout.LayoutParams
        params.height = actualHeight
        snackbarLayout.layoutParams = params

        ivClose.setOnClickListener(SnackbarCloseListener(snackbar, 0))

        // Index 0 places the custom view before the snackbar's default children.
        snackbarLayout.addView(snackbarBinding, 0)
        snackbar.show()
    }
}
