/*
 * Drives the home screen. It watches bill, coin balance, unpaid bill, payment result, bill error
 * and challenge data from four view models and renders them into the bound layout. Static
 * companion helpers take the fragment as an argument and do most of the drawing: the filtered
 * challenge list, the coins gauge measured against the bill, the autopay discount banner, the
 * payment reward popup and bill-failure analytics. The challenge pass also schedules or cancels
 * streak notifications through WorkManager and keeps one shared-preference flag per notification
 * tag, so each one is enqueued once until its flag is cleared. onCreateView registers every
 * observer, and onResume chooses between the terminated, suspended and normal account views.
 */
package com.albebex.wireless.ui.screens.home

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.m5_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import billing.HomeRepositoryImpl
import challenges.ChallengeAdapter
import challenges.OnChallengeActionListener
import challenges.OnChallengeClickListener
import coins.CoinsRepositoryImpl
import com.dradalin.chatsdk.chatmessages.viewholder.a_2
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.model.challenges.Challenge
import com.albebex.wireless.model.remoteconfig.RedeemCoinsConditions
import com.albebex.wireless.model.remoteconfig.TerminatedAccountPopup
import com.albebex.wireless.model.subscription.Subscription
import com.albebex.wireless.notifications.CommonNotificationWorker
import com.squareup.moshi.Moshi
import databinding.FragmentHomeBinding
import homescreen.ChallengeComparator
import homescreen.HomeClickListener
import homescreen.HomeFragmentListener
import homescreen.HomeObserverAction
import homescreen.HomeViewModel
import homescreen.PaymentPopupCallback
import homescreen.PaymentViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import observers.FunctionObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import popups.showRewardPopup
import prefs.UserPreferences
import rewards.RewardsRepositoryImpl
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity as BoostBaseActivity
import services.AsappHelper
import analytics.AnalyticsTracker as EventTracker
import config.RemoteConfigHolder as RemoteConfig
import config.RemoteConfigHolder as RemoteConfigImpl
import services.StreakNotificationManager
import flowutil.FlowCollection.collectWithLifecycle
import utils.formatAmount
import utils.formatCurrency
import utils.FormatUtils.highlightText
import viewmodel.CoinsViewModel
import viewmodels.RewardsViewModel
import java.util.Collections

