/*
 * Runs the main tabbed screen: a bottom navigation bar bound to a NavController, with overlays for
 * a first-launch tutorial, an error panel and a reward dialog drawn over it. onCreate wires
 * everything once: ad SDK start-up through an advertiser-id lookup, Firebase sign-in from the auth
 * view model, the account tab photo, push registration, a logout broadcast, notification
 * observation and the Play in-app update check. onResume repeats the per-visit work each time the
 * screen returns: ad SDK resume, deep-link tab selection from the current intent, a one-shot
 * location read compared against the previous fix, and a profile image refresh. Rewarded video
 * callbacks hand off through rewardedPlacement: a reward stores it, the following close turns it
 * into the reward dialog and clears it. Closing that dialog may lead on to the rating prompt.
 */
package com.albebex.wireless.activities

import account.LogoutViewModel
import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.location.Location
import android.location.LocationManager
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.adobe.marketing.mobile.MobileCore
import com.albebex.android.libraries.android_framework.log.Logger
import com.albebex.wireless.LocationStore
import com.albebex.wireless.boostone.R
import com.albebex.wireless.helpers.AnalyticsHelper
import com.albebex.wireless.helpers.AppHelper
import com.albebex.wireless.helpers.SessionHelper
import com.albebex.wireless.ui.activities.BoostOneBaseActivity
import com.albebex.wireless.app_infinite.ui.screens.qualtricsfeedback.QualtricsFeedbackActivity
import com.albebex.wireless.ui.fragments.HomeFragment
import com.albebex.wireless.ui.fragments.OffersFragment
import com.albebex.wireless.ui.fragments.PerksMainFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.ironsource.adapters.supersonicads.SupersonicConfig
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.integration.IntegrationHelper
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.OfferwallListener
import com.ironsource.mediationsdk.sdk.RewardedVideoListener
import com.pushio.manager.PushIOManager
import databinding.ActivityHomeBinding
import geo.GeoUtils
import kotlinx.coroutines.launch
import login.AuthCallbacks
import models.AuthResult
import models.GeoPoint2
import org.json.JSONObject
import preferences.AppPreferences
import tracking.ActivityTracker
import tracking.AppLogger
import viewmodels.AuthViewModel
import viewmodels.HomeViewModel
import java.io.ByteArrayInputStream
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Serves as its own listener for IronSource rewarded video and offerwall events, OffersFragment
 * perks, a Firestore QuerySnapshot task and HomeFragment callbacks, so all of these land on the
 * main-screen instance.
 */
