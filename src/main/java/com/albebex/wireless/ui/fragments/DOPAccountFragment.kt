/*
 * Builds the account screen from several view models and remote-config values, filling bill, coins
 * and savings cards and a list of plan-and-payment links. onCreateView inflates the binding, wires
 * click handlers, and uses the account status to choose between starting a savings fetch and
 * showing a delinquent banner. onViewCreated subscribes to screen details, coins and savings
 * results, and onResume recolours the status bar, logs the screen and reloads bill, coins and
 * account details. The binding and rootView are set in onCreateView and read by every later
 * callback, so those callbacks depend on that order. The activation status decides the bill card's
 * label and which click handlers it gets.
 */
package com.albebex.wireless.ui.fragments

import accountactions.AccountClickListener
import accountactions.AccountDetailsHandler
import accountactions.AccountOwnerProvider
import accountactions.AccountResultCallback
import accountactions.AccountViewModelSupplier
import accountactions.ScreenDetailHandler
import accountmodels.AccountListConfig
import accountmodels.AppLink
import accountmodels.CoinsResponse
import accountmodels.RedeemCoinsConditions
import accountmodels.SavingsResponse
import accountstate.AccountState
import adapters.AppLinksAdapter
import analytics.AnalyticsManager
import analyticsscreens.AnalyticsScreen
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradalin.chatsdk.ASAPP
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.myaccount.Account
import com.albebex.wireless.myaccountfoundation.model.BillDetails
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.ui.activities.BadgesActivity
import com.albebex.wireless.ui.activities.BoostBillSummaryActivity
import com.albebex.wireless.ui.activities.BoostManageAutopayActivity
import com.albebex.wireless.ui.activities.BoostMyPlanActivity
import com.albebex.wireless.ui.activities.BoostPaymentHistoryActivity
import com.albebex.wireless.ui.activities.BoostPaymentMethodsActivity
import com.albebex.wireless.ui.activities.BoostUsageSummaryActivity
import com.albebex.wireless.ui.activities.HomeActivity
import com.google.gson.Gson
import configsupport.ConfigRoot
import databinding.FragmentDopAccountBinding
import decorations.ListDividerDecoration
import remoteconfigsupport.remoteConfig
import resultcontracts.StartForResultContract
import scrolling.ScrollDividerListener
import utils.AmountFormatter
import utils.DateUtils
import utils.MessageUtils
import viewmodels.AccountDetailsViewModel
import viewmodels.BillViewModel
import viewmodels.CoinsViewModel
import viewmodels.SavingsViewModel
import viewmodels.ScreenDetailsViewModel
import java.text.SimpleDateFormat

/**
 * Covers the Resources.getColor and getDrawable overloads without a theme argument, which the
 * platform marks deprecated.
 */
@Suppress("DEPRECATION")
class DOPAccountFragment: Fragment(), AppLinksAdapter.OnAppLinkClickListener {


    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentDopAccountBinding

    /**
     * Same view as binding.root; its context builds every Intent and the list's layout manager.
     */
    lateinit var rootView: View

    /**
     * Parsed from the "account_list_new" remote-config JSON in onCreateView and stays null until
     * then.
     */
    var accountList: AccountListConfig? = null
    /**
     * Sent as the "accountData" extra when the plan link is opened, so a null here means the extra
     * is null.
     */
    var accountData: Account? = null