/**
 * Implements both challenge listener interfaces, so showChallenges passes this fragment twice to
 * ChallengeAdapter, once for clicks and once for actions.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>(), OnChallengeClickListener, OnChallengeActionListener {

    /**
     * Set in onAttach by casting the host context, so the hosting activity must implement
     * HomeFragmentListener or attaching throws ClassCastException.
     */
    var listener: HomeFragmentListener? = null
    var challenges: List<Challenge>? = null
    var lastUpdateTime: Long? = null
    /**
     * Holds the terminated-account dialog created in onResume so that onStop can dismiss it.
     */
    var terminatedDialog: Dialog? = null
    /**
     * Read by showChallenges, which hides payment challenges while it is null, and by
     * updateCoinsGauge, which uses it as the divisor for the gauge angle.
     */
    var billAmount: Double? = null
    /**
     * Coin count drawn by updateCoinsGauge; while it is null the gauge is not touched at all.
     */
    var progressValue: Int? = null
    /**
     * When true, updateCoinsGauge writes a single space as the gauge's light lower text instead of
     * the formatted bill amount.
     */
    var hideLowerText: Boolean = false

    var subscriptionsReady: Boolean = false
    /**
     * Last player created by playPopupSound.
     */
    var popupSoundPlayer: MediaPlayer? = null
    /**
     * Only the first subscription's planBusinessId is matched against the configured reward
     * amounts in showAutopayDiscount.
     */
    var subscriptions: List<Subscription>? = null
    /**
     * showAutopayDiscount does nothing unless this is true.
     */
    var isRefreshing: Boolean = false
    var coinBalance: Double = 0.0
    var selectedChallenge: Challenge? = null
    var lastStatus: String = ""

    /**
     * Koin resolves these dependencies lazily, on first access, so none are looked up before the
     * fragment uses them.
     */
    private val asappHelper: AsappHelper by inject()
    val eventTracker: EventTracker by inject()
    val streakNotifier: StreakNotificationManager by inject()
    private val localPrefs: UserPreferences by inject()
    private val remoteConfigStore: RemoteConfig by inject()
    private val remoteConfig: RemoteConfig by inject()
    private val jsonParser: Moshi by inject()
    /**
     * Koin view-model delegates, scoped to this fragment, so they survive configuration changes
     * while the fragment stays alive.
     */
    val coinsViewModel: CoinsViewModel by viewModel()
    val rewardsViewModel: RewardsViewModel by viewModel()
    val homeViewModel: HomeViewModel by viewModel()
    val paymentViewModel: PaymentViewModel by viewModel()

    /**
     * Starts at 0 and is set back to 0 in onCreateView before it is observed.
     */
    val refreshTrigger = MutableLiveData(0)
    var isFirstLoad = true

    companion object {

        /**
         * Does nothing when list is null. Otherwise it sorts with ChallengeComparator and keeps
         * every non-payment challenge. A payment challenge is kept only for an established account
         * with a known bill and at least one completion left. The kept list goes into a fresh
         * adapter and the shimmer is swapped for the list. A second pass over the full sorted list
         * then drives spin and video streak notifications.
         */
        @JvmStatic
        fun showChallenges(fragment: HomeFragment, list: List<Challenge>?, timestamp: Long) {
            if (list != null) {
                val layoutManager = LinearLayoutManager(fragment.requireActivity())
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                fragment.binding!!.challengeRv.layoutManager = layoutManager
                val sortedChallenges = list.sortedWith(ChallengeComparator())
                fragment.binding!!.challengeRv.isNestedScrollingEnabled = false
                val visibleChallenges = ArrayList<Challenge>()
                for (challenge in sortedChallenges) {
                    if (challenge.type == "payment-challenge") {
                        // Case-insensitive test: status CREATED or PRE-ACTIVATION counts as a new
                        // account, and new accounts never see payment challenges.
                        val isNewAccount =
                            (fragment.userPreferences() as UserPreferences).getSubscriptionStatus().equals("CREATED", true) ||
                                (fragment.userPreferences() as UserPreferences).getSubscriptionStatus().equals("PRE-ACTIVATION", true)
                        if (!isNewAccount && fragment.billAmount != null) {
                            // Null counts become 0. For example, maxCompleted 3 and timesCompleted
                            // 1 leave 2 remaining, so the challenge shows; 3 and 3 leave 0, so it
                            // is hidden, as is a challenge with maxCompleted null.
                            val maxCompleted = challenge.maxCompleted ?: 0
                            val timesCompleted = challenge.timesCompleted ?: 0
                            if (maxCompleted - timesCompleted > 0) {
                                visibleChallenges.add(challenge)
                            }
                        }
                    } else {
                        visibleChallenges.add(challenge)
                    }
                }
                // The adapter is replaced on every call rather than updated, and the timestamp
                // passed in goes straight to it.
                fragment.binding!!.challengeRv.adapter = ChallengeAdapter(
                    fragment.requireContext(),
                    visibleChallenges,
                    fragment,
                    fragment,
                    timestamp
                )
                // Hidden only here once a list arrives; toggleLoading is what shows the shimmer
                // again.
                fragment.binding!!.challengeCardShimmer.root.visibility = View.GONE
                fragment.binding!!.challengeRv.visibility = View.VISIBLE

                // Spin streak values other than 0, 1 and 6, and a null streak, match no branch, so
                // nothing is scheduled or cancelled for them.
                for (challenge in sortedChallenges) {
                    val type = challenge.type
                    if (type == "spin") {
                        when (challenge.currentStreak) {
                            // A spin streak back at 0 cancels any pending first- and sixth-streak
                            // work and clears both flags, so those notifications can be scheduled
                            // again on the next streak.
                            0 -> {
                                val notifier = fragment.streakNotifier
                                notifier.workManager().cancelAllWorkByTag("FirstStreakCompleted")
                                val editor = (notifier.preferences() as UserPreferences).sharedPreferences.edit()
                                editor.putBoolean("FirstStreakCompleted", false)
                                editor.apply()
                                val sixthNotifier = fragment.streakNotifier
                                sixthNotifier.workManager().cancelAllWorkByTag("SixthStreakCompleted")
                                (sixthNotifier.preferences() as UserPreferences).sharedPreferences.edit()
                                    .putBoolean("SixthStreakCompleted", false).apply()
                            }
                            1 -> {
                                val notifier = fragment.streakNotifier
                                val prefs = notifier.preferences() as UserPreferences
                                // Schedules only if notifications are enabled and the flag is
                                // still false; the flag prevents a second schedule each time the
                                // challenge list is rebound.
                                if (prefs.isNotificationEnabled() &&
                                    !prefs.sharedPreferences.getBoolean("FirstStreakCompleted", false)
                                ) {
                                    val data = notifier.firstStreakNotification
                                    if (data != null) {
                                        val duration = data.duration
                                        // Runs on GlobalScope with the IO dispatcher, so the
                                        // scheduling call is not cancelled when the fragment's
                                        // view or lifecycle ends.
                                        GlobalScope.launch(Dispatchers.IO) {
                                            notifier.scheduleFirstStreakNotification(data, duration)
                                        }
                                    }
                                }
                            }
                            6 -> {
                                val notifier = fragment.streakNotifier
                                val prefs = notifier.preferences() as UserPreferences
                                if (prefs.isNotificationEnabled() &&
                                    !prefs.sharedPreferences.getBoolean("SixthStreakCompleted", false)
                                ) {
                                    val data = notifier.sixthStreakNotification
                                    if (data != null) {
                                        val duration = data.duration
                                        // CommonNotificationWorker receives a numeric type code
                                        // plus the configured title and description as its input
                                        // data.
                                        val inputData = Data.Builder()
                                        inputData.putInt("type", 101)
                                        inputData.putString("title", data.title)
                                        inputData.putString("description", data.description)
                                        val requestBuilder = OneTimeWorkRequest.Builder(CommonNotificationWorker::class.java)
                                            .setInitialDelay(duration, StreakNotificationManager.toTimeUnit(data.timeUnit))
                                        requestBuilder.addTag("SixthStreakCompleted")
                                        requestBuilder.setInputData(inputData.build())
                                        val request = requestBuilder.build()
                                        // REPLACE under a unique name means a pending request with
                                        // this name is swapped for the new one rather than queued
                                        // beside it; the flag set right after stops later binds
                                        // from enqueueing again.
                                        notifier.workManager().enqueueUniqueWork("SixthStreakCompleted", ExistingWorkPolicy.REPLACE, Collections.singletonList(request))
                                        (notifier.preferences() as UserPreferences).sharedPreferences.edit()
                                            .putBoolean("SixthStreakCompleted", true).apply()
                                    }
                                }
                            }
                        }
                    } else if (type == "video") {
                        // Any video streak other than 1, 6 or 7, including 0 and null, falls to
                        // the else branch and resets the video streak notifications.
                        when (challenge.currentStreak) {
                            1 -> {
                                // A video streak of 1 first resets the video streak notifications,
                                // then schedules the first-video notification if its flag allows.
                                fragment.streakNotifier.resetVideoStreakNotifications()
                                val notifier = fragment.streakNotifier
                                val prefs = notifier.preferences() as UserPreferences
                                if (prefs.isNotificationEnabled() &&
                                    !prefs.sharedPreferences.getBoolean("FirstVideoStreakCompleted", false)
                                ) {
                                    val data = notifier.firstVideoStreakNotification
                                    if (data != null) {
                                        val duration = data.duration
                                        val inputData = Data.Builder()
                                        inputData.putInt("type", 104)
                                        inputData.putString("title", data.title)
                                        inputData.putString("description", data.description)
                                        Log.e("FirstVideoStreakCompletedWorker", "is starting")
                                        val requestBuilder = OneTimeWorkRequest.Builder(CommonNotificationWorker::class.java)
                                            .setInitialDelay(duration, StreakNotificationManager.toTimeUnit(data.timeUnit))
                                        requestBuilder.addTag("FirstVideoStreakCompleted")
                                        requestBuilder.setInputData(inputData.build())
                                        val request = requestBuilder.build()
                                        notifier.workManager().enqueueUniqueWork("FirstVideoStreakCompleted", ExistingWorkPolicy.REPLACE, Collections.singletonList(request))
                                        (notifier.preferences() as UserPreferences).sharedPreferences.edit()
                                            .putBoolean("FirstVideoStreakCompleted", true).apply()
                                    }
                                }
                            }
                            6 -> {
                                val notifier = fragment.streakNotifier
                                val prefs = notifier.preferences() as UserPreferences
                                if (prefs.isNotificationEnabled() &&
                                    !prefs.sharedPreferences.getBoolean("SixthVideoStreakCompleted", false)
                                ) {
                                    val data = notifier.sixthVideoStreakNotification
                                    if (data != null) {
                                        val duration = data.duration
                                        val inputData = Data.Builder()
                                        inputData.putInt("type", 105)
                                        inputData.putString("title", data.title)
                                        inputData.putString("description", data.description)
                                        val requestBuilder = OneTimeWorkRequest.Builder(CommonNotificationWorker::class.java)
                                            .setInitialDelay(duration, StreakNotificationManager.toTimeUnit(data.timeUnit))
                                        requestBuilder.addTag("SixthVideoStreakCompleted")
                                        requestBuilder.setInputData(inputData.build())
                                        val request = requestBuilder.build()
                                        notifier.workManager().enqueueUniqueWork("SixthVideoStreakCompleted", ExistingWorkPolicy.REPLACE, Collections.singletonList(request))
                                        (notifier.preferences() as UserPreferences).sharedPreferences.edit()
                                            .putBoolean("SixthVideoStreakCompleted", true).apply()
                                    }
                                }
                            }
                            // Streak 7 cancels the pending sixth-video work and clears its flag,
                            // then schedules the completed-video notification.
                            7 -> {
                                val notifier = fragment.streakNotifier
                                notifier.workManager().cancelAllWorkByTag("SixthVideoStreakCompleted")
                                val editor = (notifier.preferences() as UserPreferences).sharedPreferences.edit()
                                editor.putBoolean("SixthVideoStreakCompleted", false)
                                editor.apply()
                                val videoNotifier = fragment.streakNotifier
                                val prefs = videoNotifier.preferences() as UserPreferences
                                if (prefs.isNotificationEnabled() &&
                                    !prefs.sharedPreferences.getBoolean("VideoStreakCompleted", false)
                                ) {
                                    val data = videoNotifier.videoStreakNotification
                                    if (data != null) {
                                        val duration = data.duration
                                        val inputData = Data.Builder()
                                        inputData.putInt("type", 106)
                                        inputData.putString("title", data.title)
                                        inputData.putString("description", data.description)
                                        val requestBuilder = OneTimeWorkRequest.Builder(CommonNotificationWorker::class.java)
                                            .setInitialDelay(duration, StreakNotificationManager.toTimeUnit(data.timeUnit))
                                        requestBuilder.addTag("VideoStreakCompleted")
                                        requestBuilder.setInputData(inputData.build())
                                        val request = requestBuilder.build()
                                        // Plain enqueue, unlike the unique REPLACE used in the
                                        // other branches, so only the VideoStreakCompleted flag
                                        // set below prevents a duplicate request.
                                        videoNotifier.workManager().enqueue(request)
                                        (videoNotifier.preferences() as UserPreferences).sharedPreferences.edit()
                                            .putBoolean("VideoStreakCompleted", true).apply()
                                    }
                                }
                            }
                            else -> fragment.streakNotifier.resetVideoStreakNotifications()
                        }
                    }
                }
            }
        }

        /**
         * Sends the two subscription-related status strings from preferences, plus the reason,
         * which may be null, as one bill_api_failure analytics event.
         */
        @JvmStatic
        fun logBillApiFailure(fragment: HomeFragment, reason: String?) {
            val bundle = Bundle()
            bundle.putString("tucows_status", (fragment.userPreferences() as UserPreferences).getTucowsStatus())
            bundle.putString("subscription_status", (fragment.userPreferences() as UserPreferences).getSubscriptionStatus())
            bundle.putString("reason", reason)
            fragment.analytics().logEvent(bundle, "bill_api_failure")
        }

        /**
         * Logs the paid amount, forces a data refresh, then shows the reward popup held in the
         * activity's binding. The host must be a HomeActivity or the cast throws.
         */
        @JvmStatic
        fun showPaymentReward(fragment: HomeFragment, amount: Int, isAutopay: Boolean) {
            fragment.analytics().logValueEvent(amount, "make_payment")
            fragment.refreshData(true)
            val homeActivity = fragment.requireActivity() as HomeActivity
            val homePaymentRewardPopup = homeActivity.binding.homePaymentRewardPopup
            homePaymentRewardPopup.showRewardPopup(amount, isAutopay, PaymentPopupCallback.INSTANCE)
        }

        /**
         * Parses the redeem conditions from remote config JSON, logs any parse failure and
         * continues with null conditions. Then it draws the coins gauge from progressValue and
         * billAmount, or shows the suspended-account layout.
         */
        @JvmStatic
        fun updateCoinsGauge(fragment: HomeFragment) {
            val json = (fragment.remoteConfig as RemoteConfigImpl).redeemCoinsConditionsJson()
            val conditions: RedeemCoinsConditions? = try {
                fragment.jsonParser.adapter(RedeemCoinsConditions::class.java).fromJson(json)
            } catch (e: Exception) {
                Log.e("Moshi", "parseSafely(): cannot parse an object <RedeemCoinsConditions>", e)
                null
            }
            val coins = fragment.progressValue
            if (coins != null) {
                // Upper text is the dollar value, coins divided by dollarToCoinsValue converted to
                // Int, with two decimals; for example 250 coins at 100 coins per dollar gives
                // "2.50".
                val dollarToCoinsValue = conditions?.dollarToCoinsValue
                val upperText = "%.2f".format(
                    if (dollarToCoinsValue != null) coins.toFloat() / dollarToCoinsValue.toInt() else null
                )
                fragment.binding!!.coinsGauge.setUpperText(upperText)
                fragment.binding!!.coinsGauge.setLowerText(coins.toString())
                fragment.binding!!.coinsGauge.visibility = View.VISIBLE
                fragment.binding!!.coinGaugeShimmer.visibility = View.GONE
                fragment.binding!!.coinsErrorGauge.visibility = View.GONE
                // A suspended account hides the gauge, its shimmer and its error view. It shows
                // the suspended layout with the dollar value prefixed by a dollar sign and
                // attaches the layout and payment button listeners.
                if ((fragment.userPreferences() as UserPreferences).isAccountSuspended()) {
                    fragment.binding!!.suspendedAccountLayout.visibility = View.VISIBLE
                    fragment.binding!!.coinsGauge.visibility = View.GONE
                    fragment.binding!!.coinGaugeShimmer.visibility = View.GONE
                    fragment.binding!!.coinsErrorGauge.visibility = View.GONE
                    fragment.binding!!.accountSuspendedDetailsTv.text =
                        fragment.getString(R.string.account_suspended_make_payment, "\$" + upperText)
                    fragment.binding!!.suspendedAccountLayout.setOnClickListener(HomeClickListener(fragment, 7))
                    fragment.binding!!.makePaymentBtn.setOnClickListener(HomeClickListener(fragment, 8))
                } else {
                    val bill = fragment.billAmount
                    if (bill != null) {
                        // An Int divided by a Double gives a Double ratio; for example 250 coins
                        // over a 50.0 bill gives 5.0. A bill of 0.0 gives Infinity, or NaN when
                        // coins are also 0, and then the angle is left unchanged.
                        val angle = coins / bill
                        if (!(angle.isInfinite() || angle.isNaN())) {
                            fragment.binding!!.coinsGauge.setAngle(angle.toFloat())
                        }
                        fragment.binding!!.coinsGauge.setOnClickListener(HomeClickListener(fragment, 2))
                        if (fragment.hideLowerText) {
                            fragment.binding!!.coinsGauge.setLightLowerText(" ")
                        } else {
                            fragment.binding!!.coinsGauge.setLightLowerText(
                                fragment.getString(R.string.off_your_bill, formatCurrency(bill))
                            )
                        }
                        // Reads the whole display size in pixels from the system resources; below
                        // 1400 high or 800 wide switches the gauge to its small size, and this
                        // code only ever switches it on.
                        val heightPixels = Resources.getSystem().displayMetrics.heightPixels
                        val widthPixels = Resources.getSystem().displayMetrics.widthPixels
                        if (heightPixels < 1400 || widthPixels < 800) {
                            fragment.binding!!.coinsGauge.setSmallScreenSize(true)
                        }
                    } else {
                        // Without a bill, only the lower text is blanked; no angle or click
                        // listener is set.
                        fragment.binding!!.coinsGauge.setLightLowerText(" ")
                    }
                }
            }
        }

        /**
         * Runs only while isRefreshing is true and subscriptions is non-empty. Every configured
         * reward amount whose planBusinessId matches the first subscription shows the banner and
         * sets its text and click listener. If several match, the last match's text and listener
         * remain.
         */
        @JvmStatic
        fun showAutopayDiscount(fragment: HomeFragment) {
            if (fragment.isRefreshing) {
                if (!fragment.subscriptions.isNullOrEmpty()) {
                    if ((fragment.subscriptions?.size ?: 0) > 0) {
                        val amounts = (fragment.remoteConfig as RemoteConfigImpl).businessIdRewardAmounts()
                        if (amounts != null) {
                            for (amount in amounts) {
                                if (amount.planBusinessId == fragment.subscriptions!![0].planBusinessId) {
                                    fragment.binding!!.autopayDiscountBanner.discountBanner.visibility = View.VISIBLE
                                    val discountText: TextView = fragment.binding!!.autopayDiscountBanner.discountText
                                    discountText.text = String.format(
                                        fragment.getString(R.string.autopay_discount_text),
                                        formatAmount(amount.rewardAmount)
                                    )
                                    fragment.binding!!.autopayDiscountBanner.discountBannerContainer
                                        .setOnClickListener(a_2(24, fragment, amount))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With enable true it shows the challenge shimmer and hides the list until showChallenges
     * swaps them back. Both values force a refresh.
     */
    fun toggleLoading(enable: Boolean) {
        if (enable) {
            binding!!.challengeCardShimmer.root.visibility = View.VISIBLE
            binding!!.challengeRv.visibility = View.GONE
        }
        refreshData(true)
    }

    // on below line we are overriding
    // method to create our binding.

    override fun getViewBinding(): FragmentHomeBinding {
        // Inflated with no parent and without attaching, so the root gets no layout params from a
        // container.
        return FragmentHomeBinding.inflate(layoutInflater, null, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as HomeFragmentListener
    }

    /**
     * Registers every data observer against viewLifecycleOwner, so each is removed when the view
     * is destroyed and re-registered on the next onCreateView. It returns the base class's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting 0 before the observer is added means that observer gets 0 as soon as it becomes
        // active, since LiveData delivers the latest value to a new active observer.
        refreshTrigger.value = 0

        homeViewModel.homeState.observe(viewLifecycleOwner, FunctionObserver(11, HomeObserverAction(this, 1)))
        refreshTrigger.observe(viewLifecycleOwner, FunctionObserver(11, HomeObserverAction(this, 2)))

        val billData = (homeViewModel.repository as HomeRepositoryImpl).billData()
        billData.observe(viewLifecycleOwner, FunctionObserver(11, HomeObserverAction(this, 3)))

        val coinsBalance = (coinsViewModel.repository as CoinsRepositoryImpl).coinsBalance()
        coinsBalance.observe(viewLifecycleOwner, FunctionObserver(11, HomeObserverAction(this, 4)))

        val unpaidBill = homeViewModel.unpaidBill
        unpaidBill.observe(viewLifecycleOwner, FunctionObserver(11, HomeObserverAction(this, 5)))

        val viewModel = homeViewModel
        // The bill error flow is produced in the view model's scope but collected with the view
        // lifecycle through collectWithLifecycle.
        val httpErrors = viewModel.billErrorsUseCase.invoke(viewModel.viewModelScope)
        collectWithLifecycle(httpErrors, viewLifecycleOwner, m5_2(this, 4))

        paymentViewModel.paymentResult.observe(viewLifecycleOwner, FunctionObserver(11, HomeObserverAction(this, 0)))

        val challengesData = (rewardsViewModel.repository as RewardsRepositoryImpl).challenges()
        challengesData.observe(viewLifecycleOwner, FunctionObserver(11, HomeObserverAction(this, 6)))

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Restyles the window, requests the autopay URL, then chooses the terminated, suspended or
     * normal presentation. It checks the remote flag for the conversation status fetch and may
     * force a refresh from an intent extra.
     */
    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        val window = activity.window
        val drawable = activity.resources.getDrawable(R.drawable.home_header_square, activity.theme)
        // statusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added before the transparent color is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = activity.resources.getColor(android.R.color.transparent, activity.theme)
        window.setBackgroundDrawable(drawable)

        homeViewModel.getAutopayUrl()

        // Exact, case-sensitive comparison, unlike the case-insensitive CREATED and PRE-ACTIVATION
        // checks elsewhere.
        val isAccountTerminated = (userPreferences() as UserPreferences).getSubscriptionStatus() == "TERMINATED"

        if (isAccountTerminated) {
            val termninated_account_json =
                (remoteConfig as RemoteConfigImpl).config.getString("terminated_account_popup")
            // When parsing fails the object is null, so every label below is set to null and its
            // view shows no text.
            val terminatedJsonObject: TerminatedAccountPopup? = try {
                jsonParser.adapter(TerminatedAccountPopup::class.java).fromJson(termninated_account_json)
            } catch (e: Exception) {
                Log.e("Moshi", "parseSafely(): cannot parse an object <TerminatedAccountPopup>", e)
                null
            }

            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Back presses and outside taps do not close the dialog; onStop dismisses it through
            // terminatedDialog.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(R.layout.account_terminated_popup)
            // Color int 0 makes the dialog window background transparent.
            dialog.window?.setBackgroundDrawable(ColorDrawable(0))

            val popupTitleTv = dialog.findViewById<TextView>(R.id.popup_title_tv)
            val popupDescTv = dialog.findViewById<TextView>(R.id.popup_desc_tv)

            popupTitleTv.text = terminatedJsonObject?.terminatedAccountTitle
            popupDescTv.text = terminatedJsonObject?.terminatedAccountDetails

            val goToWebButton = dialog.findViewById<Button>(R.id.go_to_web_btn)
            goToWebButton.text = terminatedJsonObject?.topButtonabel

            val logoutButton = dialog.findViewById<TextView>(R.id.log_out_terminated_tv)
            logoutButton.text = terminatedJsonObject?.bottomButtonLabel

            goToWebButton.setOnClickListener(a_2(26, terminatedJsonObject, this))
            logoutButton.setOnClickListener(HomeClickListener(this, 6))

            // A new dialog is built and stored on each resume while the account stays terminated.
            terminatedDialog = dialog
            dialog.show()
        } else {
            // A suspended account hides the header and the next-payment shimmer, highlights the
            // pay-now phrase inside the delinquent text and shows the clickable delinquent layout.
            if ((userPreferences() as UserPreferences).isAccountSuspended()) {
                binding!!.headerView.visibility = View.GONE
                binding!!.nextPaymentShimmer.visibility = View.GONE
                val homeActivity = getActivity() as HomeActivity
                val delinquentText = binding!!.delinquentAccount.delinquentText
                highlightText(homeActivity, delinquentText, getString(R.string.pay_now))
                binding!!.delinquentAccountLayout.visibility = View.VISIBLE
                binding!!.delinquentAccountLayout.setOnClickListener(HomeClickListener(this, 0))
            } else {
                val prefs = userPreferences() as UserPreferences
                // New accounts (CREATED or PRE-ACTIVATION, ignoring case) only lose the
                // next-payment shimmer.
                if (prefs.getSubscriptionStatus().equals("CREATED", true) ||
                    prefs.getSubscriptionStatus().equals("PRE-ACTIVATION", true)) {
                    binding!!.nextPaymentShimmer.visibility = View.GONE
                }
            }
            // Scroll reset and navigation selection happen only in the non-terminated branch.
            binding!!.homeScrollview.scrollTo(0, 0)
            (requireActivity() as BoostBaseActivity).selectNavigationItem(0)
        }
        // The enable_asapp remote config boolean gates the conversation status fetch on every
        // resume.
        if ((remoteConfig as RemoteConfigImpl).config.getBoolean("enable_asapp")) {
            asappHelper.fetchConversationStatus()
        }

        // The extra stays on the activity intent, so every resume forces a refresh while it reads
        // true.
        if (requireActivity().intent.hasExtra("FORCE_REFRESH")) {
            if (requireActivity().intent.getBooleanExtra("FORCE_REFRESH", false)) {
                refreshData(true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Null-safe, because the dialog exists only if a terminated account was shown.
        terminatedDialog?.dismiss()
    }

    /**
     * With false this does nothing; with true it reloads the home repository and the challenges.
     */
    fun refreshData(isForceRefresh: Boolean) {
        if (isForceRefresh) {
            (homeViewModel.repository as HomeRepositoryImpl).refresh()
            rewardsViewModel.refreshChallenges()
        }
    }

    /**
     * MediaPlayer.create prepares synchronously and returns null on failure, in which case start
     * is skipped; the new player replaces the previous reference in popupSoundPlayer.
     */
    fun playPopupSound(soundRes: Int) {
        val player = MediaPlayer.create(getActivity()?.applicationContext, R.raw.pop_up_sound)
        popupSoundPlayer = player
        player?.start()
    }
}
