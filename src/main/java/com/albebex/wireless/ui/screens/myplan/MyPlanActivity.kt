/*
 * Shows the subscriber's plan screen: plan name and hotspot allowance, data usage donuts, add-ons,
 * account id, phone number and a delinquency banner. onCreate inflates the binding, then
 * subscribes six LiveData streams to observers built from MyPlanDataHandler, each tagged with its
 * own index, and wires buttons to MyPlanClickListener instances tagged 0 to 7. The companion's
 * static functions take the activity as a parameter and write straight into its binding, so they
 * may only run after onCreate has set binding. showSubscription and showUsage each derive their
 * display values by summing the matching balances of a usage bucket.
 */
package com.albebex.wireless.ui.screens.myplan

import addons.AddOnsAdapter
import addons.AddOnsListener
import analytics.Screen
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.subscription.Subscription
import com.albebex.wireless.model.usage.UsageReportBucket
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import contracts.ScreenResultContract
import databinding.MyPlanActivityBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import myplan.MyPlanClickListener
import myplan.MyPlanDataHandler
import myplan.MyPlanViewModel
import preferences.AppPreferences
import repository.AccountRepository
import state.ActivityState
import tracking.ScreenTracker
import utils.ActivityUtils
import utils.FormatUtils

/**
 * Binding, view model and adapter are public so that the handler, the listener and the companion
 * functions, which receive the activity rather than running inside it, can reach them.
 */
class MyPlanActivity : BaseActivity(), AddOnsListener {

