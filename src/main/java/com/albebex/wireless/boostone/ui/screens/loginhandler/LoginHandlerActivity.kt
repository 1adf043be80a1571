/*
 * Finishes a sign-in that returns to the app with an authorization code in the launching intent's
 * URI. onResume reads the code and starts the exchange once; without a code it restarts
 * LoginActivity in a cleared task. After the token is obtained, resolveDestination loads account,
 * customer and subscription data concurrently and returns either LoginData or an error naming the
 * failing step. On success, analytics and user properties are recorded, first-launch and partner
 * flags are written to shared preferences, and the screen waits out a minimum display time before
 * navigating home and replaying any pending deep link. Back presses are swallowed while this
 * screen is shown.
 */
package com.albebex.wireless.boostone.ui.screens.loginhandler

import com.albebex.wireless.model.Account

import analytics.AnalyticsTracker
import analytics.WebAnalytics

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.login.LoginActivity
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import androidx.core.content.edit

import deeplink.DeepLinkHolder

import dialogs.ErrorDialog

import extensions.loadLocalSubscriptions

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import loginhandler.LoginData
import loginhandler.LoginDestination
import loginhandler.LoginHandlerViewModel

import navigation.navigateToHome

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import result.LoginResult
import result.Success

import remoteconfig.RemoteConfigManager
import services.UserProperties

import session.SessionStore

import sessionstore.SharedPrefsSessionStore

import subscriber.SubscriberType

import subscriptions.SubscriptionsData

import tracking.Screen

import utils.applyScreenDefaults
import utils.delayAtLeast
import util.inFragmentManager

/**
 * Open so a subclass may replace resolveSubscriberRoute, which is the only open member.
 */
open class LoginHandlerActivity : AppCompatActivity() {

    private val sessionHolder: SessionStore by inject()
    private val remoteConfigHolder: RemoteConfigManager by inject()
    /**
     * Casts the injected store on every access, so it throws ClassCastException if the bound
     * SessionStore is another type.
     */
    private val userSession: SharedPrefsSessionStore get() = session() as SharedPrefsSessionStore
    private val repositories: LoginHandlerViewModel by viewModel()
    /**
     * Set in onCreate and passed to delayAtLeast as the point the minimum display time counts
     * from.
     */
    private var startTime = 0L
    /**
     * Set before the exchange launches so a later onResume does not redeem the same code twice. It
     * is not saved in instance state, so a recreated activity starts again at false.
     */
    private var codeExchangeStarted = false

