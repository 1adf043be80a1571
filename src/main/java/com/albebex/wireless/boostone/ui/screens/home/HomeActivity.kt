/*
 * Hosts the home screen. It inflates the layout by hand, sets up the navigation graph, and
 * connects the subscription, activation, remote-config and promo view models to observers. onStart
 * and onStop start and stop the notification receiver and the subscription status polling.
 * onResume queues background work. onSubscriptionsUpdated turns the current list of lines into one
 * activation message, which opens a dialog destination or is posted to bannerLiveData. showBanner
 * and its companion wrappers then fill the top banner row. The message tag and the dismissed flag
 * are kept in shared preferences, so the choice between a new and a repeated message holds across
 * launches.
 */
package com.albebex.wireless.boostone.ui.screens.home

import activation.ActivationMessage
import activation.ActivationMessageMapper
import activation.ActivationMessageType
import analytics.AnalyticsTracker
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.data.logs.PostLogsWorker
import com.albebex.wireless.boostone.helpers.MultipleDaysNoUseWorker
import com.albebex.wireless.boostone.helpers.OneDayNoLoginWorker
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import features.FeatureFlags
import databinding.DiscountRowBinding
import databinding.LayoutEsimPreActivationContentBinding
import extensions.BundleUtils
import extensions.observe
import helpers.DateUtils
import navigation.FragmentNavigator
import homescreen.BannerRefreshTask
import homescreen.ConfigMessageObserver
import homescreen.ConfigStateObserver
import homescreen.FailureDialogTask
import homescreen.HomeActivityFunction
import homescreen.HomeCollector
import homescreen.HomeDeepLinks
import homescreen.HomeFragmentListener
import homescreen.HomeDestinationListener
import homescreen.IntentHandlingTask
import homescreen.NavigationTask
import homescreen.PendingNavigation
import homescreen.SourceObserver
import homescreen.SubscriptionsObserver
import homescreen.SuccessDialogTask
import homescreen.HomeValueCallback
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.Locale
import kotlinx.coroutines.launch
import listener.BannerDismissListener
import listener.FunctionClickListener
import livedata.MediatorUpdater
import observer.LiveDataObserver
import receiver.NotificationDataReceiver
import remoteconfig.RemoteConfigViewModel
import E6.ActivationStatus
import E6.ActivationType
import config.RemoteConfigHolder
import subscriptions.SubscriptionsData
import storage.ActivationPreference
import storage.ActivationStore
import storage.AutopayPreference
import storage.BannerPreference
import storage.UserSession
import sessionstore.SharedPrefsSessionStore
import subscription.PromoViewModel
import subscription.StatusPollingTask
import subscription.SubscriptionRefreshTask
import subscription.SubscriptionViewModel
import tasks.TaskSuccessListener
import ui.SnackbarHelper
import update.AppUpdateInfoHandler
import utils.DateParser

/**
 * Its collaborators are created lazily through HomeActivityFunction factories, and the cast
 * accessors below read them.
 */
class HomeActivity : BaseActivity(), HomeFragmentListener {