    lateinit var binding: MyPlanActivityBinding
    /**
     * The view model is built with this activity on first access, which happens in onCreate.
     * LazyThreadSafetyMode.NONE adds no locking, so the first access must come from a single
     * thread, here the main thread.
     */
    val viewModelLazy: Lazy<MyPlanViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        MyPlanViewModel(this)
    }
    fun viewModel(): MyPlanViewModel = viewModelLazy.value
    val activityState = ActivityState()
    /**
     * Attached to the active-extras RecyclerView in onCreate.
     */
    val adapter: AddOnsAdapter = AddOnsAdapter(0)

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(ScreenResultContract()) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.init(this)
        // binding must be assigned before any observer or companion function touches it, which is
        // why inflation comes ahead of the observe calls.
        binding = MyPlanActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Each source gets its own handler with a distinct index, so one handler class can tell
        // the streams apart. Passing this as the lifecycle owner means values are delivered only
        // while the activity is at least started, and the observers are removed on destroy.
        viewModel().planState.observe(this, Observer(MyPlanDataHandler(this, 0)))
        viewModel().usageState.observe(this, Observer(MyPlanDataHandler(this, 1)))
        viewModel().addOnsState.observe(this, Observer(MyPlanDataHandler(this, 2)))
        viewModel().subscriptionState.observe(this, Observer(MyPlanDataHandler(this, 3)))
        viewModel().accountState.observe(this, Observer(MyPlanDataHandler(this, 4)))
        (viewModel().repository as AccountRepository).phoneNumberState()
            .observe(this, Observer(MyPlanDataHandler(this, 5)))

        (preferenceStore() as AppPreferences).sharedPreferences.also {
            // A phone number cached under CREATE_PHONE_NUMBER is shown at once, before the
            // repository stream reports. The !! on the second read holds because the same key was
            // just found non-blank.
            if (!it.getString("CREATE_PHONE_NUMBER", null).isNullOrBlank()) {
                showPhoneNumber((preferenceStore() as AppPreferences).sharedPreferences.getString("CREATE_PHONE_NUMBER", null)!!)
            }
        }
        // When the id is empty the view keeps whatever text the layout gives it.
        if ((preferenceStore() as AppPreferences).accountId().isNotEmpty()) {
            binding.userAccountId.text = String.format(getString(R.string.account_s), (preferenceStore() as AppPreferences).accountId())
        }
        // For delinquent accounts the pay-now text is appended as a clickable span, and the whole
        // banner layout also opens listener 0.
        if ((preferenceStore() as AppPreferences).isDelinquent()) {
            FormatUtils.appendClickableText(this, binding.delinquentAccount.delinquentText, getString(R.string.pay_now))
            binding.delinquentAccountLayout.visibility = View.VISIBLE

            binding.delinquentAccountLayout.setOnClickListener(MyPlanClickListener(this, 0))
        }

        binding.planScrollingLayout.viewUsageBtn.setOnClickListener(MyPlanClickListener(this, 1))
        binding.backArrowPlan.setOnClickListener(MyPlanClickListener(this, 2))
        // The remote config flag gates three buttons. When it is false they keep their layout
        // visibility and get no click listeners.
        if (Firebase.remoteConfig.getBoolean("show_change_plan")) {
            binding.planScrollingLayout.changePlanBtn.visibility = View.VISIBLE
            binding.planScrollingLayout.changePlanBtn.setOnClickListener(MyPlanClickListener(this, 3))
            binding.planScrollingLayout.shopBtn.visibility = View.VISIBLE
            binding.planScrollingLayout.shopBtn.setOnClickListener(MyPlanClickListener(this, 4))
            binding.planScrollingLayout.getMoreDataBtn.visibility = View.VISIBLE
            binding.planScrollingLayout.getMoreDataBtn.setOnClickListener(MyPlanClickListener(this, 5))
        }
        setSupportActionBar(findViewById(R.id.toolbar))
        val drawable: Drawable? = AppCompatResources.getDrawable(this, R.drawable.plan_details_action_bar_bg)
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect. Making
        // the bar transparent lets the window background drawable show beneath it.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        this.window.statusBarColor = getColor(android.R.color.transparent)
        this.window.setBackgroundDrawable(drawable)
        // setHasFixedSize(false) lets the list's height follow the number of add-ons.
        binding.planScrollingLayout.activeExtrasLayout.activeExtrasAddonsRec.run {
            val llm = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            layoutManager = llm
            adapter = this@MyPlanActivity.adapter
            setHasFixedSize(false)
        }
        binding.planScrollingLayout.activeExtrasLayout.activeExtrasAddBtn.setOnClickListener(MyPlanClickListener(this, 6))
        binding.planScrollingLayout.activeExtrasLayout.activeExtrasManageExtrasBtn.setOnClickListener(MyPlanClickListener(this, 7))
    }

    /**
     * Tracking runs on every resume, so returning from another screen is recorded again.
     */
    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(analyticsTracker(), Screen.MyPlan)
    }

    /**
     * The shimmer placeholder is hidden in both branches. A null or blank number hides the number
     * view instead of showing empty text.
     */
    fun showPhoneNumber(phoneNumber: String?) {
        binding.phoneNumberShimmer.visibility = View.GONE
        if (phoneNumber == null || phoneNumber.isBlank()) {
            binding.userPhoneNumber.visibility = View.GONE
        } else {
            val formattedPhone = FormatUtils.formatPhoneNumber(phoneNumber)
            binding.userPhoneNumber.text = formattedPhone
        }
    }

    companion object {
        @JvmStatic
        fun showErrorDialog(myPlanActivity: MyPlanActivity) {
            val dialog: Dialog = Dialog(myPlanActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.something_went_wrong_dialog)
            val text = dialog.findViewById(R.id.message) as TextView
            text.text = myPlanActivity.getString(R.string.generic_error_message)
            val window: Window? = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val dialogButton = dialog.findViewById(R.id.okBtn) as Button
            dialogButton.setOnClickListener {
                dialog.dismiss()
                myPlanActivity.finish()
            }
            dialog.show()
        }

        @JvmStatic
        fun hideActiveExtrasShimmer(myPlanActivity: MyPlanActivity) {
            myPlanActivity.binding.planScrollingLayout.activeExtrasLayout.activeExtrasShimmer.visibility = View.GONE
        }

        @JvmStatic
        fun showSubscription(myPlanActivity: MyPlanActivity, subscription: Subscription?, usageBucket: UsageReportBucket?) {
            if (subscription != null) {
                myPlanActivity.binding.planShimmer.planInfoShimmer.visibility = View.GONE

                myPlanActivity.binding.planScrollingLayout.planName.text = subscription.name
                if (usageBucket != null) {
                    var unit = ""
                    var totalHotspotValue = 0.0
                    val balances = usageBucket.balances

                    // Hotspot values from hotspotDr and hotspotOnNet are summed, and the unit is
                    // taken from the last matching balance. For example, balances of 10 and 5 in
                    // "gb" give "15GB". toInt truncates, so a sum of 2.7 shows as 2.
                    for (balance in balances) {
                        if ((balance.type == "hotspotDr") ||
                            (balance.type == "hotspotOnNet")) {
                            unit = balance.total.unit.uppercase(Locale.getDefault())
                            totalHotspotValue += balance.totalValue
                        }
                    }
                    if (totalHotspotValue > 0) {
                        val hotspot = String.format(myPlanActivity.getString(R.string.hotspot_desc), "${totalHotspotValue.toInt()}$unit")
                        myPlanActivity.binding.planScrollingLayout.hotspotText.text = hotspot
                        myPlanActivity.binding.planScrollingLayout.hotspotLnr.visibility = View.VISIBLE
                    } else {
                        myPlanActivity.binding.planScrollingLayout.hotspotLnr.visibility = View.GONE
                    }
                } else {
                    // Without a usage bucket neither the hotspot row nor the data row can be
                    // filled, so both are hidden.
                    myPlanActivity.binding.planScrollingLayout.hotspotLnr.visibility = View.GONE
                    myPlanActivity.binding.planScrollingLayout.dataLnr.visibility = View.GONE
                }
                if (subscription.pendingDisconnect) {
                    myPlanActivity.binding.planScrollingLayout.pendingCv.visibility = View.VISIBLE
                } else {
                    myPlanActivity.binding.planScrollingLayout.pendingCv.visibility = View.GONE
                }
                myPlanActivity.binding.planScrollingLayout.planCv.visibility = View.VISIBLE
            } else {
                myPlanActivity.binding.planScrollingLayout.planCv.visibility = View.GONE
            }
        }

        @JvmStatic
        fun showUsage(myPlanActivity: MyPlanActivity, bucket: UsageReportBucket?, isHistorical: Boolean) {
            val content = myPlanActivity.binding.planScrollingLayout
            if (bucket != null) {
                var rawUsed = 0.0
                var rawRemaining = 0.0
                var rawTotal = 0.0
                var unit = ""
                var endDateTime: String? = ""
                var unlimited = false
                val balances = bucket.balances
                for (balance in balances) {
                    if ((balance.type == "dataDr") ||
                        (balance.type == "dataOnNet")) {
                        rawTotal += balance.total.value
                        rawUsed += balance.used.value
                        rawRemaining += balance.remaining.value
                        // The unit follows each matching balance until one reports "gb", after
                        // which it sticks. The comparison is case-sensitive and made before the
                        // later uppercase.
                        if (unit != "gb") {
                            unit = balance.total.unit
                        }
                        // Only the first matching balance's end date is kept.
                        if (endDateTime == "") {
                            endDateTime = balance.validFor.endDateTime
                        }
                        // Once any matching balance is unlimited the flag stays true.
                        if (!unlimited) unlimited = balance.unlimited
                    }
                }
                // usedCap and remainingCap round to one decimal using the default locale, so the
                // decimal separator can be a comma.
                val usedCap = String.format("%.1f", rawUsed)
                val remainingCap = String.format("%.1f", rawRemaining)
                unit = unit.uppercase(Locale.getDefault())
                val dataCapB = rawTotal.toInt().toString() + unit
                val resetVal = myPlanActivity.getString(R.string.mobile_data_desc)
                val data = String.format(resetVal, dataCapB)
                content.dataText.text = data
                content.dataLnr.visibility = View.VISIBLE
                if (endDateTime != "") {
                    // The pattern carries no zone, so the end date is read in the device's default
                    // time zone.
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    val mDate = sdf.parse(endDateTime!!)
                    val timeMilli = mDate!!.time
                    val currentTimeMilli = Date().time
                    val finalTime =
                        TimeUnit.DAYS.convert(timeMilli - currentTimeMilli, TimeUnit.MILLISECONDS)
                    if (finalTime < 0) {
                        content.unlimitedDataDonutView.setLightLowerText("")
                        content.dataDonutView.setLightLowerText("")
                    } else {
                        val dataLeftVal = myPlanActivity.getString(R.string.remaining_days_left, finalTime)
                        content.unlimitedDataDonutView.setLightLowerText(dataLeftVal)
                        val daysLeft = myPlanActivity.getString(R.string.remaining_days_left, finalTime)
                        content.dataDonutView.setLightLowerText(daysLeft)
                    }
                } else {
                    content.unlimitedDataDonutView.setLightLowerText("")
                    content.dataDonutView.setLightLowerText("")
                }

                // Share of data still remaining; unlimited plans always show a full ring
                var inPercentage = rawRemaining / rawTotal * 100

                if (unlimited) {
                    content.dataDonutView.visibility = View.GONE
                    content.unlimitedDataDonutView.visibility = View.VISIBLE
                    content.titleDataLeft.text = myPlanActivity.getString(R.string.my_usage)
                    content.dataLeftTv.text = myPlanActivity.getString(R.string.unlimited_data)
                    val unlimitedVal = myPlanActivity.getString(R.string.unlimited)
                    content.unlimitedDataDonutView.setUpperText(unlimitedVal)
                    val gbData = myPlanActivity.getString(R.string.gb_used, usedCap)
                    content.unlimitedDataDonutView.setLowerText(gbData)
                    inPercentage = 100.0
                } else {
                    // isDoubleDigit is set when the remaining amount is 10.0 or more.
                    content.dataDonutView.isDoubleDigit = rawRemaining > 9.99
                    content.dataDonutView.visibility = View.VISIBLE
                    content.unlimitedDataDonutView.visibility = View.GONE
                    // Unlike usedCap, this text uses the raw sum and a fixed "GB" label. For
                    // example, a sum of 2.5 shows "2.5 GB used".
                    content.dataLeftTv.text = "$rawUsed GB used"
                    content.dataDonutView.totalText = "/$dataCapB"
                    content.dataDonutView.remainingText = remainingCap
                    content.dataDonutView.setLowerText(myPlanActivity.getString(R.string.remaining_string))
                }

                // Below 50 percent remaining the rings turn orange, otherwise green. For example,
                // 3.5 remaining of 10 gives 35, which is orange. Unlimited plans were forced to
                // 100, so they are always green.
                if (inPercentage < 50.0) {
                    content.dataDonutView.setColorPrimary(ContextCompat.getColor(myPlanActivity.applicationContext, R.color.orange))
                    val circleColor = ContextCompat.getColor(myPlanActivity.applicationContext, R.color.orange)
                    content.unlimitedDataDonutView.setColorPrimary(circleColor)
                } else {
                    content.dataDonutView.setColorPrimary(ContextCompat.getColor(myPlanActivity.applicationContext, R.color.green))
                    val circleColor = ContextCompat.getColor(myPlanActivity.applicationContext, R.color.green)
                    content.unlimitedDataDonutView.setColorPrimary(circleColor)
                }
                // Both donuts receive the angle, including the one that is currently hidden.
                content.dataDonutView.setAngle(inPercentage.toFloat())
                content.unlimitedDataDonutView.setAngle(inPercentage.toFloat())
                content.dataInfoLnr.visibility = View.VISIBLE
            } else {
                content.dataInfoLnr.visibility = View.GONE
                content.noDataInfoLnr.visibility = View.VISIBLE
                // isHistorical only chooses which message explains the missing usage data.
                if (isHistorical) {
                    content.noDataInfoTv.text = myPlanActivity.getString(R.string.usage_details_coming_soon)
                } else {
                    content.noDataInfoTv.text = myPlanActivity.getString(R.string.no_info_available_yet)
                }
            }
            myPlanActivity.binding.planShimmer.planShimmerRoot.visibility = View.GONE
        }
    }
}