    private val userProperties: UserProperties by inject()
    private fun repos() = repositories
    private val analyticsTracker: AnalyticsTracker by inject()
    private fun userProps(): UserProperties = userProperties
    private val webAnalytics: WebAnalytics by inject()
    private fun session() = sessionHolder
    /**
     * Enabled with an empty body, so back presses are consumed and do nothing while login runs.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }


    //----------------------NAVIGATION-HANDLING------------------------

    private suspend fun onLoginSuccess() {
        val loginResult = resolveDestination()
        // Only a Success continues here; its data is cast to LoginData without a check.
        if (loginResult is Success<*>) {
            val loginData = loginResult.data as LoginData
            WebAnalytics.trackEvent(
                mapOf(
                    "eventType" to "web.webinteraction.userLoginSuccessful",
                    "web" to mapOf(
                        "webInteraction" to mapOf(
                            "name" to "successful login",
                            "type" to "other",
                            "linkClicks" to webAnalytics.clickCount
                        ),
                        "user" to mapOf(
                            "guid" to (webAnalytics.preferences() as SharedPrefsSessionStore).getGuid(),
                            "userLogin" to webAnalytics.clickCount
                        )
                    )
                )
            )
            // A missing key counts as enabled.
            val pushEnabled = userSession.prefs.getBoolean("PUSH_NOTIFICATION_ENABLED", true)
            userProps().setUserProperty("pushNotificationsEnabled", pushEnabled.toString())
            // The sync outcome is ignored through the empty callback.
            repos().notificationSettingsRepository.syncNotificationSettings { }
            analyticsTracker.userProperties.firebaseAnalytics.setUserId(userSession.getUserId())
            Firebase.crashlytics.setUserId(userSession.getUserId())
            userProps().setUserProperty("user_type", userSession.prefs.getString("USER_TYPE", null) ?: "")
            // Email and phone are joined by a newline; a missing value is rendered as the text
            // "null" by the string template.
            val loginParams = bundleOf(
                "login_type" to "${userSession.prefs.getString("CREATE_EMAIL_ID", null)}\n" +
                    "${userSession.prefs.getString("CREATE_PHONE_NUMBER", null)}",
                "user_type" to (userSession.prefs.getString("USER_TYPE", null) ?: "")
            )
            if (userSession.prefs.getBoolean("IS_FIRST_LAUNCH", true)) {
                analyticsTracker.logEvent("first_login", loginParams)
            } else {
                analyticsTracker.logEvent("login", loginParams)
            }
            val customer = loginData.customer
            // Case-insensitive match on the partner. A null customer gives false, and the flag is
            // rewritten on every login, so an earlier true is cleared.
            val showAmazonWelcome = customer != null && "AMAZON".equals(customer.partner, ignoreCase = true)
            userSession.prefs.edit().putBoolean("SHOW_AMAZON_WELCOME_SCREENS", showAmazonWelcome).apply()
            val editor = userSession.prefs.edit()
            editor.putBoolean("IS_FIRST_LAUNCH", false)
            editor.apply()

            // Keeps this screen up for at least three seconds counted from onCreate
            delayAtLeast(3000L, startTime)

            val subscriptionsData = loginData.subscriptions
            // The pending deep link is consumed only once
            val deepLink = DeepLinkHolder.pendingUri
            // Cleared before navigation, so only the local copy is used; a later login will not
            // replay it.
            DeepLinkHolder.pendingUri = null
            if (subscriptionsData.subscriptions.isNotEmpty()) {
                // Counted by lines, not subscriptions: two lines give "multi_line", one gives
                // "single_line".
                val accountType = if (subscriptionsData.lines.size > 1) "multi_line" else "single_line"
                userProps().setUserProperty("accountType", accountType)
                val subscription = subscriptionsData.primarySubscription()
                if (subscription != null) {
                    val device = subscription.device
                    // deviceType is written only for BYOD devices; otherwise nothing is written.
                    if (device != null && device.isByod) {
                        userProps().setUserProperty("deviceType", "byod")
                    }
                }
                // A missing primary subscription is reported as "pSIM".
                val simType = if (subscription != null && subscription.isEsim) "eSIM" else "pSIM"
                userProps().setUserProperty("simType", simType)
            }
            // The callback opens the saved deep link as an ACTION_VIEW intent; if none was
            // pending, it does nothing.
            navigateToHome(this, subscriptionsData, loginData.shipments, loginData.orders) {
                if (deepLink != null) {
                    startActivity(Intent(Intent.ACTION_VIEW, deepLink))
                }
            }
        }
        // A result that is neither Success nor Error leaves the screen as it is.
        if (loginResult is LoginResult.Error) {
            onLoginError(loginResult.destination as LoginDestination?)
        }
    }


    private fun onLoginError(destination: LoginDestination?) {
        val messageDialog = ErrorDialog()
        // The dialog receives the destination name under "dataType"; a null destination passes a
        // null value.
        messageDialog.arguments = bundleOf("dataType" to destination?.name)
        messageDialog.inFragmentManager(this, supportFragmentManager)
    }

    private suspend fun fetchToken(code: String) {
        // On Error the failure is always reported as TOKEN. Any other result type leaves the
        // screen waiting.
        val tokenResult = repos().authRepository.loginWithCode(code)
        if (tokenResult is Success<*>) {
            onLoginSuccess()
        }
        if (tokenResult is LoginResult.Error) {
            onLoginError(LoginDestination.TOKEN)
        }
    }


    //----------------------LOAD-SUBSCRIPTIONS------------------

    private suspend fun loadSubscriptions(): LoginResult<SubscriptionsData> {
        val remoteResult = repos().subscriptionRepository.fetchSubscriptions()
        // A 404 only means there are no subscriptions yet
        if (remoteResult is LoginResult.Error && remoteResult.code != 404) {
            return LoginResult.Error(destination = LoginDestination.SUBSCRIPTIONS)
        }
        val subscriptionsData = repos().subscriptionRepository.loadLocalSubscriptions()
        // With no subscriptions, a shipments refresh is required; if it fails, the whole load
        // fails with SHIPMENTS.
        if (subscriptionsData.subscriptions.isEmpty()) {
            val shipmentsResult = repos().shipmentsRepository.refreshShipments()
            if (shipmentsResult is LoginResult.Error) {
                return LoginResult.Error(destination = LoginDestination.SHIPMENTS)
            }
        }
        return Success(
            data = subscriptionsData,
            passwordReset = false
        )
    }

    //----------------------LOAD-LOGIN-DATA------------------

    private suspend fun resolveDestination(): LoginResult<LoginData> {
        // All three requests start at once in lifecycleScope and run concurrently. An early return
        // below does not cancel the others; they keep running until the scope ends.
        val customerRequest = lifecycleScope.async { repos().fetchCustomer() }
        val accountRequest = lifecycleScope.async { repos().fetchAccountJson() }
        val subscriptionsRequest = lifecycleScope.async { loadSubscriptions() }
        // Runs only when the remote config flag is on. Its result is not used; it is only joined
        // before returning.
        val activationTypesJob =
            if (remoteConfigHolder.remoteConfig.getBoolean("use_activation_allowed_types")) {
                lifecycleScope.launch { repos().fetchActivationAllowedTypes() }
            } else {
                null
            }

        val account = accountRequest.await()
            ?: return LoginResult.Error(destination = LoginDestination.ACCOUNT)

        // Any non-null destination ends the login with that destination as the error.
        resolveSubscriberRoute(account)?.let { destination ->
            return LoginResult.Error(destination = destination)
        }

        val subscriptionsResult = subscriptionsRequest.await()
        if (subscriptionsResult !is Success<*>) {
            // Uses the Error's own destination, or SUBSCRIPTIONS if the result has none or is not
            // an Error.
            val destination =
                (subscriptionsResult as? LoginResult.Error)?.destination as LoginDestination?
                    ?: LoginDestination.SUBSCRIPTIONS
            return LoginResult.Error(destination = destination)
        }
        val subscriptionsData = subscriptionsResult.data as SubscriptionsData

        val customer = customerRequest.await()
        // A missing customer is fatal only when the subscriptions say one is required.
        if (customer == null && subscriptionsData.requiresCustomer()) {
            return LoginResult.Error(destination = LoginDestination.CUSTOMER)
        }

        // Waits for the activation-types fetch, so it has finished before navigation starts.
        activationTypesJob?.join()

        // Shipments and orders are read from local storage after the loads above have had a chance
        // to refresh them.
        val shipments = repos().shipmentsRepository.localSource.dao.getAll()
        val orders = repos().ordersRepository.localSource.getAll()
        return Success(
            data = LoginData(subscriptionsData, customer, shipments, orders),
            passwordReset = false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_page)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        startTime = SystemClock.elapsedRealtime()
    }

    override fun onResume() {
        super.onResume()
        applyScreenDefaults(this)
        analyticsTracker.trackScreen(Screen.LoginHandler, null)
        if (codeExchangeStarted) return
        // A null intent, missing data or a missing parameter all yield null, which sends the user
        // back to LoginActivity.
        val code = intent?.data?.getQueryParameter("code")
        val clientId = intent?.data?.getQueryParameter("client_id")

        if (code != null) {
            if (clientId != null) {
                // client_id is stored only when present; an earlier stored value otherwise stays.
                userSession.prefs.edit { putString("PASSWORDLESS_CLIENT_ID", clientId) }
            }
            codeExchangeStarted = true
            lifecycleScope.launch {
                fetchToken(code)
            }
        } else {

            val intent = Intent(
                this@LoginHandlerActivity,
                LoginActivity::class.java
            )
            // NEW_TASK with CLEAR_TASK, together with finishAffinity, leaves LoginActivity as the
            // only screen in the task.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finishAffinity()
        }
    }

    /** Null when the signed-in account may go on; else the step that refused it. */
    open suspend fun resolveSubscriberRoute(account: Account): LoginDestination? = checkRemoteConfig(account)

    /**
     * Example: the stored type is UNKNOWN and the account type is known, so the type is saved and
     * activated without the changed flag. A stored type A and an account type B also set
     * SUBSCRIBER_TYPE_CHANGED. An unrecognised account type ends with ACCOUNT, and an activation
     * that returns false ends with REMOTE_CONFIG.
     */
    private suspend fun checkRemoteConfig(account: Account): LoginDestination? {
        val subscriptionType = SubscriberType.fromValue(account.subscriberType)

        if (subscriptionType == SubscriberType.UNKNOWN)
            return LoginDestination.ACCOUNT

        val currentType = SubscriberType.current()

        return when (subscriptionType) {
            // A type that matches the current one needs no remote config change.
            currentType -> null
            else -> {
                remoteConfigHolder.saveType(subscriptionType)
                if (!remoteConfigHolder.activate(currentType)) {
                    LoginDestination.REMOTE_CONFIG
                } else {
                    // A known type that changed is told on home (SubscriberTypeChangedDialog)
                    if (currentType != SubscriberType.UNKNOWN) {
                        userSession.prefs.edit { putBoolean(SharedPrefsSessionStore.SUBSCRIBER_TYPE_CHANGED, true) }
                    }
                    null
                }
            }
        }
    }

}