class HomeActivity : BoostOneBaseActivity(), RewardedVideoListener,
    OfferwallListener, OffersFragment.PerksListener, OnCompleteListener<QuerySnapshot>, HomeFragment.Listener {
  /**
   * Inflated first in onCreate; every overlay, tutorial and bottom bar access goes through it, so
   * nothing may touch it before that point.
   */
  lateinit var binding: ActivityHomeBinding
  /**
   * Assigned in onCreate after setContentView, because the nav host only exists once the layout is
   * inflated; updateNotificationBadge and the deep-link handlers navigate through it.
   */
  lateinit var navController: NavController
  /**
   * Created in onCreate and created again in every onResume before startLocationUpdates reads from
   * it.
   */
  private lateinit var mFusedLocationClient: FusedLocationProviderClient
  /**
   * Previous fix from startLocationUpdates. Each new fix is measured against it to detect a move
   * of more than 100 m, and then replaces it.
   */
  private var lastLocation: Location? = null
  /**
   * Set only in onCreate, and only when isLocationEnabled reports an enabled provider; otherwise
   * it stays null.
   */
  private var locationCallback: LocationCallback? = null
  /**
   * Registered in onCreate and unregistered in onDestroy.
   */
  lateinit var messageReceiver: BroadcastReceiver
  private val TAG = HomeActivity::class.java.simpleName

  private val mHomeViewModel: HomeViewModel by viewModels()
  private val mOffersViewModel: LogoutViewModel by viewModels()
  /**
   * Supplies the day thresholds that showRatingDialogIfNeeded reads.
   */
  private val mRemoteConfig = Firebase.remoteConfig
  // Fallback IronSource user id when no advertiser id is available
  private val mUserId = "userId"
  /**
   * Written by onRewardedVideoAdRewarded and consumed by onRewardedVideoAdClosed, which shows the
   * reward dialog and resets it to null. A close with nothing stored shows no dialog.
   */
  private var rewardedPlacement: Placement? = null
  /**
   * Pushed in by HomeFragment through onNewStreakState. showRewardDialog sends it as the analytics
   * value, or "0" while it is still null.
   */
  private var streak: String? = null
  /**
   * Replaced by each playSound call with a new player for the requested sound.
   */
  private var popupSound: MediaPlayer? = null

  override fun onHomeFragmentAction() {
    handleHomeAction(this)
  }

  override fun onNewStreakState(streak: String) {
    this.streak = streak
  }

  /**
   * @see android.app.Activity.onCreateOptionsMenu
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Inflate the menu to use in the action bar
    val inflater = menuInflater
    inflater.inflate(R.menu.menu_main, menu)
    return true
  }

  /**
   * Consumes the settings item by returning true without any further action; every other item goes
   * to the default handling.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return if (item.itemId == R.id.action_settings) true else super.onOptionsItemSelected(item)
  }

  /**
   * The order of steps matters here: binding must be inflated before any view access, and the nav
   * controller can only be found after setContentView has put the nav host into the layout.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityHomeBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Runs in the background; the ad SDK is only initialised once the advertiser id comes back.
    fetchAdvertiserId()

    updatePerksMenuState()

    observeSignInState()
    observeProfileImage()

    navController = Navigation.findNavController(this, R.id.nav_host_fragment)
    binding.bottomNavigation.setupWithNavController(navController)

    // Asks the currently displayed HomeFragment, if it is one, to reload its data.
    refreshHomeFragment()

    setupPushNotifications()

    // Get the last known location if a location provider is enabled
    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    // Location reading starts only when at least one provider is on. onResume still calls
    // startLocationUpdates unconditionally, so a disabled provider at creation is not final.
    if (isLocationEnabled()) {
      startLocationUpdates()
      locationCallback = LocationUpdateCallback()
    }

    // The flag is cleared as soon as the tutorial is shown, so it appears on one launch only,
    // whether or not the user finishes it.
    if (AppPreferences(this).firstLaunch) {
      showHomeTutorial()
      AppPreferences(this).firstLaunch = false
    }

    IntegrationHelper.validateIntegration(this)

    // Kept hidden until showRewardDialog makes it visible.
    binding.rewardContainer.visibility = View.GONE

    // Any local broadcast with the "Notification_Data" action logs the user out; the intent
    // contents are never read.
    messageReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent?) {
        SessionHelper.logout(this@HomeActivity, this@HomeActivity)
      }
    }
    LocalBroadcastManager.getInstance(this).registerReceiver(
      messageReceiver,
      IntentFilter("Notification_Data")
    )

    // The observer is tied to this activity's lifecycle. refresh is called right after it is
    // attached, so the first result has an observer waiting.
    mHomeViewModel.getNotifications()
      .observe(this, Observer<Boolean> { aBoolean: Boolean? -> onFirestoreUpdate(aBoolean) })
    mHomeViewModel.refresh()

    // Depending on the remote update priority, this may start an immediate or a flexible Play
    // update flow.
    checkForAppUpdate()
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // Replaces the stored intent so the onResume that follows reads the new extras. That means
    // handleDeepLinkIntent runs for the new intent both here and in onResume.
    setIntent(intent)
    handleDeepLinkIntent(intent)
  }

  /**
   * Paired with onResume, which resumes IronSource and restarts the MobileCore lifecycle.
   */
  override fun onPause() {
    super.onPause()
    IronSource.onPause(this)
    MobileCore.lifecyclePause()
  }

  override fun onDestroy() {
    super.onDestroy()
    LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
  }

  /**
   * A stored status of "DELINQUENT" disables the perks tab; any other status, including null,
   * enables it. Both branches clear the icon tint so the icons keep their own colours.
   */
  fun updatePerksMenuState() {
    if (AppPreferences(this).status().equals("DELINQUENT")) {
      binding.bottomNavigation.menu.findItem(R.id.perks).isEnabled = false
      binding.bottomNavigation.itemIconTintList = null
    } else {
      binding.bottomNavigation.menu.findItem(R.id.perks).isEnabled = true
      binding.bottomNavigation.itemIconTintList = null
    }
  }

  /**
   * Uses the nav host's first child fragment as the current destination. It calls refreshData only
   * when that fragment is a HomeFragment; any other destination is left alone.
   */
  private fun refreshHomeFragment() {
    // Refresh the HomeFragment if it is the current destination
    val fragment =
      supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
    var navHostFragment: Fragment? = null
    if (fragment != null) {
      navHostFragment = fragment.childFragmentManager?.fragments?.get(0)
    }

    if (navHostFragment is HomeFragment) {
      (navHostFragment as HomeFragment).refreshData()
    }
  }

  /**
   * Initialises AuthViewModel with fresh AuthCallbacks. Each AuthResult it emits is turned into a
   * Firebase custom-token sign-in; states of other types are ignored. The access token is asserted
   * non-null, so an AuthResult without one throws.
   */
  private fun observeSignInState() {
    val viewModel = ViewModelProvider(this).get(AuthViewModel::class.java)
    viewModel.init(this, AuthCallbacks())

    viewModel.state.observe(this, { state ->
      if (state is AuthResult) {
        signInWithCustomToken(state.accessToken!!)
      }
    })
  }

  /**
   * Reads the last known location once per call; it does not subscribe to continuous updates. With
   * neither fine nor coarse permission it only records the denial in LocationStore. Otherwise a
   * non-null fix is published to LocationStore and compared with lastLocation. Example: a fix 150
   * m from the previous one triggers the popup state and, if perks is showing, a jump back to its
   * top; a fix 80 m away only replaces lastLocation. The very first fix is just stored. The method
   * returns true whatever the permission outcome.
   */
  fun startLocationUpdates(): Boolean {
    if (ContextCompat.checkSelfPermission(
        this@HomeActivity,
        Manifest.permission.ACCESS_FINE_LOCATION
      ) != PackageManager.PERMISSION_GRANTED &&
      ContextCompat.checkSelfPermission(
        this@HomeActivity,
        Manifest.permission.ACCESS_COARSE_LOCATION
      ) != PackageManager.PERMISSION_GRANTED
    ) {
      // Either permission is enough, so this branch is taken only when both are missing.
      LocationStore.instance.setPermissionGranted(false)
    } else {
      Log.d(TAG, "getLocation: permissions granted")
      LocationStore.instance.setPermissionGranted(true)
      mFusedLocationClient.getLastLocation()
        .addOnSuccessListener { location: Location? ->
          if (location != null) {
            LocationStore.instance.update(GeoPoint2(location.latitude, location.longitude))
            val previousLocation = lastLocation
            if (previousLocation != null) {
              val distance =
                GeoUtils.distanceMeters(
                  previousLocation.latitude, previousLocation.longitude,
                  location.latitude, location.longitude
                )
              // Distance is in metres, so this triggers on moves strictly greater than 100 m.
              if (distance > 100.0) {
                // viewModelScope dispatches on the main thread, which the fragment manager and
                // navigation calls here require.
                mHomeViewModel.viewModelScope.launch {
                  val navFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
                  var navHostFragment: Fragment? = null
                  if (navFragment != null) {
                    navHostFragment = navFragment.childFragmentManager?.fragments?.get(0)
                  }
                  // Re-selects perks and scrolls to the top only when the perks main screen is
                  // already the visible destination.
                  if (navHostFragment is PerksMainFragment) {
                    navController.navigate(R.id.perks)
                    (navHostFragment as PerksMainFragment).scrollToTop()
                  }
                }
                // setValue needs the main thread; the success listener was added without an
                // executor, so it runs there.
                mHomeViewModel.updatePopupState.setValue(true)
              }
            }
            // Updated for every non-null fix, so the next comparison is made against this reading.
            lastLocation = location
          }
        }
    }
    return true
  }

  /**
   * Reports true if either the GPS or the network provider is on. A provider whose check throws
   * counts as off.
   */
  private fun isLocationEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var gpsEnabled = false
    var networkEnabled = false

    // exceptions will be thrown if provider is not permitted.
    try {
      gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (ignored: Exception) {
    }
    try {
      networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    } catch (ignored: Exception) {
    }
    return gpsEnabled || networkEnabled
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Only results for request code 99 are handled here. An empty result array, as when the
    // request is cancelled, shows the toast just like a denial.
    if (requestCode == 99) {
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startLocationUpdates()
      } else {
        Toast.makeText(
          this,
          R.string.since_location_has_not_been_granted_location,
          Toast.LENGTH_SHORT
        ).show()
      }
    }
  }

  private fun signInWithCustomToken(token: String) {
    // The listener is bound to this activity, so it is dropped when the activity stops. The
    // outcome is only logged and is not retried.
    Firebase.auth.signInWithCustomToken(token)
      .addOnCompleteListener(this) { task ->
        if (task.isSuccessful) {
          Log.d("TAG", "signInWithCustomToken:success")
        } else {
          Log.w("TAG", "signInWithCustomToken:failure", task.exception)
        }
      }
  }

  /**
   * Handles a Firestore query result. Each document's field map becomes a JSONObject, then a JSON
   * string, which Gson parses with the type from ResponseTypeToken. The parsed list goes to
   * SessionHelper.count, and the count it returns becomes the notifications badge. A failed task
   * or a null result only logs, and leaves the badge as it was.
   */
  override fun onComplete(task: Task<QuerySnapshot>) {
    val newsFeedsOfTheDay = ArrayList<Any>()
    newsFeedsOfTheDay.clear()
    if (task.isSuccessful) {
      val document = task.result
      if (document != null) {
        for (documentSnapshot in document.documents) {
          val jsonObject =
            JSONObject(documentSnapshot.data)
          val jsonString = jsonObject.toString()
          val type = ResponseTypeToken().type
          val resDataObj =
            Gson().fromJson<Any>(jsonString, type)
          newsFeedsOfTheDay.add(resDataObj)
        }
        // The badge shows whatever number SessionHelper.count derives from the parsed entries, not
        // simply the number of documents.
        val badgeNumber: Int = SessionHelper.count(newsFeedsOfTheDay)
        updateNotificationBadge(badgeNumber)
      } else {
        Log.d("TAG", "No such document")
      }
    } else {
      Log.d("TAG", "get failed with ", task.exception)
    }
  }

  /**
   * Each emission from getNotifications records a tracking action through AppLogger.
   */
  private fun onFirestoreUpdate(newNotificationsAvailable: Boolean?) {
    AppLogger.trackAction("", "")
  }

  /**
   * Does nothing when no user id is stored. Otherwise it observes the profile image LiveData:
   * non-empty bytes become a circular photo icon for the account tab, while null or empty bytes
   * restore the default profile_icon_selector. It runs from both onCreate and onResume.
   */
  private fun observeProfileImage() {
    val userId = AppPreferences(this).userId()
    if (userId != null) {

      val mProfileImage = mOffersViewModel.getProfileImage(this, userId)
      mProfileImage?.observe(this) { profileImage ->
        if (profileImage != null && profileImage?.bytes != null && profileImage?.bytes!!.isNotEmpty()) {
          val imageStream = ByteArrayInputStream(profileImage.bytes)
          val theImage: Bitmap = BitmapFactory.decodeStream(imageStream)
          // Clears the tint so the photo keeps its own colours instead of being flattened into one
          // tint colour.
          binding.bottomNavigation.itemIconTintList = null
          val menuItem = binding.bottomNavigation.menu.findItem(R.id.account)
          menuItem.icon = createCircleIconSelector(theImage)

        } else {
          binding.bottomNavigation.menu.findItem(R.id.account).setIcon(
            resources.getDrawable(
              R.drawable.profile_icon_selector
            )
          )
        }
      }
    }
  }

  /**
   * Builds two circular versions of the photo, bordered for pressed and checked and plain
   * otherwise. StateListDrawable picks the first state set that matches, so the empty set must
   * come last as the catch-all.
   */
  private fun createCircleIconSelector(profileImage: Bitmap): StateListDrawable {
    val unselectedIcon =
      BitmapDrawable(resources, createCircularBitmap(profileImage, false))
    val selectedIcon =
      BitmapDrawable(resources, createCircularBitmap(profileImage, true))
    val states = StateListDrawable()
    states.addState(intArrayOf(android.R.attr.state_pressed), selectedIcon)
    states.addState(intArrayOf(android.R.attr.state_checked), selectedIcon)
    states.addState(intArrayOf(), unselectedIcon)
    return states
  }

  /**
   * ThumbnailUtils.extractThumbnail scales and centre-crops the photo to 60x60, so every icon is
   * 60 px square whatever the source size. An oval is drawn first, then the thumbnail with SRC_IN,
   * which keeps photo pixels only where the oval is opaque and leaves the corners transparent.
   */
  fun createCircularBitmap(originalBitmap: Bitmap, displayBorder: Boolean): Bitmap {
    Math.min(originalBitmap.width, originalBitmap.height)
    val thumb = ThumbnailUtils.extractThumbnail(originalBitmap, 60, 60)

    // initialize the Bitmap
    val output = Bitmap.createBitmap(
      thumb.width, thumb.height,
      Bitmap.Config.ARGB_8888
    )

    // initialize the Canvas
    val canvas = Canvas(output)
    val paint = Paint()
    val rect = Rect(0, 0, thumb.width, thumb.height)
    val rectF = RectF(rect)
    paint.isAntiAlias = true
    paint.isDither = true
    paint.isFilterBitmap = true
    // Starts from fully transparent pixels, so everything outside the oval stays see-through.
    canvas.drawARGB(0, 0, 0, 0)
    canvas.drawOval(rectF, paint)
    // SRC_IN keeps the source only where the destination already has alpha, which cuts the square
    // thumbnail to the oval just drawn.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(thumb, rect, rect, paint)
    if (displayBorder) {
      // For a 60 px thumbnail the ring is centred at (30.7, 30.7) with radius 30.1. A 10 px stroke
      // straddles that radius, so its outer 5 px fall outside the bitmap and are clipped. The
      // paint still carries SRC_IN, so the ring only lands on pixels the circular photo already
      // covers.
      paint.style = Paint.Style.STROKE
      paint.strokeWidth = 10f
      paint.color = -0x19f00
      canvas.drawCircle(
        thumb.width / 2 + 0.7f, thumb.height / 2 + 0.7f,
        thumb.width / 2 + 0.1f, paint
      )
    }
    return output
  }

  // Displays the snackbar notification and call to action.
  private fun showUpdateSnackbar(appUpdateManager: AppUpdateManager) {
    val snackbar: Snackbar = Snackbar.make(
      findViewById(R.id.frameLayout),
      "An update has just been downloaded.",
      Snackbar.LENGTH_INDEFINITE
    )
    // completeUpdate installs the flexible update that has finished downloading, which restarts
    // the app.
    snackbar.setAction("RESTART") { appUpdateManager.completeUpdate() }
    snackbar.setActionTextColor(resources.getColor(R.color.boost_orange))
    snackbar.show()
  }

  /**
   * Uses the same first-child lookup as refreshHomeFragment, but calls refreshContent. It is
   * reached when tutorial steps are closed.
   */
  private fun refreshHomeContent() {
    val fragment =
      supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
    var navHostFragment: Fragment? = null
    if (fragment != null) {
      navHostFragment = fragment.childFragmentManager?.fragments?.get(0)
    }
    if (navHostFragment is HomeFragment) {
      (navHostFragment as HomeFragment).refreshContent()
    }
  }

  private fun setupPushNotifications() {
    PushIOManager.getInstance(this).g(false)
    // Registers the stored user id with the application-context PushIOManager instance.
    PushIOManager.getInstance(applicationContext)
      .registerUserId(AppPreferences(this).userId())
  }

  /**
   * First step of a chained overlay tutorial. Making the container focusable and clickable lets it
   * take touches meant for the screen beneath. Each title gets a gradient shader running from
   * (0,0) to (measured title width, text size), repeated past that box; a 300 px title at 24 px
   * size spans (0,0)-(300,24).
   */
  private fun showHomeTutorial() {
    binding.tutorials.isFocusable = true
    binding.tutorials.isClickable = true
    binding.homeTutorial.title.paint
      .setShader(
        LinearGradient(
          0f,
          0f,
          binding.homeTutorial.title.paint
            .measureText(getString(R.string.home_tutorial_title)),
          binding.homeTutorial.title.textSize,
          Color.parseColor("#FE6100"),
          Color.parseColor("#FEB800"),
          Shader.TileMode.REPEAT
        )
      )
    binding.homeTutorial.root.visibility = View.VISIBLE
    // Skip here hides the whole tutorials container and refreshes the home content.
    binding.homeTutorial.skip.setOnClickListener {
      binding.tutorials.isActivated = false
      binding.tutorials.visibility = View.GONE
      binding.tutorials.clearFocus()
      binding.tutorials.isClickable = false
      refreshHomeContent()
    }
    // Next moves on to the deal step and hides this one.
    binding.homeTutorial.next.setOnClickListener {
      showDealTutorial()
      binding.homeTutorial.root.visibility = View.GONE
    }
  }

  /**
   * On this step the listeners are swapped compared with the home step: next ends the sequence,
   * while skip goes on to the account step.
   */
  private fun showDealTutorial() {
    binding.dealTutorial.root.setBackgroundResource(R.drawable.my_deal)
    binding.dealTutorial.title.paint
      .setShader(
        LinearGradient(
          0f,
          0f,
          binding.dealTutorial.title.paint
            .measureText(getString(R.string.deals_tutorial_title)),
          binding.dealTutorial.title.textSize,
          Color.parseColor("#FE6100"),
          Color.parseColor("#FEB800"),
          Shader.TileMode.REPEAT
        )
      )
    binding.dealTutorial.root.visibility = View.VISIBLE
    // Hides only this step and releases the container's focus and clicks; the container's own
    // visibility is left as it is.
    binding.dealTutorial.next.setOnClickListener {
      binding.dealTutorial.root.visibility = View.GONE
      binding.tutorials.clearFocus()
      binding.tutorials.isClickable = false
      refreshHomeContent()
    }
    binding.dealTutorial.skip.setOnClickListener {
      showAccountTutorial()
      binding.dealTutorial.root.visibility = View.GONE
    }
  }

  /**
   * Skip ends the tutorial here, and next leads on to the redeem-now step.
   */
  private fun showAccountTutorial() {
    binding.accountTutorial.root.setBackgroundResource(R.drawable.account_bg)
    binding.accountTutorial.title.paint
      .setShader(
        LinearGradient(
          0f,
          0f,
          binding.accountTutorial.title.paint
            .measureText(getString(R.string.account_tutorial_title)),
          binding.accountTutorial.title.textSize,
          Color.parseColor("#FE6100"),
          Color.parseColor("#FEB800"),
          Shader.TileMode.REPEAT
        )
      )
    binding.accountTutorial.root.visibility = View.VISIBLE
    binding.accountTutorial.skip.setOnClickListener {
      binding.accountTutorial.root.visibility = View.GONE
      binding.tutorials.clearFocus()
      binding.tutorials.isClickable = false
      refreshHomeContent()
    }
    binding.accountTutorial.next.setOnClickListener {
      showRedeemNowTutorial()
      binding.accountTutorial.root.visibility = View.GONE
    }
  }

  /**
   * Final step. Unlike the others, refreshHomeContent runs as soon as this step is shown rather
   * than from a click listener, and skip only hides the step.
   */
  @SuppressLint("ResourceAsColor")
  private fun showRedeemNowTutorial() {
    binding.redeemNowTutorial.root.setBackgroundResource(R.drawable.account_bg)
    binding.redeemNowTutorial.title.paint
      .setShader(
        LinearGradient(
          0f, 0f,
          binding.redeemNowTutorial.title.paint
            .measureText(getString(R.string.redeem_now_tutorial_title)),
          binding.redeemNowTutorial.title.textSize,
          Color.parseColor("#FE6100"),
          Color.parseColor("#FEB800"),
          Shader.TileMode.REPEAT
        )
      )
    binding.redeemNowTutorial.root.visibility = View.VISIBLE
    binding.redeemNowTutorial.skip.setOnClickListener {
      binding.redeemNowTutorial.root.visibility = View.GONE
      binding.tutorials.clearFocus()
      binding.tutorials.isClickable = false
    }
    refreshHomeContent()
  }

  /**
   * Shows the error panel with the given text and hides the bottom bar. Retry just closes the
   * panel and brings the bar back; it does not repeat the failed action.
   * onRewardedVideoAdShowFailed calls it.
   */
  fun showErrorMessage(detailMessage: String) {
    binding.errorDialog.container.visibility = View.VISIBLE
    binding.errorDialog.message.text = detailMessage
    setBottomBarVisibility(View.GONE)
    binding.errorDialog.retry.setOnClickListener {
      binding.errorDialog.container.visibility = View.GONE
      setBottomBarVisibility(View.VISIBLE)
    }
  }

  /**
   * Listeners are set before IronSource.init, so callbacks from start-up onward reach this
   * activity. The IronSource user id comes from AppPreferences.deviceUserId.
   */
  private fun initAdsSdk(ironSourceAppKey: String, userId: String) {
    // Load SuperSonic
    IronSource.setRewardedVideoListener(this)
    IronSource.setOfferwallListener(this)
    SupersonicConfig.getConfigObj().setClientSideCallbacks(true)
    IronSource.setUserId(AppPreferences(this).deviceUserId(this))

    IronSource.init(this, ironSourceAppKey)
  }

  /**
   * doInBackground runs on a worker thread and onPostExecute on the main thread, so initAdsSdk
   * starts from the main thread once the lookup finishes.
   */
  private fun fetchAdvertiserId() {

    // Fetch the advertiser ID off the main thread
    @SuppressLint("StaticFieldLeak")
    object : AsyncTask<Unit, Unit, String?>() {
      override fun doInBackground(vararg params: Unit): String? {
        return IronSource.getAdvertiserId(this@HomeActivity)
      }

      override fun onPostExecute(advertiserId: String?) {
        var userId = advertiserId
        // TextUtils.isEmpty is true for both null and "", so after this check userId holds either
        // the advertiser id or mUserId.
        if (TextUtils.isEmpty(advertiserId)) {
          userId = mUserId
        }

        // Start ads initialization
        initAdsSdk("YOUR_IRONSOURCE_APP_KEY", userId!!)
      }
    }.execute()
  }

  fun playSound(soundId: Int) {
    // MediaPlayer.create returns null when the sound cannot be prepared, hence the check before
    // start.
    popupSound = MediaPlayer.create(this, soundId) // create an instance of MediaPlayer
    if (popupSound != null) {
      popupSound!!.start()
    }
  }

  /**
   * Sends the reward amount and streak to analytics, styles the title and points with the orange
   * gradient, and fills in the text. A reward of exactly 1 uses the singular string; any other
   * amount, 0 included, uses the plural one. It then plays the pop-up sound and wires up the close
   * and watch-another buttons.
   */
  private fun showRewardDialog(placement: Placement) {
    if (streak != null) {
      AppHelper.googleAnalyticsTrackEventValue(
        placement.rewardAmount.toString(),
        "iron_source", streak!!
      )
    } else {
      AppHelper.googleAnalyticsTrackEventValue(
        placement.rewardAmount.toString(),
        "iron_source", "0"
      )
    }

    val textPaint1: TextPaint = binding.rewardDialog.title.paint
    val textPaint2: TextPaint = binding.rewardDialog.points.paint
    val shader1 =
      LinearGradient(
        0f, 0f, textPaint1.measureText(getString(R.string.nice_work)),
        binding.rewardDialog.title.textSize,
        Color.parseColor("#FE6100"),
        Color.parseColor("#FEB800"),
        Shader.TileMode.REPEAT
      )
    val shader2 = LinearGradient(
      0f, 0f,
      textPaint2.measureText(placement.rewardAmount.toString()),
      binding.rewardDialog.points.textSize,
      Color.parseColor("#FE6100"),
      Color.parseColor("#FEB800"),
      Shader.TileMode.REPEAT
    )
    binding.rewardDialog.title.paint.setShader(shader1)
    binding.rewardDialog.points.paint.setShader(shader2)
    // The text colour is set alongside the shader; the shader decides how the glyphs are painted.
    binding.rewardDialog.title.setTextColor(Color.parseColor("#FE6100"))
    binding.rewardDialog.points.setTextColor(Color.parseColor("#FE6100"))

    binding.rewardContainer.visibility = View.VISIBLE
    binding.rewardDialog.points.text = placement.rewardAmount.toString()
    binding.rewardDialog.watchAnother.text = getString(R.string.watch_another_video)

    if (placement.rewardAmount == 1) {
      binding.rewardDialog.message.text =
        getString(
          R.string.you_ve_earned_point,
          placement.rewardAmount.toString()
        )
    } else {
      binding.rewardDialog.message.text =
        getString(
          R.string.you_ve_earned_points,
          placement.rewardAmount.toString()
        )
    }
    playSound(R.raw.pop_up_sound)
    binding.rewardDialog.close.setOnClickListener {
      AppLogger.trackAction("back_toOffers", "")
      binding.rewardContainer.visibility = View.GONE
      setBottomBarVisibility(View.VISIBLE)
      // The rating check runs 2000 ms after the dialog closes, on the main looper.
      Handler(Looper.getMainLooper()).postDelayed({
        showRatingDialogIfNeeded()
      }, 2000)
    }

    binding.rewardDialog.watchAnother.setOnClickListener {
      AppLogger.trackAction("watch_anotherVideo", "")
      // Does nothing while no rewarded video is available; onRewardedVideoAvailabilityChanged
      // greys out the button in that state.
      if (IronSource.isRewardedVideoAvailable()) {
        IronSource.showRewardedVideo()
        AnalyticsHelper.trackEvent("watch_videos", this)
        binding.rewardContainer.visibility = View.GONE
        setBottomBarVisibility(View.VISIBLE)
      }
    }
  }

  /**
   * Each call inflates a fresh badge view. Child index 1 of the notifications item is treated as
   * the badge from an earlier call and removed first, so a count of 0 just clears the badge. The
   * badge's selection and elevation follow the item's: 10 when selected, 0 otherwise. Every call
   * also adds a new destination listener to navController for the badge view it just made.
   */
  fun updateNotificationBadge(count: Int) {
    val badgeNavigation = binding.bottomNavigation
    // Get the menu item
    val notificationItem = badgeNavigation.findViewById<View>(R.id.notifications) as BottomNavigationItemView
    val itemView: View =
      LayoutInflater.from(this).inflate(R.layout.notification_badge, badgeNavigation, false)
    // Find and update the badge's TextView
    val badgeTextView = itemView.findViewById<TextView>(R.id.badge_text_view)
    // Index 0 is left alone; only the view in the second slot is removed.
    notificationItem.removeView(notificationItem.getChildAt(1))
    // The new badge is attached only for a positive count, so 0 or a negative count leaves no
    // badge.
    if (count > 0) {
      badgeTextView.text = count.toString()
      badgeTextView.isSelected = notificationItem.isSelected
      if (notificationItem.isSelected) {
        badgeTextView.setElevation(10f)
      } else {
        badgeTextView.setElevation(0f)
      }
      notificationItem.addView(itemView)
    }
    notificationItem.setOnFocusChangeListener(object : View.OnFocusChangeListener {
      override fun onFocusChange(
        view: View,
        z: Boolean
      ) {
        badgeTextView.isSelected = notificationItem.isSelected
      }
    })
    navController.addOnDestinationChangedListener(
      BottomNavDestinationListener(
        badgeTextView,
        notificationItem
      )
    )
  }

  /**
   * Both thresholds are whole days from remote config. toDays truncates, so 47 hours counts as 1
   * day. Example: show_first_rating 3 and show_rating_interval 30, with first launch 10 days ago
   * and the last rating 40 days ago, shows the prompt; a last rating 20 days ago does not.
   */
  private fun showRatingDialogIfNeeded() {
    val firstRatingDays = mRemoteConfig.getLong("show_first_rating")
    val ratingIntervalDays = mRemoteConfig.getLong("show_rating_interval")
    val unit = TimeUnit.MILLISECONDS
    val daysSinceLastRating = unit.toDays(Date().time - AppPreferences(this).lastRatingTime())
    if (unit.toDays(Date().time - AppPreferences(this).firstLaunchTime()) >= firstRatingDays &&
      daysSinceLastRating >= ratingIntervalDays
    ) {
      // The time is saved before the dialog opens, so choosing remind-me-later still restarts the
      // interval.
      AppPreferences(this).setLastRatingTime(Date().time)
      showRatingDialog()
    }
  }

  /**
   * Builds two title-less dialogs with transparent windows: the enjoyment prompt and a feedback
   * follow-up. Rate-now requests the Play review flow and closes the prompt without waiting for
   * it. Remind-me-later swaps the prompt for the feedback dialog, and give-feedback opens
   * QualtricsFeedbackActivity.
   */
  private fun showRatingDialog() {
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.are_you_enjoying_popup)
    val window = dialog.window
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val giveFeedbackDialog = Dialog(this)
    giveFeedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    giveFeedbackDialog.setContentView(R.layout.give_feedback_popup)
    val window1 = giveFeedbackDialog.window
    window1?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val rateAppNowBtn = dialog.findViewById<Button>(R.id.rate_app_now_btn)
    val remindMeLaterBtn = dialog.findViewById<TextView>(R.id.remind_me_later_tv)
    val giveFeedbackBtn = giveFeedbackDialog.findViewById<Button>(R.id.give_feedback_btn)
    val noFeedbackBtn = giveFeedbackDialog.findViewById<TextView>(R.id.no_feedback_now_tv)
    rateAppNowBtn.setOnClickListener {
      val manager = ReviewManagerFactory.create(this)
      val request = manager.requestReviewFlow()
      // The review flow is launched only when the ReviewInfo request succeeds; a failed request is
      // dropped without notice. The launch's completion carries no result to act on.
      request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
          // We can get the ReviewInfo object
          val reviewInfo: ReviewInfo = task.result
          val flow = manager.launchReviewFlow(this, reviewInfo)
          flow.addOnCompleteListener { _ ->
          }
        }
      }
      dialog.dismiss()
    }
    remindMeLaterBtn.setOnClickListener {
      dialog.dismiss()
      giveFeedbackDialog.show()
    }
    giveFeedbackBtn.setOnClickListener {
      // The feedback dialog is dismissed before the launch attempt, so it is closed even if no
      // activity can be found.
      try {
        giveFeedbackDialog.dismiss()
        startActivity(Intent(this, QualtricsFeedbackActivity::class.java))
      } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
      }
    }
    noFeedbackBtn.setOnClickListener {
      giveFeedbackDialog.dismiss()
    }
    dialog.show()
  }

  /**
   * Runs on every return to the screen, after onCreate as well. It re-applies any deep link from
   * the current intent, takes a new location reading and refreshes the profile image. The bottom
   * bar is shown again even if an overlay had hidden it.
   */
  override fun onResume() {
    super.onResume()

    IronSource.onResume(this)

    // The intent extras are not cleared afterwards, so every later resume with the same intent
    // selects the same tab again.
    handleDeepLinkIntent(intent)

    // Call lifecycleStart early in onResume()
    MobileCore.lifecycleStart(null)

    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

    // Because one reading is taken per resume, the 100 m check compares this reading with the one
    // from an earlier resume or creation.
    startLocationUpdates()

    observeProfileImage()

    ActivityTracker.track(this)

    setBottomBarVisibility(View.VISIBLE)
  }

  /**
   * Maps the DL_SELECTED_TAB extra to a bottom navigation tab. A missing extra changes nothing.
   * "video" and any unknown value select home. "//search_keyword" selects no tab and instead opens
   * search through handleSearchDeepLink.
   */
  private fun handleDeepLinkIntent(intent: Intent?) {
    val selectedTab = intent?.getStringExtra("DL_SELECTED_TAB")
    if (selectedTab != null) {
      when (selectedTab) {
        "//search_keyword" -> {
          handleSearchDeepLink(intent)
        }
        "//account" -> {
          binding.bottomNavigation.selectedItemId = R.id.account
        }
        "video" -> {
          binding.bottomNavigation.selectedItemId = R.id.home
        }
        "//notifications" -> {
          binding.bottomNavigation.selectedItemId = R.id.notifications
        }
        "//perks_main" -> {
          binding.bottomNavigation.selectedItemId = R.id.perks
        }
        "//weekly_top_deals" -> {
          // Selects the perks tab and then navigates to perks again, this time with a
          // "notification" argument the destination can read.
          binding.bottomNavigation.selectedItemId = R.id.perks
          val bundle = Bundle()
          bundle.putString("notification", "//weekly_top_deals")
          navController.navigate(R.id.perks, bundle)
        }
        else -> {
          binding.bottomNavigation.selectedItemId = R.id.home
        }
      }
    }
  }

  /**
   * Acts only when DL_KEY_WORD is present. It resets city, state and search text, then builds a
   * label from the optional city and state, upper-cased in the default locale. Examples:
   * "Springfield" and "IL" give "SPRINGFIELD, IL"; only "IL" gives ", IL"; only the city gives
   * "SPRINGFIELD"; neither gives "".
   */
  private fun handleSearchDeepLink(intent: Intent?) {
    intent?.getStringExtra("DL_KEY_WORD")?.let { keyword ->
      mHomeViewModel.setKeyWord(keyword)
      mHomeViewModel.setCity(null)
      mHomeViewModel.setState(null)
      mHomeViewModel.setSearchText("")

      var city = intent.getStringExtra("DL_SEARCH_CITY") ?: ""
      val state = intent.getStringExtra("DL_SEARCH_STATE")
      state?.let {
        city += ", $it"
      }
      mHomeViewModel.setSearchText(city.uppercase(Locale.getDefault()))

      navController.navigate(R.id.perksSearchFragment)
    }
  }

  /**
   * Reads update_priority from remote config. An available update with priority 4 or more starts
   * an immediate update; priority 2 or 3 starts a flexible one; anything lower, or no update, does
   * nothing. A failed info request is ignored.
   */
  private fun checkForAppUpdate() {
    val appUpdateManager = AppUpdateManagerFactory.create(this)
    val remoteConfig = Firebase.remoteConfig
    val appUpdateInfoTask = appUpdateManager.appUpdateInfo
    appUpdateInfoTask.addOnFailureListener { }
    appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
      if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
        remoteConfig.getLong("update_priority") >= 4
      ) {
        appUpdateManager.startUpdateFlowForResult(
          appUpdateInfo, AppUpdateType.IMMEDIATE, this, UPDATE_ACTIVITY_REQUEST_CODE
        )
      } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
        remoteConfig.getLong("update_priority") >= 2
      ) {
        // Registered before the flexible flow starts so download progress reaches it. The
        // DOWNLOADED state brings up the restart snackbar.
        appUpdateManager.registerListener { state ->
          if (state.installStatus() == InstallStatus.DOWNLOADING) {
            Log.i("Update", "Flexible Update DOWNLOADING")
          } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar(appUpdateManager)
          }
        }
        appUpdateManager.startUpdateFlowForResult(
          appUpdateInfo, AppUpdateType.FLEXIBLE, this, INSTALL_ACTIVITY_REQUEST_CODE
        )
      }
    }
  }

  /**
   * Records each offerwall credit with its running total and flag in analytics and in the log,
   * then returns false to the SDK.
   */
  override fun onOfferwallAdCredited(credits: Int, totalCredits: Int, totalCreditsFlag: Boolean): Boolean {
    AnalyticsHelper.trackOfferwallCredit(
      "complete_offers", applicationContext, credits, totalCredits, totalCreditsFlag
    )
    AppLogger.log(
      TAG,
      "onOfferwallAdCredited credits:" + credits + " totalCredits:" + totalCredits +
          " totalCreditsFlag:" + totalCreditsFlag
    )
    return false
  }

  /**
   * Shows the reward dialog only when a reward was stored before this close, then clears it so the
   * next close without a reward shows nothing. The bottom bar stays hidden while the dialog is up.
   */
  override fun onRewardedVideoAdClosed() {
    Logger.debug(TAG, "onRewardedVideoAdClosed")
    if (rewardedPlacement != null) {
      AnalyticsHelper.trackScreen("EarnCoinsConfirmation")
      showRewardDialog(rewardedPlacement!!)
      rewardedPlacement = null
      setBottomBarVisibility(View.GONE)
    }
  }

  override fun onRewardedVideoAdRewarded(placement: Placement?) {
    AppLogger.log(TAG, "onRewardedVideoAdRewarded " + placement)
    // Stored even when null, so a null placement also cancels a dialog for the next close.
    rewardedPlacement = placement
    if (placement != null) {
      AnalyticsHelper.trackRewardedVideo(applicationContext, placement)
    }
  }

  override fun onRewardedVideoAdShowFailed(error: IronSourceError?) {
    AppLogger.log(TAG, "onRewardedVideoAdShowFailed")
    // Any show failure is presented as the come-back-tomorrow message, with the bottom bar hidden
    // until retry is pressed.
    showErrorMessage(getString(R.string.come_back_tomorrow))
  }

  /**
   * Swaps the watch-another button's background between the orange and grey drawables as
   * availability changes; the button's click handler separately rechecks availability.
   */
  override fun onRewardedVideoAvailabilityChanged(available: Boolean) {
    AppLogger.log(TAG, "onRewardedVideoAvailabilityChanged")
    binding.rewardDialog.watchAnother.background = if (available) {
      ContextCompat.getDrawable(this, R.drawable.round_rect_border_full_width_orange_bg_12r)
    } else {
      ContextCompat.getDrawable(this, R.drawable.round_rect_border_full_width_grey_bg_12r)
    }
  }

  /**
   * The remaining offerwall and rewarded video callbacks only write a log line.
   */
  override fun onGetOfferwallCreditsFailed(error: IronSourceError?) {
    AppLogger.log(TAG, "onGetOfferwallCreditsFailed")
  }

  override fun onOfferwallAvailable(available: Boolean) {
    AppLogger.log(TAG, "onOfferwallAvailable")
  }

  override fun onOfferwallClosed() {
    AppLogger.log(TAG, "onOfferwallClosed")
  }

  override fun onOfferwallOpened() {
    AppLogger.log(TAG, "onOfferwallOpened")
  }

  override fun onOfferwallShowFailed(error: IronSourceError?) {
    AppLogger.log(TAG, "onOfferwallShowFailed")
  }

  override fun onRewardedVideoAdClicked(placement: Placement?) {
    AppLogger.log(TAG, "onRewardedVideoAdClicked")
  }

  override fun onRewardedVideoAdEnded() {
    AppLogger.log(TAG, "onRewardedVideoAdEnded")
  }

  override fun onRewardedVideoAdOpened() {
    AppLogger.log(TAG, "onRewardedVideoAdOpened")
  }

  override fun onRewardedVideoAdStarted() {
    AppLogger.log(TAG, "onRewardedVideoAdStarted")
  }

  /**
   * Request codes given to startUpdateFlowForResult: 5 for immediate updates and 1 for flexible
   * ones.
   */
  companion object {
    private const val INSTALL_ACTIVITY_REQUEST_CODE = 1

    private const val UPDATE_ACTIVITY_REQUEST_CODE = 5
  }
}
