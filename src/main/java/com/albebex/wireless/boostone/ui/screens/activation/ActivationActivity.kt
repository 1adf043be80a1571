/*
 * Hosts the activation navigation graph and drives one line flow at a time. On a fresh start,
 * onCreate opens a first page named by an intent flag, or else calls startFlow. After recreation
 * it rebuilds only currentFlow from the id saved in onSaveInstanceState. startLineFlow clears the
 * view model's flow state, starts the flow and navigates to its first destination. Touch blocking
 * follows viewModel.windowBlocked through secureWindow, and onBackPressed reads both the block and
 * the flow.
 */
package com.albebex.wireless.boostone.ui.screens.activation

import analytics.AnalyticsTracker
import activationflow.LineFlow
import activationflow.ActivationMode
import activationflow.ActivationViewModel
import activationflow.ChangePhoneFlow
import activationflow.ExitAction
import activationflow.FlowRegistry
import activationflow.LineAction
import activationflow.LineSelectedFlow
import activationflow.MultiLineFlow
import activationflow.PaymentMethodsCheck
import activationflow.SingleLineFlow
import activationflow.SupportChat
import snackbar.SnackbarHelper
import snackbar.SnackbarType
import tracking.ActivationScreen
import config.RemoteConfigHolder
import user.SessionHolder
import storage.UserSession
import navigation.FragmentNavigator
import helpers.DateUtils
import utils.DateParser

import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment

import com.albebex.wireless.boostone.R