    /**
     * SYNCHRONIZED makes the first access from any thread build the instance exactly once.
     */
    val analyticsManager: Lazy<AnalyticsManager> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentServiceLookupOne(this))

    /**
     * Read only through getAccountState(), so every status check below goes to this one instance.
     */
    val accountState: Lazy<AccountState> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentServiceLookupTwo(this))

    /**
     * The config reference is captured when the fragment is constructed, while several methods
     * read ConfigRoot.remoteConfig directly.
     */
    val remoteConfig = ConfigRoot.remoteConfig

    /**
     * Lazy with NONE does no locking, so this and the next two view models must be first touched
     * from a single thread, as the lifecycle callbacks here are.
     */
    val savingsViewModel: SavingsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelSupplierTwo(this, RequiredActivityProviderOne(this))
    )
    val screenDetailsViewModel: ScreenDetailsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelSupplierThree(this, RequiredActivityProviderTwo(this))
    )
    val coinsViewModel: CoinsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelSupplierFour(this, RequiredActivityProviderThree(this))
    )

    /**
     * Registered in init; the result callback is the same class for both launchers, told apart
     * only by its second argument.
     */
    var paymentLauncher: ActivityResultLauncher<Intent>

    val autopayLauncher: ActivityResultLauncher<Intent>

    /**
     * Launchers must be registered before the fragment reaches the created state, which running in
     * the initializer guarantees.
     */
    init {
        paymentLauncher = registerForActivityResult(StartForResultContract(), AccountResultCallback(this, 0))
        autopayLauncher = registerForActivityResult(StartForResultContract(), AccountResultCallback(this, 1))
    }

    /**
     * Case-insensitive, so "Created" or "pre-activation" count as pending while "ACTIVE" does not;
     * the status is read twice.
     */
    fun isActivationPending() = getAccountState().getActivationStatus().equals("CREATED", ignoreCase = true) || getAccountState().getActivationStatus().equals("PRE-ACTIVATION", ignoreCase = true)

    @Suppress("DEPRECATION")
    fun animateValue(
        startValue: Any,
        endValue: Any,
        animateDuration: Long,
        setUpdateListener: ((String) -> Unit)?
    ) {

        // Only Float and Int starts are handled, and endValue must have the same type or the cast
        // throws ClassCastException; any other start type gives null and nothing animates.
        val valueAnimator: ValueAnimator? = when (startValue) {
            is Float -> {
                ValueAnimator.ofFloat(startValue, endValue as Float)
            }

            is Int -> {
                ValueAnimator.ofInt(startValue, endValue as Int)
            }

            else -> {
                null
            }
        }

        valueAnimator?.apply {
            // The duration is in milliseconds, so an animateDuration of 2 runs for 1000 ms.
            duration = (animateDuration * 500)
            addUpdateListener(com.dradalin.chatsdk.activities.a_2(setUpdateListener, 1))
            start()
        }
    }

    @Suppress("DEPRECATION")
    override fun onAppLinkClick(appLink: AppLink) {
        // Ids must match exactly and are case-sensitive; an unknown id opens nothing.
        when (appLink.id) {
            "MYUSAGE" -> {
                val intent = Intent(
                    rootView.context,
                    BoostUsageSummaryActivity::class.java
                )
                startActivity(intent)
            }

            "MYBILL" -> {
                val intent = Intent(rootView.context, BoostBillSummaryActivity::class.java)
                // The bill summary screen is given a fixed tenant value.
                intent.putExtra("tenant", "BOOST")
                startActivity(intent)
            }

            "MYPLAN" -> {
                val intent = Intent(rootView.context, BoostMyPlanActivity::class.java)
                // Passes the current account so the plan screen need not fetch it again.
                intent.putExtra("accountData", accountData)
                startActivity(intent)
            }

            "AUTOPAY" -> {
                val intent = Intent(rootView.context, BoostManageAutopayActivity::class.java)
                startActivity(intent)
            }

            "PAYMENTHISTORY" -> {
                val intent = Intent(rootView.context, BoostPaymentHistoryActivity::class.java)
                startActivity(intent)
            }

            "MYBADGES" -> {
                val intent = Intent(rootView.context, BadgesActivity::class.java)
                startActivity(intent)
            }

            "PAYMENTMETHODS" -> {
                val intent = Intent(rootView.context, BoostPaymentMethodsActivity::class.java)
                intent.putExtra("tenant", "BOOST")
                startActivity(intent)
            }

        }
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without the container and not attached here; the fragment manager adds the
        // returned view.
        binding = FragmentDopAccountBinding.inflate(layoutInflater)

        rootView = binding.root


        // Every button gets the same listener class, and the integer is the only thing that tells
        // the actions apart.
        binding.viewLinesBtn.setOnClickListener(AccountClickListener(this, 2))
        binding.viewDetailsBtn.setOnClickListener(AccountClickListener(this, 3))
        binding.viewUsageBtn.setOnClickListener(AccountClickListener(this, 4))
        binding.cvPlan.setOnClickListener(AccountClickListener(this, 5))
        binding.contactSupportMyaccount.setOnClickListener(AccountClickListener(this, 6))
        binding.settingsMyaccount.setOnClickListener(AccountClickListener(this, 7))

        // Typed as View so that the platform scroll listener is the one registered.
        val scrollView: View = binding.slAll
        scrollView.setOnScrollChangeListener(ScrollDividerListener(binding.scrollGreyLine, this, 3))

        // The check ignores case; a non-delinquent account shows a savings shimmer until the
        // observer in onViewCreated replaces it, while a delinquent one casts the host to
        // HomeActivity, which throws ClassCastException under any other host.
        if (!getAccountState().getAccountStatus().equals("DELINQUENT", ignoreCase = true)) {
            binding.myAccountCardsItem.savingsCardShimmerItem.root.visibility = View.VISIBLE

            savingsViewModel.getSavings()
        } else {
            (activity as HomeActivity)
                .styleLinkText(binding.delinquentAccount.delinquentText, getString(R.string.pay_now))
            binding.delinquentAccountLayout.visibility = View.VISIBLE

            binding.delinquentAccountLayout.setOnClickListener(AccountClickListener(this, 0))
        }
        // This local holds the raw JSON string and hides the accountData field inside this method.
        val accountData = remoteConfig.getString("account_list_new")
        // Malformed JSON makes Gson throw JsonSyntaxException, so the config must stay valid.
        accountList = Gson().fromJson(accountData, AccountListConfig::class.java)

        val layoutManager = LinearLayoutManager(rootView.context)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.paymentsRv.layoutManager = layoutManager
        binding.paymentsRv.addItemDecoration(
            ListDividerDecoration(
                rootView.context
            )
        )
        // When the config or any level of it is missing, the adapter stays null and the list
        // renders no rows.
        val myPlanAndPaymentList = accountList?.planAndPayment?.appLinksList
        var adapter: AppLinksAdapter? = null
        if (myPlanAndPaymentList != null) {
            adapter = AppLinksAdapter(
                rootView.context, myPlanAndPaymentList, this
            )
        }
        binding.paymentsRv.adapter = adapter
        // These two entries are shown whatever the account status is.
        binding.contactSupportMyaccount.visibility = View.VISIBLE
        binding.settingsMyaccount.visibility = View.VISIBLE

        binding.addMissingEmail.setOnClickListener(AccountClickListener(this, 1))


        return rootView
    }

    override fun onResume() {
        super.onResume()
        // requireActivity throws IllegalStateException if the fragment is not attached.
        val activity = requireActivity()
        val window: Window = activity.window

        val colorResId = R.color.boost_background
        val color = activity.resources.getColor(colorResId)

        // The window must draw system bar backgrounds for the statusBarColor set next to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        // Logged on every resume, so returning to the screen counts again.
        AnalyticsManager.trackScreen(analyticsManager.value, AnalyticsScreen.MY_ACCOUNT)

        // The bill is fetched again on each resume, so paying elsewhere and coming back shows the
        // new amount.
        loadBillDetails()



        coinsViewModel.fetchCoins()

        // A fresh local delegate is created per resume; the view model is resolved on first use in
        // the next line.
        val accountDetailsViewModel: AccountDetailsViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            AccountViewModelSupplier(this, AccountOwnerProvider(this))
        )
        accountDetailsViewModel.loadAccountDetails()
        // The owner is the fragment itself, which outlives each resume, so clearing old observers
        // first keeps one handler attached instead of one per resume.
        accountDetailsViewModel.accountDetails.removeObservers(this)
        accountDetailsViewModel.accountDetails.observe(
            this,
            Observer(AccountDetailsHandler(this))
        )

        // The chat conversation status is fetched only when the remote flag is on.
        if (ConfigRoot.remoteConfig.getBoolean("enable_asapp")) {
            ASAPP.instance.fetchConversationStatus()
        }

    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads, then observes with the view's lifecycle, so the handler stops when the view is
        // destroyed.
        screenDetailsViewModel.apply {
            loadScreenDetails()

            screenDetail.observe(
                viewLifecycleOwner,
                Observer(ScreenDetailHandler(this@DOPAccountFragment))
            )
        }


        // Only Success and Failure are handled; any other result leaves the coins shimmer showing.
        coinsViewModel.coins.observe(viewLifecycleOwner,
            { result ->

                if (result is NetworkResult.Success) {
                    val coinsResponse = result.data as CoinsResponse
                    binding.myAccountCardsItem.coinsCardShimmerItem.root.visibility = View.GONE
                    binding.myAccountCardsItem.coinsCv.visibility = View.VISIBLE
                    binding.myAccountCardsItem.coinsSubtitle.text = AmountFormatter.format(
                        coinsResponse.totalpoints
                    )
                    // The redeem config is re-parsed on every successful result.
                    val coinLimitConfigData =
                        Gson().fromJson(
                            remoteConfig.getString("redeem_coins_conditions"),
                            RedeemCoinsConditions::class.java
                        )
                    // Without a conversion rate the value text and redeem button are left
                    // untouched, though the point total is still shown.
                    val coinctovalue = coinLimitConfigData?.dollarToCoinsValue
                    if (coinctovalue != null) {
                    // Points over coins per dollar gives dollars, for example 2500 points at 1000
                    // per dollar is 2.5.
                    val div = coinsResponse.totalpoints.toFloat() / coinctovalue.toInt()


                    // Two decimals in the default locale, so 2.5 becomes "2.50", with a comma
                    // separator in some locales.
                    val coinvalue = String.format("%.2f", div)



                    // If the fragment is detached, the resource lookup yields null and Kotlin
                    // concatenation inserts the text "null".
                    binding.myAccountCardsItem.coinsDetails.text =
                        "$" + coinvalue + " " + activity?.resources?.getString(R.string.bill_credit_lower)

                    binding.myAccountCardsItem.coinsCardBtn.setOnClickListener(
                        com.dradalin.chatsdk.chatmessages.viewholder.a_2(this, coinvalue, 29)
                    )
                    }
                    // This comparison is exact and case-sensitive, unlike the ignoreCase check in
                    // onCreateView.
                    if (getAccountState().getAccountStatus() != "DELINQUENT") {
                        binding.myAccountCardsItem.coinsCv.setOnClickListener(AccountClickListener(this, 14))
                    }


                }

                // A failed fetch removes the coins card entirely rather than leaving the shimmer.
                if (result is NetworkResult.Failure) {
                    binding.myAccountCardsItem.coinsCardShimmerItem.root.visibility = View.GONE
                    binding.myAccountCardsItem.coinsCv.visibility = View.GONE
                }

            })

        // Only Success is handled here.
        savingsViewModel.savings.observe(viewLifecycleOwner,
            { result ->
                if (result is NetworkResult.Success) {
                    val savings = result.data as SavingsResponse
                    binding.myAccountCardsItem.savingsCardShimmerItem.root.visibility = View.GONE
                    binding.myAccountCardsItem.savingsCv.visibility = View.VISIBLE
                    var totalCalculatedSavings = savings.totalsavings
                    // A null total is shown as 0.
                    var coinvalue = totalCalculatedSavings?.toInt() ?: 0
                    val finalTotalSavings = AmountFormatter.format(coinvalue)
                    // In "$$name" the first dollar sign is a literal and the second starts the
                    // template, giving a dollar sign before the formatted amount.
                    val finalSavings = "$$finalTotalSavings"
                    binding.myAccountCardsItem.savingsSubtitle.text = finalSavings
                    binding.myAccountCardsItem.savingsCv.setOnClickListener(AccountClickListener(this, 15))

                }
            }
        )


    }

    /**
     * Called from both the success and failure paths of the bill observer, so the link list
     * appears either way.
     */
    fun showContent() {

        binding.myAccountCardsItem.billCardShimmerItem.root.visibility = View.GONE
        binding.emptyTransView.visibility = View.GONE
        binding.paymentsRv.visibility = View.VISIBLE
    }


    fun loadBillDetails() {

        // Styled before the fetch so the button reads Activate straight away while the bill is
        // still loading.
        if (isActivationPending()) {
            binding.myAccountCardsItem.billCardBtn.text = activity?.resources?.getString(R.string.activate)
            binding.myAccountCardsItem.billCardBtn.background =
                resources.getDrawable(R.drawable.button_round_solid_selector)
            binding.myAccountCardsItem.billCardBtn.setTextColor(resources.getColor(R.color.white))

        }


        // Local delegate built on each call; the supplier decides which instance is returned.
        val billViewModel: BillViewModel by lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelSupplierOne(this, FragmentHolderProvider(this))
        )
        billViewModel.fetchBillDetails()
        // Uses viewLifecycleOwner, so this must run while the view exists, as it does from
        // onResume.
        billViewModel.billDetails.observe(
            viewLifecycleOwner
        ) { result ->
            binding.myAccountCardsItem.billCardShimmerItem.root.visibility = View.GONE
            if (result is NetworkResult.Success) {
                val billResponse = result.data as BillDetails
                showContent()
                // The card is hidden only when there is no total and activation is not pending; a
                // pending account always shows it.
                if (billResponse.billTotal == null && !isActivationPending()) {
                    binding.myAccountCardsItem.billCv.visibility = View.GONE

                } else {
                    binding.myAccountCardsItem.billCv.visibility = View.VISIBLE

                    // A date that does not parse to yyyy-MM-dd gives a null dueDate, which is
                    // handled below.
                    val dueDate = DateUtils.parseDate(SimpleDateFormat("yyyy-MM-dd"), billResponse.billingDate)
                    if (!isActivationPending() && dueDate != null) {
                        // Month and day only are shown in the due text.
                        val dueDateFmt = SimpleDateFormat("MM/dd").format(dueDate)
                        binding.myAccountCardsItem.billDetails.text =
                            java.lang.String.format(activity?.resources?.getString(R.string.due_on), dueDateFmt)
                    } else if (!isActivationPending()) {
                        // INVISIBLE keeps the line's space so the card layout does not shift.
                        binding.myAccountCardsItem.billDetails.visibility = View.INVISIBLE
                    }

                    // With funds applied, the amount due is the total minus the funds, for example
                    // 50.00 - 20.00 shows "$30.00" with Pay now.
                    if (billResponse.billTotal != null && billResponse.applicableFunds?.value != null) {
                        val billAmountDue = billResponse.billTotal!!.value
                        // Exact equality means fully covered, shown as $0.00 with a details label
                        // instead of Pay now.
                        if (billAmountDue == billResponse.applicableFunds!!.value) {
                            binding.myAccountCardsItem.billSubtitle.text = "\$0.00"
                            binding.myAccountCardsItem.billCardBtn.text = getString(R.string.view_details_bill)
                        } else {
                            binding.myAccountCardsItem.billSubtitle.text =
                                "$" + String.format("%.2f", billAmountDue - billResponse.applicableFunds!!.value)
                            binding.myAccountCardsItem.billCardBtn.text = getString(R.string.pay_now)
                        }


                    } else if (billResponse.billTotal != null) {
                        val billAmountDue = billResponse.billTotal!!.value
                        binding.myAccountCardsItem.billSubtitle.text =
                            "$" + String.format("%.2f", billAmountDue)


                        binding.myAccountCardsItem.billCardBtn.text = getString(R.string.pay_now)
                    }



                    // Runs after the amount branches, so a pending account always ends with
                    // Activate and the pending handlers.
                    if (isActivationPending()){
                        binding.myAccountCardsItem.billCardBtn.text = activity?.resources?.getString(R.string.activate)
                        binding.myAccountCardsItem.billCardBtn.setOnClickListener(AccountClickListener(this, 8))
                        binding.myAccountCardsItem.billCv.setOnClickListener(AccountClickListener(this, 9))
                    }else{
                        binding.myAccountCardsItem.billCardBtn.setOnClickListener(AccountClickListener(this, 10))
                        binding.myAccountCardsItem.billCv.setOnClickListener(AccountClickListener(this, 11))
                    }

                }

            }

            // On failure, only a pending account still shows the card and gets its own pair of
            // handlers.
            if (result is NetworkResult.Failure) {
                if (isActivationPending()) {
                    binding.myAccountCardsItem.billCv.visibility = View.VISIBLE
                    showContent()
                    binding.myAccountCardsItem.billCardBtn.setOnClickListener(AccountClickListener(this, 12))
                    binding.myAccountCardsItem.billCv.setOnClickListener(AccountClickListener(this, 13))
                } else {
                    showContent()
                }

            }
            // The explicit Unit is the lambda's result.
            Unit
        }


    }



    /**
     * The message comes from remote config and is shown only when non-empty.
     */
    fun showActivationMessage() {
        val activateMsg = ConfigRoot.remoteConfig.getString("account_activation")
        if (activateMsg.isNotEmpty()) {
            MessageUtils.show(
                activity,
                activateMsg,
                true
            )
        }
    }

    /**
     * Forces the lazy AccountState on first call.
     */
    fun getAccountState(): AccountState = accountState.value
    companion object{
        const val DEFAULT_FLAG = 0

    }
}