    /**
     * Assigned in onCreate; onResume reads it, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController
    /**
     * Built in onCreate before setContentView; showBanner reads the banner row through its
     * bannerBinding.
     */
    lateinit var binding: LayoutEsimPreActivationContentBinding
    /**
     * Only ever turns from false to true here. Once true, onSubscriptionsUpdated returns at once,
     * so no later update changes the banner or opens another dialog. onResume sets it when a
     * dialog destination is on screen, and onSubscriptionsUpdated sets it when it navigates to
     * one.
     */
    var bannerShown: Boolean = false
    var lastAction: PendingNavigation? = null
    var hasPendingBanner: Boolean = false
    var currentSourceLiveData: LiveData<*>? = null
    /**
     * SYNCHRONIZED locks on first access, so the initializer runs once even if two threads read
     * the value together.
     */
    val preferenceStore = lazy(LazyThreadSafetyMode.SYNCHRONIZED, HomeActivityFunction(this, 8))
    /**
     * Read in onSubscriptionsUpdated as an ActivationMessageMapper; only its preferenceStore is
     * used there.
     */
    val statusMapper = lazy(LazyThreadSafetyMode.SYNCHRONIZED, HomeActivityFunction(this, 9))
    val pendingAlerts: ArrayList<Any?> = ArrayList()
    val activationViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED, HomeActivityFunction(this, 10))
    val configRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, HomeActivityFunction(this, 11))
    /**
     * NONE does no locking, so these values must be first read from a single thread; concurrent
     * first reads could run the initializer twice.
     */
    val homeViewModel = lazy(LazyThreadSafetyMode.NONE, HomeActivityFunction(this, 12))
    val promoViewModel = lazy(LazyThreadSafetyMode.NONE, HomeActivityFunction(this, 13))
    val remoteConfig = lazy(LazyThreadSafetyMode.NONE, HomeActivityFunction(this, 15))
    val dashboardViewModel = lazy(LazyThreadSafetyMode.NONE, HomeActivityFunction(this, 14))
    /**
     * These are the three dialog destinations that onSubscriptionsUpdated can navigate to.
     * onResume checks the current destination against them, so returning to the app over one of
     * these dialogs blocks a second dialog.
     */
    val topLevelDestinationIds: IntArray = intArrayOf(
        R.id.activationSuccessDialogFragment,
        R.id.roamingActivationSuccessDialogFragment,
        R.id.activationFailureDialogFragment,
    )
    /**
     * Registered in onStart and unregistered in onStop, so it receives local broadcasts only while
     * the activity is started.
     */
    val notificationReceiver: NotificationDataReceiver = NotificationDataReceiver(this, 7)
    val alertLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()
    /**
     * Written only by onSubscriptionsUpdated: null hides the banner, a message shows it.
     */
    val bannerLiveData: MutableLiveData<ActivationMessage?> = MutableLiveData<ActivationMessage?>()
    /**
     * Read-only view of the same object as bannerLiveData, so observers see every value written
     * there.
     */
    val bannerState: LiveData<ActivationMessage?> = bannerLiveData
    val dataLiveData: MutableLiveData<Any?> = MutableLiveData<Any?>()
    /**
     * Groups the two mutable sources in a form that can be spread into observeSources.
     */
    val sourceLiveDataArray: Array<MutableLiveData<Any?>> = arrayOf(
        alertLiveData,
        dataLiveData,
    )
    /**
     * One shared observer instance, attached by observeSources to whichever LiveData it builds.
     */
    val sourceObserver: SourceObserver = SourceObserver(this)
    /**
     * Starts at Int.MAX_VALUE and survives recreation through onSaveInstanceState and the restore
     * in onCreate under the same key.
     */
    var successfulActionCount: Int = Integer.MAX_VALUE

    /**
     * Navigation runs in a lifecycleScope coroutine through NavigationTask. If the activity is
     * destroyed first, the scope is cancelled and the navigation may never happen.
     */
    fun navigateTo(actionId: Int, args: Bundle?) {
        val action = PendingNavigation(actionId, args)
        lifecycleScope.launch(block = NavigationTask(this, action, null))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (bundle != null) {
            // The current value is the default, so a saved bundle without the key leaves
            // Int.MAX_VALUE in place.
            successfulActionCount = bundle.getInt("successfulActionCount", successfulActionCount)
        }
        // Inflated without a parent; the root must be a FrameLayout, or the cast below throws.
        val include: View = layoutInflater.inflate(R.layout.layout_esim_pre_activation_content, null, false)
        val flUpper: FrameLayout = include as FrameLayout
        // Each required child is checked, and a missing one throws a NullPointerException naming
        // the resource, so a layout mismatch fails here rather than later in showBanner.
        val layoutEsimBoostSubscribedContentInclude: FrameLayout =
            ViewBindings.findChildViewById<FrameLayout>(include, R.id.layout_esim_boost_subscribed_content_include)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        include.resources.getResourceName(R.id.layout_esim_boost_subscribed_content_include)
                )
        val clLayoutEsimBoostSubscribed: View =
            ViewBindings.findChildViewById<View>(include, R.id.cl_layout_esim_boost_subscribed)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        include.resources.getResourceName(R.id.cl_layout_esim_boost_subscribed)
                )
        // The banner views are searched inside the banner container, not from the root, so they
        // must sit under cl_layout_esim_boost_subscribed.
        val ivBoostCornerLine: ImageView =
            ViewBindings.findChildViewById<ImageView>(clLayoutEsimBoostSubscribed, R.id.iv_boost_corner_line)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        clLayoutEsimBoostSubscribed.resources.getResourceName(R.id.iv_boost_corner_line)
                )
        val clLayoutEsimBoostSubscribed2: ConstraintLayout = clLayoutEsimBoostSubscribed as ConstraintLayout
        val ivBoostLogo: ImageView =
            ViewBindings.findChildViewById<ImageView>(clLayoutEsimBoostSubscribed, R.id.iv_boost_logo)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        clLayoutEsimBoostSubscribed.resources.getResourceName(R.id.iv_boost_logo)
                )
        val tvTextTopBannerMsg: TextView =
            ViewBindings.findChildViewById<TextView>(clLayoutEsimBoostSubscribed, R.id.tv_text_top_banner_msg)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        clLayoutEsimBoostSubscribed.resources.getResourceName(R.id.tv_text_top_banner_msg)
                )
        val tvBoostSubscribedActivationPreset: TextView =
            ViewBindings.findChildViewById<TextView>(
                clLayoutEsimBoostSubscribed,
                R.id.tv_boost_subscribed_activation_preset
            ) ?: throw NullPointerException(
                "Missing required view with ID: " +
                    clLayoutEsimBoostSubscribed.resources.getResourceName(R.id.tv_boost_subscribed_activation_preset)
            )
        // showBanner later reads these views back through the binding's root, icon, message,
        // actionIcon and buttonText properties.
        val discountRowBinding: DiscountRowBinding = DiscountRowBinding(
            clLayoutEsimBoostSubscribed2,
            ivBoostCornerLine,
            ivBoostLogo,
            tvTextTopBannerMsg,
            tvBoostSubscribedActivationPreset,
            5
        )
        // Only checks that the nav host container exists; the result is dropped, and the
        // NavHostFragment is looked up from supportFragmentManager below.
        ViewBindings.findChildViewById<FragmentContainerView>(include, R.id.nav_host_fragment_app_home)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    include.resources.getResourceName(R.id.nav_host_fragment_app_home)
            )
        binding = LayoutEsimPreActivationContentBinding(
            flUpper,
            layoutEsimBoostSubscribedContentInclude,
            discountRowBinding,
            1
        )
        setContentView(flUpper)
        // Insets are applied to the root and to the banner container after the content view is
        // set.
        DateParser.applyWindowInsets(binding.rootLayout as FrameLayout)
        DateParser.applyTopInsets(binding.bannerContainer as FrameLayout)
        val fragmentById: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_app_home) as NavHostFragment
        // The cast requires the host to expose a NavHostController.
        navController = fragmentById.navController as NavHostController
        navController.addOnDestinationChangedListener(HomeDestinationListener(this))
        // The graph is inflated and set with no start arguments.
        navController.setGraph(
            navController.navInflater.inflate(R.navigation.nav_app_home),
            null
        )
        subscriptionModel().subscriptions.observe(this, SubscriptionsObserver(this))
        subscriptionModel().events.observe(this, HomeCollector(this, 3))
        // The intent's data URI is handled asynchronously in IntentHandlingTask; onNewIntent
        // repeats the same two steps for later intents.
        val startIntent = intent
        if (startIntent != null) {
            val data = startIntent.data
            lifecycleScope.launch(block = IntentHandlingTask(this, data, startIntent, null))
        }
        // Accepts a null intent and does nothing then.
        handleDeepLinkNavigation(intent)
        (binding.bannerContainer as FrameLayout).setOnClickListener(null)
        // asLiveData turns the preference flow into LiveData whose collection follows this
        // activity's lifecycle through the observer.
        activationModel().observe(BannerPreference).asLiveData()
            .observe(this, LiveDataObserver(10, HomeValueCallback(this, 21)))
        val config = remoteConfig
        (config.value as RemoteConfigViewModel).configState.observe(this, ConfigStateObserver(this))
        (config.value as RemoteConfigViewModel).configMessages.observe(this, ConfigMessageObserver(this))
        activationModel().observe(ActivationPreference).observe(this, HomeCollector(this, 1))
        activationModel().observe(AutopayPreference).observe(this, HomeCollector(this, 2))
        // The flag is read once per creation, so a change to it only takes effect when the
        // activity is recreated.
        if (FeatureFlags.isPromoEnabled()) {
            (promoViewModel.value as PromoViewModel).promotions.observe(this, HomeCollector(this, 0))
        }
        // The bundle == null check limits this to a fresh start, so recreation after rotation does
        // not reopen the dialog; a missing preference counts as false.
        if (bundle == null && preferences().preferences.getBoolean(SharedPrefsSessionStore.SUBSCRIBER_TYPE_CHANGED, false)) {
            navigateTo(R.id.subscriberTypeChangedDialog, null)
        }
        // Also skipped on recreation, so the success snackbar appears once per launch that carries
        // the flag.
        if (bundle == null && DateUtils.hasFlag(intent, "autopayMethodAdded")) {
            SnackbarHelper.show(
                this,
                R.string.jio_boost_autopay_payment_method_added_success,
                null,
                126
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent.data
        // setIntent is not called, so the activity's intent property still returns the launch
        // intent.
        lifecycleScope.launch(block = IntentHandlingTask(this, data, intent, null))
        handleDeepLinkNavigation(intent)
    }

    override fun onResume() {
        super.onResume()
        // KEEP drops this request while an earlier POST_LOGS request is still enqueued, so
        // repeated resumes do not stack uploads. The work waits for a connected network.
        val requestBuilder = OneTimeWorkRequest.Builder(PostLogsWorker::class.java)
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        requestBuilder.setConstraints(constraints)
        val request = requestBuilder.build()
        val workManager = WorkManager.getInstance(applicationContext)
        workManager.enqueueUniqueWork("POST_LOGS", ExistingWorkPolicy.KEEP, Collections.singletonList(request))
        // Each use of the app moves the re-engagement reminders to one day and to three days from now
        workManager.enqueueUniqueWork("ONE_DAY_NO_LOGIN", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(OneDayNoLoginWorker::class.java).setInitialDelay(1, TimeUnit.DAYS).build())
        workManager.enqueueUniqueWork("MULTIPLE_DAYS_NO_USE", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.Builder(MultipleDaysNoUseWorker::class.java).setInitialDelay(3, TimeUnit.DAYS).build())
        if (bannerShown.not()) {
            val currentDestination = navController.currentDestination
            // A null current destination counts as no dialog on screen.
            bannerShown = currentDestination != null &&
                topLevelDestinationIds.contains(currentDestination.id)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate.
        outState.putInt("successfulActionCount", successfulActionCount)
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            notificationReceiver,
            IntentFilter("Notification_Data")
        )

        // A new update check runs on every start. Only success is handled; a failed lookup does
        // nothing.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.appUpdateInfo.addOnSuccessListener(
            TaskSuccessListener(
                AppUpdateInfoHandler(
                    12,
                    this,
                    appUpdateManager
                ), 7
            )
        )

        // Any previous polling job is cancelled before a new one is launched, so this path keeps
        // at most one poll running. onStop cancels it again because the job lives in
        // viewModelScope, which outlives a stopped activity.
        subscriptionModel().refresh()
        val q = subscriptionModel()
        q.pollingJob?.cancel(null)
        q.pollingJob = q.viewModelScope.launch(block = StatusPollingTask(q, null))

        val viewModel = subscriptionModel()
        viewModel.viewModelScope.launch(block = SubscriptionRefreshTask(viewModel, null))
        // Banner refresh is tied to this activity's lifecycleScope, unlike the two view-model jobs
        // above.
        lifecycleScope.launch(block = BannerRefreshTask(this, null))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationReceiver)
        // Mirrors onStart: stops broadcasts and polling, but a SubscriptionRefreshTask already
        // launched in viewModelScope is left running.
        subscriptionModel().pollingJob?.cancel(null)
    }

    /**
     * These accessors cast the lazy values; a factory that yields another type throws
     * ClassCastException on first use.
     */
    fun activationModel(): ActivationStore {
        return activationViewModel.value as ActivationStore
    }

    fun subscriptionModel(): SubscriptionViewModel {
        return homeViewModel.value as SubscriptionViewModel
    }

    fun preferences(): UserSession = preferenceStore.value as UserSession

    fun configProvider(): RemoteConfigHolder = configRepository.value as RemoteConfigHolder

    /**
     * First read in onSubscriptionsUpdated, and only when there is a primary subscription.
     */
    val analytics = lazy(LazyThreadSafetyMode.NONE, HomeActivityFunction(this, 16))

    /**
     * Chooses one message from the line list, compares its tag with the stored tag, then either
     * opens a dialog or posts the banner, and finally records the primary line's status for
     * analytics. An empty list gives NO_MESSAGE.
     */
    fun onSubscriptionsUpdated(state: SubscriptionsData) {
        if (bannerShown) {
            return
        }
        val mapper = statusMapper.value as ActivationMessageMapper
        val subscriptions = state.subscriptions
        val size = subscriptions.size
        // Pick the activation message that matches the current set of lines
        val message: ActivationMessage
        if (size != 0) {
            val store = mapper.preferenceStore
            // With two or more lines, a line that has just finished activating takes priority over
            // every aggregate status.
            if (size != 1) {
                // Picks the first COMPLETED line whose id is in STARTED_ACTIVATIONS_SET but not in
                // NOTIFIED_ACTIVATIONS_SET; a missing set counts as empty. Example: A is
                // completed, started and notified, and B is completed and started but not
                // notified, so B is picked.
                val activated = subscriptions.firstOrNull { subscription ->
                    if (subscription.activationStatus != ActivationStatus.COMPLETED) {
                        false
                    } else {
                        val preferences = (store as UserSession).preferences
                        val started = preferences.getStringSet("STARTED_ACTIVATIONS_SET", null) ?: emptySet()
                        if (!started.contains(subscription.id)) {
                            false
                        } else {
                            val notified = preferences.getStringSet("NOTIFIED_ACTIVATIONS_SET", null) ?: emptySet()
                            !notified.contains(subscription.id)
                        }
                    }
                }
                if (activated != null) {
                    message = ActivationMessage(ActivationMessageType.LINE_ACTIVATED, activated)
                } else {
                    // Inactive lines are dropped, then checked in priority order: one
                    // RESOLUTION_REQUIRED line gives a message for that line, two or more give the
                    // multiline form, then FAILED, NOT_STARTED and IN_PROGRESS. Example: active
                    // lines [FAILED, IN_PROGRESS] give MULTILINE_FAILED.
                    val activeLines = subscriptions.filter { !it.isInactive }
                    val statuses = activeLines.map { it.activationStatus }
                    val resolutionRequired = activeLines.filter {
                        it.activationStatus == ActivationStatus.RESOLUTION_REQUIRED
                    }
                    message = if (resolutionRequired.size == 1) {
                        ActivationMessage(ActivationMessageType.LINE_RESOLUTION_REQUIRED, resolutionRequired.first())
                    } else if (resolutionRequired.size > 1) {
                        ActivationMessage(ActivationMessageType.MULTILINE_RESOLUTION_REQUIRED, null)
                    } else if (statuses.contains(ActivationStatus.FAILED)) {
                        ActivationMessage(ActivationMessageType.MULTILINE_FAILED, null)
                    } else if (statuses.contains(ActivationStatus.RESOLUTION_REQUIRED)) {
                        ActivationMessage(ActivationMessageType.MULTILINE_FAILED, null)
                    } else if (statuses.contains(ActivationStatus.NOT_STARTED)) {
                        // Only when exactly one pending line exists and it has isAmazonSim set
                        // does the message name that line, using isDelivered to pick the type; any
                        // other mix gives MULTILINE_NOT_ACTIVATED.
                        val pendingLines = activeLines.filter { it.isPendingActivation }
                        if (pendingLines.size == 1 && pendingLines.first().isAmazonSim) {
                            val line = pendingLines.first()
                            val type = if (line.isDelivered) {
                                ActivationMessageType.AMAZON_SIM_NOT_ACTIVATED
                            } else {
                                ActivationMessageType.AMAZON_SIM_NOT_ACTIVATED_NOT_DELIVERED
                            }
                            ActivationMessage(type, line)
                        } else {
                            ActivationMessage(ActivationMessageType.MULTILINE_NOT_ACTIVATED, null)
                        }
                    } else if (statuses.contains(ActivationStatus.IN_PROGRESS)) {
                        ActivationMessage(ActivationMessageType.MULTILINE_IN_PROGRESS, null)
                    } else {
                        ActivationMessage(ActivationMessageType.NO_MESSAGE, null)
                    }
                }
            } else {
                val subscription = subscriptions.first()
                // An inactive single line still carries the subscription, but with NO_MESSAGE.
                if (subscription.isInactive) {
                    message = ActivationMessage(ActivationMessageType.NO_MESSAGE, subscription)
                } else {
                    // Branches on the enum's declaration position, so reordering ActivationStatus
                    // silently changes which message each status gets.
                    val type = when (subscription.activationStatus.ordinal) {
                        0 -> if (subscription.isAmazonSim && subscription.isDelivered) {
                            ActivationMessageType.AMAZON_SIM_NOT_ACTIVATED
                        } else if (subscription.isAmazonSim) {
                            ActivationMessageType.AMAZON_SIM_NOT_ACTIVATED_NOT_DELIVERED
                        } else {
                            ActivationMessageType.SINGLELINE_NOT_ACTIVATED
                        }
                        1 -> if (subscription.activationType == ActivationType.PORT_IN) {
                            ActivationMessageType.LINE_TRANSFER_IN_PROGRESS
                        } else {
                            ActivationMessageType.LINE_NEW_NUMBER_IN_PROGRESS
                        }
                        3 -> ActivationMessageType.LINE_ACTIVATION_FAILED
                        2 -> ActivationMessageType.LINE_RESOLUTION_REQUIRED
                        // Uses the same started-but-not-notified check as the multi-line path, so
                        // a completed line announces LINE_ACTIVATED at most once after its id is
                        // marked notified.
                        4 -> {
                            val preferences = (store as UserSession).preferences
                            val started = preferences.getStringSet("STARTED_ACTIVATIONS_SET", null) ?: emptySet()
                            if (started.contains(subscription.id)) {
                                val notified =
                                    preferences.getStringSet("NOTIFIED_ACTIVATIONS_SET", null) ?: emptySet()
                                if (!notified.contains(subscription.id)) {
                                    ActivationMessageType.LINE_ACTIVATED
                                } else {
                                    ActivationMessageType.NO_MESSAGE
                                }
                            } else {
                                ActivationMessageType.NO_MESSAGE
                            }
                        }
                        else -> ActivationMessageType.NO_MESSAGE
                    }
                    message = ActivationMessage(type, subscription)
                }
            }
        } else {
            message = ActivationMessage(ActivationMessageType.NO_MESSAGE, null)
        }
        // A changed tag updates the stored tag and clears the dismissed flag, so a new message
        // shows even if the user dismissed the previous one.
        val getString = (preferences() as UserSession).preferences.getString(
            "LAST_ACTIVATION_MESSAGE_TAG",
            null
        )
        val tag = message.tag
        val areEqual = getString == tag
        if (!areEqual) {
            (preferences() as UserSession).preferences.edit()
                .putString("LAST_ACTIVATION_MESSAGE_TAG", tag).apply()
            (preferences() as UserSession).preferences.edit()
                .putBoolean("ACTIVATION_STATUS_MESSAGE_DISMISSED", false).apply()
        }
        val d3 = bannerLiveData
        val b3 = message.type

        // Only a changed message can open a dialog. The banner is cleared first, and the
        // destination is chosen by the type's ordinal; two of the cases also launch a success or
        // failure task.
        if (areEqual.not() && !bannerShown) {
            d3.setValue(null)
            val actionId: Int? = when (b3.ordinal) {
                1 -> {
                    lifecycleScope.launch(block = SuccessDialogTask(this, null))
                    R.id.activationSuccessDialogFragment
                }
                4 -> {
                    lifecycleScope.launch(block = FailureDialogTask(this, null))
                    R.id.activationFailureDialogFragment
                }
                5 -> R.id.roamingActivationSuccessDialogFragment
                else -> null
            }

            if (actionId != null) {
                val activatedLine = message.subscription
                // The activated line's id is added to the notified set before navigating, so later
                // updates, even in a new session, do not announce it again.
                if (b3 == ActivationMessageType.LINE_ACTIVATED) {
                    (preferences() as UserSession).addNotifiedActivations(arrayOf(activatedLine!!.id))
                }
                navigateTo(
                    actionId, BundleUtils.bundleOf(
                        Pair("subscription", activatedLine)
                    )
                )
            }
            // Stays false when the type maps to no dialog, leaving the banner path below free to
            // run.
            bannerShown = actionId != null
        }
        // Posts when no dialog opened and the message is new or not yet dismissed. Example: same
        // tag with ACTIVATION_STATUS_MESSAGE_DISMISSED true posts nothing, so the banner keeps its
        // last value.
        if (!bannerShown && (!areEqual || !(preferences() as UserSession).preferences.getBoolean(
                "ACTIVATION_STATUS_MESSAGE_DISMISSED",
                false
            ))
        ) {
            d3.setValue(
                if (b3 != ActivationMessageType.NO_MESSAGE) message else null
            )
        }
        // The status name is lowercased with Locale.ROOT, so the property value does not vary with
        // the device language.
        val primary = state.primarySubscription()
        if (primary != null) {
            (analytics.value as AnalyticsTracker).userProperties.setUserProperty(
                "activationStatus",
                primary.activationStatus.name.lowercase(Locale.ROOT)
            )
        }
    }

    /**
     * The feature extra is lowercased before matching, so "Terms" or "TERMS AND CONDITIONS" both
     * open the URL held in the boost_terms_conditions remote-config key; a missing extra does
     * nothing.
     */
    fun handleDeepLinkNavigation(intent: Intent?) {
        val termsFeatures = listOf(
            "terms",
            "terms and conditions"
        )
        val feature: String? = intent?.getStringExtra("feature")?.lowercase(Locale.ROOT)
        if (feature != null && termsFeatures.contains(feature)) {
            FragmentNavigator.openUrl(this, configProvider().remoteConfig.getString("boost_terms_conditions"))
        }
    }

    /**
     * Zero sources store null and observe nothing. One source is observed as it is. Several are
     * merged into a MediatorLiveData, where each change goes through MediatorUpdater and
     * distinctUntilChanged drops repeated equal values. The result is kept in
     * currentSourceLiveData.
     */
    fun observeSources(vararg liveDataArray: LiveData<*>) {
        val liveData: LiveData<*>? = when {
            liveDataArray.isEmpty() -> null
            liveDataArray.size == 1 -> {
                liveDataArray[0]
            }

            else -> {
                val mediator = MediatorLiveData<Any?>()
                val updater = MediatorUpdater(21, mediator, liveDataArray)
                for (source in liveDataArray) {
                    mediator.addSource(source, LiveDataObserver(10, HomeValueCallback(updater, 22)))
                }
                mediator.distinctUntilChanged()
            }
        }

        currentSourceLiveData = liveData
        liveData?.observe(this, sourceObserver)
    }

    /**
     * Makes the banner row visible and fills it. The row is clickable only when onClickListener is
     * given. The corner icon becomes a close button when isClickable is true. Otherwise it shows
     * closeIconDrawableResId, or the right arrow when that is null, and it is hidden if there is
     * no click action.
     */
    fun showBanner(
        iconDrawableResId: Int,
        description: String,
        isClickable: Boolean,
        onClickListener: (() -> Any?)?,
        closeIconDrawableResId: Int?,
        btnDescriptionStringId: Int?,
        iconClickListener: (() -> Any?)?,
    ) {
        val discountRowBinding: DiscountRowBinding = binding.bannerBinding as DiscountRowBinding
        val clLayoutEsimBoostSubscribed: ConstraintLayout = discountRowBinding.root as ConstraintLayout
        clLayoutEsimBoostSubscribed.visibility = View.VISIBLE
        val ivBoostLogo: ImageView = discountRowBinding.icon as ImageView
        val tvTextTopBannerMsg: TextView = discountRowBinding.message as TextView
        ivBoostLogo.setImageResource(iconDrawableResId)
        tvTextTopBannerMsg.text = description
        // A disabled row ignores taps, so a listener set by an earlier call has no effect once the
        // banner is shown without one.
        clLayoutEsimBoostSubscribed.isEnabled = onClickListener != null
        if (onClickListener != null) {
            clLayoutEsimBoostSubscribed.setOnClickListener(FunctionClickListener(onClickListener, 1))
        }
        val ivBoostCornerLine: ImageView = discountRowBinding.actionIcon as ImageView
        ivBoostCornerLine.isEnabled = isClickable
        if (isClickable) {
            ivBoostCornerLine.setOnClickListener(
                BannerDismissListener(iconClickListener, discountRowBinding)
            )
        }
        val tvBoostSubscribedActivationPreset: TextView = discountRowBinding.buttonText as TextView
        // The button label appears only when a string id is given; otherwise the view is gone and
        // its old text is left unchanged.
        if (btnDescriptionStringId != null) {
            tvBoostSubscribedActivationPreset.text = getString(btnDescriptionStringId)
        }
        if (btnDescriptionStringId == null) {
            tvBoostSubscribedActivationPreset.visibility = View.GONE
        } else {
            tvBoostSubscribedActivationPreset.visibility = View.VISIBLE
        }
        // Example: isClickable false with a click listener shows the icon; with neither, the icon
        // is gone.
        ivBoostCornerLine.visibility = if (!isClickable && onClickListener == null) View.GONE else View.VISIBLE
        // The elvis operator applies only to the else branch, so a clickable banner always shows
        // the close icon, and the right arrow is the fallback for a missing close icon.
        ivBoostCornerLine.setImageResource(
            if (isClickable) R.drawable.ic_close_x else closeIconDrawableResId
                ?: R.drawable.arrow_black_right
        )
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0

        @JvmStatic
        suspend fun openUriIfSupported(activity: HomeActivity, uri: Uri?): Any {
            if (uri == null || !HomeDeepLinks.isSupported(uri)) {
                return false
            }
            val resolvedUri: Uri? = activity.subscriptionModel().deepLinkResolver.resolve(uri)
            if (resolvedUri != null) {
                return HomeDeepLinks.open(activity, resolvedUri)
            }
            return false
        }

        @JvmStatic
        fun showBannerFromResource(
            activity: HomeActivity,
            iconDrawableResId: Int,
            descriptionStringId: Int,
            isClickable: Boolean,
            onClickListener: (() -> Any?)?,
            closeIconDrawableResId: Int?,
            defaultsMask: Int,
        ) {
            // Bits 8 and 16 of the mask drop the click action and the icon
            val clickAction = if ((defaultsMask and 8) != 0) null else onClickListener
            val iconResId = if ((defaultsMask and 0x10) != 0) null else closeIconDrawableResId
            val description = activity.getString(descriptionStringId)
            activity.showBanner(
                iconDrawableResId,
                description,
                isClickable,
                clickAction,
                iconResId,
                null,
                HomeActivityFunction(activity, 0)
            )
        }

        @JvmStatic
        fun showInfoBanner(
            activity: HomeActivity,
            descriptionStringId: Int,
            onClickListener: (() -> Any?)?,
            btnDescriptionStringId: Int?,
        ) {
            val description = activity.getString(descriptionStringId)
            activity.showBanner(2131231058, description, false, onClickListener, null, btnDescriptionStringId, null)
        }
    }

    /** The legacy account tab's past-due banner text, as the legacy account screens show it. */
    fun setPayNowText(textView: TextView, payNow: String) = la.BaseActivity.showPayNow(textView, payNow)

    // The legacy tabs (home, leaderboard, deal search) hide or show the legacy home's bottom bar and drawer and select
    // its tabs; this home has neither, so these change nothing.
    fun hideBottomNavigation(visibility: Int) = Unit
    fun setNavVisibility(visibility: Int) = Unit
    fun visibilityOfDrawerLayout(visibility: Int) = Unit
    fun selectNavigationItem(index: Int) = Unit
    fun setSelectedTab(index: Int) = Unit
}