import com.albebex.wireless.boostone.databinding.ActivationBinding
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivationActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun startLineFlow(self: ActivationActivity, subscription: Subscription, flow: LineFlow, skipTransition: Boolean) {
            // Set first, so onBackPressed and onSaveInstanceState already see the new flow.
            self.currentFlow = flow
            // Drop whatever a previous flow left in the view model
            val viewModel = self.viewModel
            val savedStateHandle = viewModel.savedStateHandle
            for (key in savedStateHandle.keys()) {
                savedStateHandle.remove<Any>(key)
            }
            // Cleared too, so the new flow never reads the previous flow's state or result.
            viewModel.flowState = null
            viewModel.flowResult = null
            flow.start(subscription)
            val destination = flow.startDestination(subscription)
            // With true, the graph is rebuilt with the destination as its start and no back stack;
            // startFlow and restartActivation use this. With false, the destination is pushed on
            // top; onLineAction uses this, so back returns to the line list.
            if (skipTransition) {
                self.navigateWithFirstPage(destination)
            } else {
                self.navigateTo(destination)
            }
        }

        @JvmStatic
        fun getSubscription(self: ActivationActivity): Subscription {
            return self.viewModel.selectedLine()
        }
    }

    lateinit var binding: ActivationBinding
    val analytics: AnalyticsTracker by inject()
    val preferences: SessionHolder by inject()
    val featureFlags: RemoteConfigHolder by inject()
    val viewModel: ActivationViewModel by viewModel()
    lateinit var navController: NavHostController
    /**
     * Only onLineAction reads it. When true, ACTIVATE uses SingleLineFlow(this, 1) instead of
     * MultiLineFlow.
     */
    var singleLineEnabled = false
    /**
     * Stays null when the activity opened a first page straight from an intent flag. In that case
     * back falls through to the default.
     */
    var currentFlow: LineFlow? = null

    // Blocks all touches on the window while set
    var secureWindow = false
        set(value) {
            // Set from the windowBlocked observer in onCreate.
            field = value

            if (value) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }

    override fun onBackPressed() {
        // Checks run in order. A blocked window shows an error and swallows back. One destination
        // ignores back. Two destinations hand back to the flow as EXIT, or pop normally when no
        // flow exists.
        if (secureWindow) {
            SnackbarHelper.showMessage(
                this,
                2132018457,
                SnackbarType.ERROR
            )
            return
        }

        if (getCurrentDestinationId() == 2131362450) {
            return
        }

        if (getCurrentDestinationId() == 2131363065 ||
            getCurrentDestinationId() == 2131362451
        ) {
            if (currentFlow != null) {
                currentFlow?.onAction(ExitAction.EXIT)
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentNavigator.prepareWindow(this)

        FragmentNavigator.prepareSystemBars(this)

        // Android paints the system bar backgrounds only with this flag added and translucent
        // status cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        binding = ActivationBinding.inflate(layoutInflater)

        setContentView(binding.root)

        DateParser.applyWindowInsets(binding.root)

        // Looked up after setContentView, because the nav host fragment lives in the inflated
        // layout.
        val navHostFragment =
            supportFragmentManager.findFragmentById(2131362821) as NavHostFragment
        navController = navHostFragment.navController as NavHostController

        // After recreation the nav controller restores its own back stack, so only the flow object
        // is rebuilt.
        if (savedInstanceState == null) {
            when {
                // If both flags are present, the first check wins.
                DateUtils.hasFlag(intent, "new_amazon_customer") -> navigateWithFirstPage(2131363552)
                DateUtils.hasFlag(intent, "add_payment_method") -> navigateWithFirstPage(2131361878)
                else -> { startFlow() }
            }
        } else {
            val id = savedInstanceState.getString("lineFlowId")
            // These ids must match what each flow's flowId returns. An unknown id throws, which
            // makes recreation fail. A null id means no flow was running.
            currentFlow = if (id != null) {
                when (id) {
                    "changePhone" -> ChangePhoneFlow(this)
                    "multiline" -> MultiLineFlow(this)
                    "fixPortIn" -> SingleLineFlow(this, 0)
                    "singleline" -> SingleLineFlow(this, 1)
                    "multilineLineSelected" -> LineSelectedFlow(this)
                    else -> throw RuntimeException("Missing case for flow with id $id")
                }
            } else {
                null
            }
        }
        // The observer uses the activity's lifecycle, and LiveData hands the latest value to the
        // new observer. A block set before recreation is therefore applied again.
        viewModel.windowBlocked.observe(this) { visible -> secureWindow = visible }

        // Both the intent flag and the remote flag must hold. The check runs on every onCreate,
        // recreation included. Its job is stored on the view model and runs in viewModelScope.
        if (DateUtils.hasFlag(intent, "new_amazon_customer") &&
            featureFlags.remoteConfig.getBoolean("check_payment_methods_on_app_start")
        ) {
            val activationViewModel = viewModel
            activationViewModel.paymentMethodsJob = activationViewModel.viewModelScope.launch(
                block = PaymentMethodsCheck(activationViewModel, null)
            )
        }

        // Called last, after the windowBlocked observer is attached.
        viewModel.start()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131689475, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow goes through onBackPressed, so the block and flow-exit rules
            // apply to it too.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            2131362897 -> {
                val currentFragment = navController.currentDestination
                // A null destination or label becomes the text "null" here.
                analytics.trackEvent("Chat", currentFragment?.label.toString())
                analytics.trackChat("activation", currentFragment?.label)
                SupportChat.start(this, analytics)
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no flow, null is stored, and recreation then leaves currentFlow null.
        outState.putString(
            "lineFlowId",
            currentFlow?.flowId()
        )
    }

    fun startFlow() {
        // Modes in FlowRegistry.triggered need a Subscription parcelable under "subscription".
        // Without it, the activity goes home and finishes. Other modes clear the welcome flag and
        // open the device-setup page as the first page.
        if (getFlowMode() in FlowRegistry.triggered) {
            val activityFlow = intent?.extras?.getParcelable<Parcelable>("subscription") as? Subscription
                ?: return launchHomeAndFinish()

            // SingleLineFlow: 1 runs the single line setup, 0 the port-in fix
            val flow = when (getFlowMode()) {
                ActivationMode.PHONE_SETUP -> SingleLineFlow(this, 1)
                ActivationMode.CHANGE_PHONE_IN_PHONE_SETUP -> ChangePhoneFlow(this)
                ActivationMode.MULTI_LINE_LINE_SELECTED_SETUP -> LineSelectedFlow(this)
                ActivationMode.SINGLE_LINE_FIX_PORT_IN_SETUP -> SingleLineFlow(this, 0)

                else -> throw RuntimeException("missing case for ${getFlowMode()}")
            }

            startLineFlow(this, activityFlow, flow, true)
        } else {
            (preferences as UserSession).sharedPreferences
                .edit()
                .putBoolean("SHOW_AMAZON_WELCOME_SCREENS", false)
                .apply()

            navigateWithFirstPage(2131362677)
        }
    }

    fun getFlowMode(): ActivationMode {
        val extra = intent?.getStringExtra("mode")

        // A missing "mode" extra gives PHONE_SETUP. A string that names no constant makes valueOf
        // throw IllegalArgumentException.
        return extra?.let { mode ->
            ActivationMode.valueOf(mode)
        } ?: ActivationMode.PHONE_SETUP
    }

    /**
     * Null before the graph has a current destination, so every comparison in onBackPressed is
     * then false.
     */
    fun getCurrentDestinationId(): Int? = navController.currentDestination?.id

    fun navigateTo(@IdRes destination: Int) {
        navController.navigate(destination, null, null)
    }

    fun navigateWithFirstPage(@IdRes destinationId: Int) {
        // Re-inflated on each call. setGraph replaces the whole back stack, and "first_page" =
        // true goes to the new start destination as its argument.
        val navGraph = navController.navInflater.inflate(2131820544)
        navGraph.setStartDestination(destinationId)
        navController.setGraph(navGraph, bundleOf("first_page" to true))
    }

    /** The eSIM's installation, once the activation gave the line its profile. */
    fun loadEsimHelp() = navigateTo(R.id.esimActivationInProgressFragment)

    fun loadWifiSetup() = navigateTo(R.id.connectToWiFiFragment)

    /** Back to the device setup: the account's lines, as the first page ([isFirstView]) or on top ([isForward]). */
    fun loadDeviceSetup(isFirstView: Boolean, isForward: Boolean) {
        // With isFirstView false and isForward false, nothing happens.
        if (isFirstView) navigateWithFirstPage(2131362677) else if (isForward) navigateTo(2131362677)
    }

    /** Starts the line's flow again from its first step. */
    fun restartActivation() {
        // Does nothing without a flow. Otherwise it clears the view model's flow state and
        // restarts on the selected line as a first page.
        currentFlow?.let { startLineFlow(this, viewModel.selectedLine(), it, true) }
    }

    /** Blocks the window while a step waits for the server. */
    fun setLoading(loading: Boolean) {
        // Goes through the LiveData, so the onCreate observer sets secureWindow. Setting value is
        // done on the main thread.
        viewModel.windowBlocked.value = loading
    }

    fun navigateToMessage(title: String?, message: String?) {
        // Both null gives no arguments. If either is set, both keys are put, with the missing one
        // as null.
        val arguments = if (title == null && message == null) {
            null
        } else {
            bundleOf("title" to title, "message" to message)
        }

        navController.navigate(2131361879, arguments, null)
    }

    fun showError() {
        // The app's name is formatted into the message. The single action goes home and finishes
        // this activity.
        val message = getString(2132017226, getString(R.string.app_name))
        SnackbarHelper.showSnackbar(
            this,
            message,
            SnackbarType.ERROR,
            duration = -2,
            closable = true,
            actions = arrayOf(getString(2132017841) to { launchHomeAndFinish() })
        )
    }

    fun onLineAction(line: Subscription, action: LineAction, analyticsScreen: ActivationScreen) {
        // The flow-starting actions push their first destination instead of replacing the graph.
        // EDIT_ACTIVATION_STATUS selects the line before navigating, so the next screen can read
        // it through selectedLine.
        when (action) {
            LineAction.ACTIVATE -> {
                val flow = if (singleLineEnabled) SingleLineFlow(this, 1) else MultiLineFlow(this)
                startLineFlow(this, line, flow, false)
            }

            LineAction.FIX_PORT_IN -> startLineFlow(this, line, SingleLineFlow(this, 0), false)

            LineAction.CHAT -> {
                SupportChat.start(this, analytics)
            }

            LineAction.SHOW_CHANGE_PHONE -> {
                analytics.trackAction("ChangePhone", analyticsScreen)
                startLineFlow(this, line, ChangePhoneFlow(this), false)
            }

            LineAction.EDIT_ACTIVATION_STATUS -> {
                analytics.trackAction("ManageLine", analyticsScreen)
                viewModel.selectLine(line)
                navigateTo(2131362714)
            }
        }
    }

    fun launchHomeAndFinish(vararg params: Pair<String, Any?>) {
        // The params go to the launch as extras. finish then removes this activity, so back from
        // home does not return to activation.
        FragmentNavigator.launch(this, HomeActivity::class.java, *params)
        finish()
    }
}
