/*
 * Hosts the home screen: it wires bottom-tab navigation to the nav host fragment, starts the
 * IronSource and Tapjoy SDKs, and shows the first-launch tutorial, the missing-email dialog and
 * the reward pop-up over the fragments. The rewarded-video flow spans two callbacks.
 * onRewardedVideoAdRewarded stores the placement and logs coins. onRewardedVideoAdClosed then uses
 * it to claim the reward, refresh the home fragment and show the earnings pop-up. The tab to open
 * comes from the "DL_SELECTED_TAB" intent extra, read on resume and on new intents. binding and
 * navController are set in onCreate, and the later lifecycle and SDK callbacks rely on them.
 */
package com.albebex.wireless.ui.screens.home

import analytics.AnalyticsEvent
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.map
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import base.BaseActivity
import com.albebex.wireless.boostone.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ironsource.adapters.supersonicads.SupersonicConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.tapjoy.TJActionRequest
import com.tapjoy.TJError
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.Tapjoy
import databinding.ActivityHomeBinding
import dependencies.ActivityDependency
import drawables.DrawableLoader
import homescreen.ChallengeActionListener
import homescreen.EmailDialogClickListener
import homescreen.HomeClickListener
import homescreen.HomeNavigationListener
import homescreen.HomeViewModel
import homescreen.RefreshListener
import java.util.Hashtable
import mappers.RewardsMapper
import observers.LiveDataObserver
import repositories.RewardsRepository
import services.AnalyticsTracker
import services.AsappHolder
import services.AsappManager
import services.RemoteConfigRepository
import services.RemoteConfigStore
import startup.ApplicationStartup
import storage.savePrefBoolean
import text.StringCheck
import text.StringMatcher
import uiutils.WindowUtils
import userdata.UserPrefs
import viewmodels.ViewModelLoader

class HomeActivity : BaseActivity(), RewardedVideoListener, TJPlacementListener,
    HomeNavigationListener {
    /**
     * Set in onCreate from the nav host fragment's controller and wired to the bottom navigation,
     * so it can only be used after onCreate.
     */
    lateinit var navController: NavHostController

    /**
     * SYNCHRONIZED makes each dependency build once even if it is first read from more than one
     * thread. chatSdkLazy is read only in onCreate when the chat flag is on, and rewardTrackerLazy
     * only when a reward is claimed.
     */
    val chatSdkLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityDependency(this, 21))
    val rewardTrackerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityDependency(this, 22))

    /**
     * NONE skips locking, so the first read must happen on a single thread; all shown reads are in
     * onCreate and onResume.
     */
    val homeViewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelLoader(this, 9))

    lateinit var binding: ActivityHomeBinding

    /**
     * Sent as the reward id when a reward is claimed; null is sent as "0".
     */
    var rewardId: String? = null

    /**
     * Hand-off between the two rewarded-video callbacks: set when a reward is granted, then read
     * and cleared when the ad closes, so one grant is claimed at most once.
     */
    var pendingPlacement: Placement? = null

    var popUpSound: MediaPlayer? = null

    var tjPlacement: TJPlacement? = null
    var tjPlacementSecondary: TJPlacement? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first creation in the process stamps the time; later creations keep the earlier
        // value.
        if (ApplicationStartup.loadTime == null) {
            ApplicationStartup.loadTime = System.currentTimeMillis()
        }
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val appKey: String? = (remoteConfigStore as RemoteConfigStore).config.getString("ironsource_app_key")

        // The listener, client-side callbacks and both user ids are set before IronSource.init, so
        // they are already in place when init runs.
        IronSource.setRewardedVideoListener(this)
        // Get current SupersonicConfig Instance to config
        val config = SupersonicConfig.getConfigObj()
        config.setClientSideCallbacks(true)
        val userId = (userPrefs as UserPrefs).userId()
        IronSource.setUserId(userId)
        IronSource.setDynamicUserId(userId)

        // init the IronSource SDK
        IronSource.init(this, appKey)

        val navHost =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHost.navController

        val navView: BottomNavigationView = binding.bottomNavigation
        navView.setupWithNavController(navController)

        // A missing key counts as a first launch. The flag is cleared right away rather than when
        // the tutorial ends, so the tutorial appears only once even if the app is closed partway
        // through.
        if ((userPrefs as UserPrefs).prefs.getBoolean("IS_FIRST_LAUNCH", true)) {
            // A clickable overlay consumes touches, so the screen beneath cannot be used while the
            // tutorial shows.
            binding.tutorials.isFocusable = true
            binding.tutorials.isClickable = true
            val paint: Paint = binding.homeTutorial.tvTitle1.paint
            // The gradient spans the measured width of the title string horizontally and the text
            // size vertically; REPEAT tiles it for any glyphs past that box.
            val width = paint.measureText(getString(R.string.home_tutorial_title))
            val textShader: Shader = LinearGradient(
                0f, 0f, width, binding.homeTutorial.tvTitle1.textSize, Color.parseColor("#FE6100"), Color.parseColor(
                    "#FEB800"
                ), Shader.TileMode.REPEAT
            )
            binding.homeTutorial.tvTitle1.paint.shader = textShader
            binding.homeTutorial.root.visibility = View.VISIBLE
            binding.homeTutorial.skipTutorialBtn.setOnClickListener(HomeClickListener(this, 0))
            binding.homeTutorial.nextBtn.setOnClickListener(HomeClickListener(this, 1))

            (userPrefs as UserPrefs).prefs.savePrefBoolean("IS_FIRST_LAUNCH", false)
        }

        // ViewModel
        val rewardsRepository = (homeViewModelLazy.value as HomeViewModel).rewardsRepository as RewardsRepository
        // Rewards pass through RewardsMapper before reaching the refresh listener. Observing with
        // this activity as owner ties the subscription to its lifecycle.
        rewardsRepository.rewards().map(RewardsMapper)
            .observe(this, LiveDataObserver(10, RefreshListener(this, 0)))


        // Validate that the integration is setup correctly
        IntegrationHelper.validateIntegration(this)
        // The reward pop-up starts hidden and is shown only from onRewardedVideoAdClosed.
        binding.pointsPopUp.visibility = View.GONE

        (homeViewModelLazy.value as HomeViewModel).showStreamButton
            .observe(this, LiveDataObserver(10, RefreshListener(this, 1)))

        // Chat status handling is attached only when the remote flag enable_asapp is true;
        // otherwise the chat dependency is never created.
        if ((remoteConfigStore as RemoteConfigRepository).config.getBoolean("enable_asapp")) {
            val asapp = chatSdkLazy.value as AsappHolder
            val statusHandler = RefreshListener(this, 2)
            asapp as AsappManager
            // The chat SDK instance is shared, so the handler is set on it directly
            AsappManager.asappInstance().setConversationStatusHandler(statusHandler)
        }
    }


    /**
     * This runs on every return to the foreground, so the Tapjoy connect, tab selection, email
     * check and data refresh all repeat each time.
     */
    public override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
        // Options passed to Tapjoy.connect: logging on, plus the same user id that was given to
        // IronSource.
        val config: Hashtable<String, String> = Hashtable<String, String>()
        config["TJC_OPTION_ENABLE_LOGGING"] = "true"
        config["TJC_OPTION_USER_ID"] = (userPrefs as UserPrefs).userId()
        Tapjoy.connect(
            applicationContext,
            (remoteConfigStore as RemoteConfigRepository).config.getString("tapjoy_sdk_key"),
            config,
            ChallengeActionListener(this)
        )

        // Reads the current intent, which onNewIntent replaces, so a deep link delivered while the
        // activity is running is honoured here too.
        selectTabFromIntent(intent)

        val homeViewModel = homeViewModelLazy.value as HomeViewModel
        val userPref = homeViewModel.userPref as UserPrefs
        // A null email becomes empty so it takes the missing-email branch of the check below.
        val email = userPref.email() ?: ""
        // The dialog needs all three conditions: the remote switch is on, the email is missing or
        // matches either of two fixed domains, and no dismissal is recorded in preferences. While
        // all three hold, it shows on each resume.
        if ((homeViewModel.firebaseConfig as RemoteConfigStore).config.getBoolean("show_add_change_email") &&
            (StringMatcher.matches(email, "noemail.carrier.example", true) ||
                    StringMatcher.matches(email, "sms.mycarrier.example", true) || StringCheck.isMissing(email)) &&
            !userPref.prefs
                .getBoolean(
                    "IS_MISSING_EMAIL_DISMISSED",
                    false
                )
        ) {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.email_missing_popup)
            val window: Window? = dialog.window
            // dialog.window is nullable, so styling is skipped when there is no window.
            if (window != null) {
                WindowUtils.styleWindow(0, window)
            }

            val addEmailBtn = dialog.findViewById<Button>(R.id.add_email_btn)
            val notNowBtn = dialog.findViewById<TextView>(R.id.add_email_not_now_button)
            addEmailBtn.setOnClickListener(EmailDialogClickListener(dialog, this, 0))
            notNowBtn.setOnClickListener(EmailDialogClickListener(dialog, this, 1))
            dialog.show()
        }
        (homeViewModelLazy.value as HomeViewModel).launchRefresh()
        showNoVideoLayoutVisibility(View.VISIBLE)
    }

    public override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
        Log.d(TAG, "onRewardedVideoAvailabilityChanged")
        // The button background tracks availability: the orange-bordered drawable when a video can
        // play, the grey one otherwise.
        if (available) {
            binding.niceWorkLayout.keepEarningBtn.background =
                DrawableLoader.getDrawable(this, R.drawable.round_rect_border_full_width_orange_bg_12r)
        } else {
            binding.niceWorkLayout.keepEarningBtn.background =
                DrawableLoader.getDrawable(this, R.drawable.round_rect_border_full_width_grey_bg_12r)
        }
    }

    override fun onRewardedVideoAdOpened() {
        Log.d(TAG, "onRewardedVideoAdOpened")
    }

    override fun onRewardedVideoAdClicked(placement: Placement?) {
        Log.d(TAG, "onRewardedVideoAdClicked")
    }

    /**
     * Runs when the reward is granted. It only stores the placement and logs coins_earned with the
     * placement name and amount; the claim and the UI are left to onRewardedVideoAdClosed.
     */
    override fun onRewardedVideoAdRewarded(placement: Placement?) {
        Log.d(TAG, "onRewardedVideoAdRewarded $placement")

        pendingPlacement = placement

        // track reward claiming
        if (placement != null) {
            val bundle = Bundle().apply {
                putString("vertical", "watch_videos")
                putString("origin", "ironsource")
                putString("action", placement.placementName)
                putInt("earned_coins", placement.rewardAmount)
            }

            eventLogger.logEvent(bundle, "coins_earned")

        }

    }

    override fun onRewardedVideoAdClosed() {
        Log.d(TAG, "onRewardedVideoAdClosed")

        // With no stored placement (no reward granted, or already used), closing the ad does
        // nothing further.
        val realPlacement = pendingPlacement ?: return
        refreshHomeFragment()
        eventLogger.trackEvent(AnalyticsEvent.REWARDED_VIDEO)

        // attempt reward
        (rewardTrackerLazy.value as AnalyticsTracker).claimReward(
            realPlacement.rewardAmount.toString(),
            "ironsource",
            rewardId ?: "0"
        )
        val homePaymentRewardBinding = binding.niceWorkLayout
        val textView: TextView = homePaymentRewardBinding.tvNiceWorkTitle
        val youEarned: TextView = homePaymentRewardBinding.tvCoins


        // Each gradient is sized to its own text: the fixed title string, and the amount's digits.
        // A two-digit amount therefore gets a wider gradient than a one-digit one.
        val paint1: Paint = textView.paint
        val width1 = paint1.measureText(getString(R.string.nice_work))
        val paint2: Paint = youEarned.paint
        val width2 = paint2.measureText(realPlacement.rewardAmount.toString())

        val homeTutorialCoinTextShader: Shader = LinearGradient(
            0f, 0f, width1, textView.getTextSize(), Color.parseColor(
                "#FE6100"
            ), Color.parseColor("#FEB800"), Shader.TileMode.REPEAT
        )

        val homeCoinTextShader: Shader = LinearGradient(
            0f, 0f, width2, youEarned.getTextSize(), Color.parseColor(
                "#FE6100"
            ), Color.parseColor("#FEB800"), Shader.TileMode.REPEAT
        )


        homePaymentRewardBinding.tvNiceWorkTitle.paint.shader = homeTutorialCoinTextShader
        homePaymentRewardBinding.tvCoins.paint.shader = homeCoinTextShader
        homePaymentRewardBinding.tvNiceWorkTitle.setTextColor(Color.parseColor("#FE6100"))
        homePaymentRewardBinding.tvCoins.setTextColor(Color.parseColor("#FE6100"))
        binding.pointsPopUp.visibility = View.VISIBLE
        homePaymentRewardBinding.tvCoins.text = realPlacement.rewardAmount.toString()
        homePaymentRewardBinding.keepEarningBtn.text = getString(R.string.watch_another_video)
        // Exactly 1 uses the singular string; any other amount, including 0, uses the plural one.
        if (realPlacement.rewardAmount == 1) {
            homePaymentRewardBinding.tvPointsDesc.text = getString(R.string.you_ve_earned_point,
                realPlacement.rewardAmount.toString())
        } else {
            homePaymentRewardBinding.tvPointsDesc.text = getString(R.string.you_ve_earned_points,
                realPlacement.rewardAmount.toString())
        }
        // A new player is created for every closed rewarded ad and replaces the previous
        // reference.
        popUpSound = MediaPlayer.create(this@HomeActivity, R.raw.pop_up_sound)
        popUpSound?.start()

        homePaymentRewardBinding.goHomeBtn.setOnClickListener(HomeClickListener(this, 2))
        homePaymentRewardBinding.keepEarningBtn.setOnClickListener(HomeClickListener(this, 3))
        // Cleared so that a repeated close callback cannot claim the same reward again.
        pendingPlacement = null

        showNoVideoLayoutVisibility(View.GONE)

    }

    /**
     * Every show failure gets the same come-back-tomorrow message, whatever the error.
     */
    override fun onRewardedVideoAdShowFailed(error: IronSourceError) {
        Log.d(TAG, "onRewardedVideoAdShowFailed")
        val title = getString(R.string.come_back_tomorrow)

        showNoVideoMessage(title)
    }

    override fun onRewardedVideoAdStarted() {
        Log.d(TAG, "onRewardedVideoAdStarted")
    }

    override fun onRewardedVideoAdEnded() {
        Log.d(TAG, "onRewardedVideoAdEnded")
    }

    /**
     * All Tapjoy placement callbacks here are empty; the activity implements TJPlacementListener
     * without acting on any of its events.
     */
    override fun onClick(placement: TJPlacement) {}

    override fun onContentDismiss(placement: TJPlacement) {}

    override fun onRequestSuccess(placement: TJPlacement) {}

    override fun onContentReady(placement: TJPlacement) {}

    override fun onContentShow(placement: TJPlacement) {}

    override fun onRequestFailure(placement: TJPlacement, error: TJError) {}

    override fun onPurchaseRequest(
        placement: TJPlacement?, request: TJActionRequest?,
        productId: String?
    ) {
    }

    override fun onRewardRequest(
        placement: TJPlacement?, request: TJActionRequest?, itemId: String?,
        quantity: Int
    ) {
    }


    /**
     * Inflates the menu, and adds items to the action bar if it is present.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Handles action bar item clicks.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The settings item is consumed with no action; every other item goes to the default
            // handling.
            R.id.action_settings -> return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes getIntent return the new one, so the next onResume
        // reads the same tab extra.
        setIntent(intent)
        if (intent != null) {
            selectTabFromIntent(intent)
        }


    }

    override fun onDestroy() {
        // Resetting the dismissal flag on destroy means the missing-email dialog can appear again
        // once the activity is next created and resumed.
        super.onDestroy()
        (userPrefs as UserPrefs).prefs.savePrefBoolean("IS_MISSING_EMAIL_DISMISSED", false)
    }

    /**
     * Shows the error layout with the given title and wires its button; a null title leaves the
     * text empty.
     */
    fun showNoVideoMessage(title: String?) {
        val homePaymentErrorBinding = binding.noVideoLayout
        homePaymentErrorBinding.noVideoLayout.visibility = View.VISIBLE
        homePaymentErrorBinding.tvPointsDesc.text = title
        showNoVideoLayoutVisibility(View.GONE)

        homePaymentErrorBinding.noVideoBtn.setOnClickListener(HomeClickListener(this, 4))
    }

    fun selectTabFromIntent(intent: Intent?) {
        // With no intent or no DL_SELECTED_TAB extra, the method returns without changing the tab.
        val selectedTab = intent?.getStringExtra("DL_SELECTED_TAB") ?: return
        // Setting selectedItemId goes through the listener installed by setupWithNavController, so
        // it also navigates. Unknown values fall back to home, the same as "video".
        when (selectedTab) {
            "//account" -> binding.bottomNavigation.selectedItemId = R.id.account
            "//notifications" -> binding.bottomNavigation.selectedItemId = R.id.notifications
            "video" -> binding.bottomNavigation.selectedItemId = R.id.home
            else -> {
                binding.bottomNavigation.selectedItemId = R.id.home
            }
        }
    }

    companion object {
        private const val TAG = "HomeActivity"

        // Crops the bitmap to a 60x60 circle, optionally drawing an orange border
        fun circleCrop(src: Bitmap, withBorder: Boolean): Bitmap {
            var bitmap = src
            // extractThumbnail scales and centre-crops the source to 60x60, so the circle's
            // diameter is 60 pixels whatever the input size.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 60, 60)
            val output = Bitmap.createBitmap(
                bitmap.width,
                bitmap.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(output)
            val paint = Paint()
            val rect = Rect(0, 0, bitmap.width, bitmap.height)
            val rectF = RectF(rect)
            paint.isAntiAlias = true
            paint.isDither = true
            paint.isFilterBitmap = true
            // The output starts fully transparent. Drawing the oval first and then the bitmap with
            // SRC_IN keeps bitmap pixels only where the oval was painted, so the corners stay
            // transparent.
            canvas.drawARGB(0, 0, 0, 0)
            canvas.drawOval(rectF, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)
            if (withBorder) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = 10f
                paint.color = -106240
                // With integer division, 60 / 2 = 30, so the ring is centred at (30.7, 30.7) with
                // radius 30.1. A stroke of 10 is centred on that path and spans radii 25.1 to
                // 35.1. Its outer half falls off the 60x60 bitmap, leaving about 5 pixels visible
                // inside the edge.
                canvas.drawCircle(
                    bitmap.width / 2 + 0.7f,
                    bitmap.height / 2 + 0.7f,
                    bitmap.width / 2 + 0.1f,
                    paint
                )
            }
            return output
        }
    }

    /**
     * Only the first child fragment of the nav host is checked. If it is not a HomeFragment, or
     * the nav host is missing, nothing is refreshed.
     */
    fun refreshHomeFragment() {

        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?)
            ?.childFragmentManager?.fragments?.get(0)
            ?.let { it as? HomeFragment }?.also { it.refreshData(true) }

    }


}
