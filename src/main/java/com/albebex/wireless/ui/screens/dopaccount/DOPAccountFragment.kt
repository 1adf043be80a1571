/*
 * Builds an account screen: a fragment that shows bill, coins and savings cards, each with a
 * shimmer placeholder, plus a list of payment app links read from a remote JSON setting. Three
 * view models supply the data. The fragment starts loads in onCreateView, onViewCreated and
 * onResume, then observes their LiveData and, for each card, swaps the shimmer for content on
 * NetworkResult.Success or hides it on Failure. Session status chooses between a delinquent banner
 * and the normal cards, and between bill actions and an activate action. Taps go to shared
 * listener classes that receive the fragment and an integer code.
 */
package com.albebex.wireless.ui.screens.dopaccount

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dradalin.chatsdk.ASAPP
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.myaccount.Account
import com.albebex.wireless.myaccountfoundation.model.BillDetails
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.ui.screens.badges.BadgesActivity
import com.albebex.wireless.ui.activities.BoostBillSummaryActivity as BillSummaryActivity
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.ui.activities.BoostManageAutopayActivity as ManageAutopayActivity
import com.albebex.wireless.activities.BoostMyPlanActivity as MyPlanActivity
import com.albebex.wireless.ui.activities.BoostPaymentHistoryActivity as PaymentHistoryActivity
import com.albebex.wireless.ui.activities.BoostPaymentMethodsActivity as PaymentMethodsActivity
import com.albebex.wireless.activities.BoostUsageSummaryActivity as UsageSummaryActivity
import com.google.gson.Gson
import java.text.SimpleDateFormat
import com.albebex.wireless.helpers.AnalyticsHelper
import com.albebex.wireless.model.DealSavings as SavingsSummary
import com.albebex.wireless.model.remoteconfig.AppLinks as AppLink
import com.albebex.wireless.model.remoteconfig.RedeemCoinsConditions
import com.albebex.wireless.model.remoteconfig.SettingsDO as AccountListResponse
import dates.DateParser
import decorations.SpacingItemDecoration as PaymentDividerDecoration
import ja.AccountInfo as SessionManager
import util.NumberFormatter

class DOPAccountFragment : Fragment(), PaymentAppLinksAdapter.AppLinkClickListener {
    /**
     * The two session-level helpers use synchronized lazy init, so a first access from any thread
     * creates exactly one instance.
     */
    private val analyticsHelper: AnalyticsHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentDependencyResolver(this))
    val sessionManager: SessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentServiceResolver(this))
    /**
     * The view models use LazyThreadSafetyMode.NONE, which does no locking, so their first access
     * must happen on a single thread, in practice the main thread.
     */
    private val accountViewModel: AccountViewModel by lazy(LazyThreadSafetyMode.NONE, AccountViewModelProvider(this, FragmentActivityProvider(this)))
    private val rewardsViewModel: RewardsViewModel by lazy(LazyThreadSafetyMode.NONE, PaymentViewModelProvider(this, FragmentActivityProviderAlt(this)))
    val dashboardViewModel: DashboardViewModel by lazy(LazyThreadSafetyMode.NONE, SettingsViewModelProvider(this, FragmentSelfProvider(this)))
    /**
     * This is read once, when the fragment object is constructed, and reused for every later
     * lookup of remote flags and JSON strings.
     */
    private val remoteConfig = SessionPreferences.get()
    /**
     * Launchers are registered in field initializers because AndroidX requires
     * registerForActivityResult before the fragment is created. Both share one callback class,
     * told apart by the integer argument.
     */
    private var activationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DOPAccountResultCallback(this, 0))
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DOPAccountResultCallback(this, 1))
    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException, which includes the observers registered later.
     */
    lateinit var binding: FragmentDopAccountBinding
    lateinit var rootView: View
    private var account: Account? = null
    /**
     * Holds the parsed account_list_new setting. It stays null when the stored JSON is empty.
     */
    private var accountList: AccountListResponse? = null

    // Accounts that are not activated yet get an "activate" action instead of the bill actions
    val isPreActivation: Boolean
        get() = sessionManager.getStatus().equals("CREATED", true) || sessionManager.getStatus().equals("PRE-ACTIVATION", true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates without a parent and without attaching, then binds. The returned root becomes
        // the fragment's view.
        binding = FragmentDopAccountBinding.bind(layoutInflater.inflate(R.layout.fragment_dop_account, null, false))
        rootView = binding.root

        binding.cvDataLeft.setOnClickListener(DOPAccountClickListener(this, 2))
        binding.viewUsageBtn.setOnClickListener(DOPAccountClickListener(this, 3))
        binding.cvPlan.setOnClickListener(DOPAccountClickListener(this, 4))
        binding.viewLinesBtn.setOnClickListener(DOPAccountClickListener(this, 5))
        binding.settingsMyaccount.setOnClickListener(DOPAccountClickListener(this, 6))
        binding.contactSupportMyaccount.setOnClickListener(DOPAccountClickListener(this, 7))

        binding.slAll.setOnScrollChangeListener(ScrollDividerListener(binding.scrollGreyLine, this, 3))

        // The comparison ignores case. Only non-delinquent accounts start the account fetch and
        // show the savings shimmer, which the liveSavings observer later replaces.
        if (!sessionManager.getDelinquentStatus().equals("DELINQUENT", true)) {
            binding.myAccountCardsItem.savingsCardShimmerItem.root.visibility = View.VISIBLE
            accountViewModel.fetchAccount()
        } else {
            (activity as HomeActivity).setPayNowText(binding.delinquentAccount.delinquentText, getString(R.string.pay_now))
            binding.delinquentAccountLayout.visibility = View.VISIBLE
            binding.delinquentAccountLayout.setOnClickListener(DOPAccountClickListener(this, 0))
        }

        val accountListString = remoteConfig.getString("account_list_new")
        // Gson returns null for an empty string, which leaves accountList null and the payments
        // list without an adapter.
        accountList = Gson().fromJson(accountListString, AccountListResponse::class.java)

        val linearLayoutManager = LinearLayoutManager(rootView.context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.paymentsRv.layoutManager = linearLayoutManager
        binding.paymentsRv.addItemDecoration(PaymentDividerDecoration(rootView.context))

        // An adapter is created only when accountList, its planAndPayment and its appLinksList are
        // all non-null. Otherwise the list gets a null adapter and shows nothing.
        val paymentAppLinksAdapter = if (accountList != null && accountList!!.planAndPayment != null && accountList!!.planAndPayment!!.appLinksList != null) PaymentAppLinksAdapter(rootView.context, accountList!!.planAndPayment!!.appLinksList!!, this) else null
        binding.paymentsRv.adapter = paymentAppLinksAdapter

        binding.settingsMyaccount.visibility = View.VISIBLE
        binding.contactSupportMyaccount.visibility = View.VISIBLE
        binding.addMissingEmail.setOnClickListener(DOPAccountClickListener(this, 1))

        return rootView
    }

    override fun onResume() {
        super.onResume()

        // Recolours the status bar on every resume, so returning from another screen restores this
        // screen's background colour.
        requireActivity().window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = requireActivity().resources.getColor(R.color.boost_background)
        }

        analyticsHelper.trackScreen(AnalyticsScreen.MY_ACCOUNT)
        // Bill, rewards and dashboard data are reloaded on every resume, so values changed on
        // other screens show up when the user comes back.
        bindBillCard()
        rewardsViewModel.loadRewards()
        dashboardViewModel.refresh()

        val dashboardDataHandler = DashboardDataHandler(this)
        // Observers here are tied to the fragment's own lifecycle rather than the view's. Removing
        // them first keeps one dashboard observer after repeated resumes.
        dashboardViewModel.liveData.removeObservers(this)
        dashboardViewModel.liveData.observe(this) { dashboardDataHandler(it) }
        if (SessionPreferences.get().getBoolean("enable_asapp")) ASAPP.instance.fetchConversationStatus()

        // Placeholder or empty e-mail addresses ask the user to add a real one
        val showMissingEmail = sessionManager.getEmail().contains("noemail.carrier.example", true) ||
            sessionManager.getEmail().contains("sms.carrier-mail.example", true) ||
            sessionManager.getEmail().isBlank()
        // When the remote flag is off, the add-email view keeps its layout default visibility and
        // the email check has no effect.
        if (remoteConfig.getBoolean("show_add_change_email")) {
            binding.addMissingEmail.visibility = if (showMissingEmail) View.VISIBLE else View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dashboard load starts before the header observer is attached. LiveData still
        // delivers the latest value to an observer that attaches later.
        dashboardViewModel.loadDashboard()

        val headerDataHandler = HeaderDataHandler(this)
        dashboardViewModel.liveHeader.observe(viewLifecycleOwner) { headerDataHandler(it) }
        // Results that are neither Success nor Failure leave the coins shimmer in place.
        rewardsViewModel.liveCoins.observe(viewLifecycleOwner) { result ->
            if (result is NetworkResult.Success) {
                val coins = result.data as CoinsBalance
                binding.myAccountCardsItem.coinsCardShimmerItem.root.visibility = View.GONE
                binding.myAccountCardsItem.coinsCv.visibility = View.VISIBLE
                binding.myAccountCardsItem.coinsSubtitle.text = NumberFormatter.format(coins.totalpoints)
                // The conversion rate comes from remote JSON. If it or its dollarToCoinsValue is
                // missing, the coins card shows the balance without a dollar line or a redeem
                // handler.
                val conditions = Gson().fromJson(remoteConfig.getString("redeem_coins_conditions"), RedeemCoinsConditions::class.java)
                val dollarToCoinsValue: Int? = conditions?.dollarToCoinsValue
                if (dollarToCoinsValue != null) {
                    // Converts with float division, then rounds to two decimals. For example, 2500
                    // coins at 100 coins per dollar gives 25.0, shown as "$25.00" followed by the
                    // bill-credit text.
                    val coinsInDollars = coins.totalpoints.toFloat() / dollarToCoinsValue
                    coins.totalpoints
                    val formattedCredit = "%.2f".format(coinsInDollars)
                    binding.myAccountCardsItem.coinsDetails.text =
                        "\$$formattedCredit ${activity?.resources?.getString(R.string.bill_credit_lower)}"
                    binding.myAccountCardsItem.coinsCardBtn.setOnClickListener(CoinsRedeemClickListener(this, formattedCredit, 23))
                }
                // This check is case-sensitive, so only the exact string "DELINQUENT" leaves the
                // coins card without a tap handler.
                if (!sessionManager.getDelinquentStatus().equals("DELINQUENT")) {
                    binding.myAccountCardsItem.coinsCv.setOnClickListener(DOPAccountClickListener(this, 14))
                }
            }
            // On failure both the shimmer and the card are hidden, so the coins slot disappears
            // entirely.
            if (result is NetworkResult.Failure) {
                binding.myAccountCardsItem.coinsCardShimmerItem.root.visibility = View.GONE
                binding.myAccountCardsItem.coinsCv.visibility = View.GONE
            }
        }
        accountViewModel.liveSavings.observe(viewLifecycleOwner) { result ->
            if (result is NetworkResult.Success) {
                binding.myAccountCardsItem.savingsCardShimmerItem.root.visibility = View.GONE
                binding.myAccountCardsItem.savingsCv.visibility = View.VISIBLE
                val totalsavings = (result.data as SavingsSummary).totalsavings
                // A null total shows as 0. Otherwise the value is truncated by toInt before
                // formatting, so 12.99 becomes 12.
                val formattedSavings = NumberFormatter.format(if (totalsavings != null) totalsavings.toInt() else 0)
                binding.myAccountCardsItem.savingsSubtitle.text = "\$$formattedSavings"
                binding.myAccountCardsItem.savingsCv.setOnClickListener(DOPAccountClickListener(this, 15))
            }
        }
    }

    /**
     * Animates between two values of the same numeric type and reports each frame to onUpdate as a
     * string. Only Float and Int starts are animated. Any other type yields no animator and no
     * callback, and a finalValue of a different type than initialValue throws ClassCastException.
     */
    fun animateValues(initialValue: Any?, finalValue: Any?, durationScale: Long, onUpdate: (String) -> Unit) {
        val animator: ValueAnimator? = if (initialValue is Float) {
            ValueAnimator.ofFloat(initialValue as Float, finalValue as Float)
        } else if (initialValue is Int) {
            ValueAnimator.ofInt(initialValue as Int, finalValue as Int)
        } else {
            null
        }
        // Each step of the duration scale lasts 500 ms
        animator?.duration = durationScale * 500
        animator?.addUpdateListener(AnimatorValueListener(onUpdate, 1))
        animator?.start()
    }

    override fun onAppLinkClicked(appLink: AppLink) {
        // Ids are matched exactly and case-sensitively. Any id not listed is ignored without
        // navigating.
        when (appLink.id) {
            "MYUSAGE" -> startActivity(Intent(rootView.context, UsageSummaryActivity::class.java))
            "MYBILL" -> {
                val intent = Intent(rootView.context, BillSummaryActivity::class.java)
                intent.putExtra("tenant", "BOOST")
                startActivity(intent)
            }
            "MYPLAN" -> startActivity(Intent(rootView.context, MyPlanActivity::class.java).apply {
                // Passes the current account field, which may still be null at the time of the
                // tap.
                putExtra("accountData", account)
            })
            "AUTOPAY" -> startActivity(Intent(rootView.context, ManageAutopayActivity::class.java))
            "PAYMENTHISTORY" -> startActivity(Intent(rootView.context, PaymentHistoryActivity::class.java))
            "MYBADGES" -> startActivity(Intent(rootView.context, BadgesActivity::class.java))
            "PAYMENTMETHODS" -> {
                val intent = Intent(rootView.context, PaymentMethodsActivity::class.java)
                intent.putExtra("tenant", "BOOST")
                startActivity(intent)
            }
        }
    }

    /**
     * Called from onResume, so each resume starts a new bill load and attaches another liveBill
     * observer.
     */
    fun bindBillCard() {
        // Before any bill data arrives, a pre-activation account already gets the activate label
        // and solid button style.
        if (isPreActivation) {
            with(binding.myAccountCardsItem.billCardBtn) {
                text = activity?.resources?.getString(R.string.activate)
                background = this@DOPAccountFragment.resources.getDrawable(R.drawable.button_round_solid_selector)
                setTextColor(this@DOPAccountFragment.resources.getColor(R.color.white))
            }
        }
        dashboardViewModel.loadBill()
        dashboardViewModel.liveBill.observe(viewLifecycleOwner) { result ->
            binding.myAccountCardsItem.billCardShimmerItem.root.visibility = View.GONE
            if (result is NetworkResult.Success) {
                val bill = result.data as BillDetails
                showPaymentLinks(this)
                // An activated account with no bill total hides the bill card. Pre-activation
                // accounts keep it so the activate action stays reachable.
                if (bill.billTotal == null && !isPreActivation) {
                    binding.myAccountCardsItem.billCv.visibility = View.GONE
                } else {
                    binding.myAccountCardsItem.billCv.visibility = View.VISIBLE
                    // Parses the billing date as yyyy-MM-dd and shows month/day inside the due_on
                    // string. If the date cannot be parsed, an activated account's bill details
                    // are made invisible but still take up space.
                    val billingDate = DateParser.parse(SimpleDateFormat("yyyy-MM-dd"), bill.billingDate)
                    if (!isPreActivation && billingDate != null) {
                        val dueDate = SimpleDateFormat("MM/dd").format(billingDate)
                        val dueOn = activity?.resources?.getString(R.string.due_on)
                        binding.myAccountCardsItem.billDetails.text = java.lang.String.format(dueOn, dueDate)
                    } else if (!isPreActivation) {
                        binding.myAccountCardsItem.billDetails.visibility = View.INVISIBLE
                    }

                    if (bill.billTotal != null && bill.applicableFunds?.value != null) {
                        // Compares doubles exactly. When funds cover the whole total the card
                        // shows $0.00 and a view-details label; otherwise the difference is shown,
                        // for example 80.00 minus 30.00 gives "$50.00" with pay now.
                        if (bill.billTotal!!.value == bill.applicableFunds!!.value) {
                            binding.myAccountCardsItem.billSubtitle.text = "\$0.00"
                            binding.myAccountCardsItem.billCardBtn.text = getString(R.string.view_details_bill)
                        } else {
                            val amountDue: Double = bill.billTotal!!.value - bill.applicableFunds!!.value
                            binding.myAccountCardsItem.billSubtitle.text = "\$${String.format("%.2f", amountDue)}"
                            binding.myAccountCardsItem.billCardBtn.text = getString(R.string.pay_now)
                        }
                    } else if (bill.billTotal != null) {
                        val billTotal: Double = bill.billTotal!!.value
                        binding.myAccountCardsItem.billSubtitle.text = "\$${String.format("%.2f", billTotal)}"
                        binding.myAccountCardsItem.billCardBtn.text = getString(R.string.pay_now)
                    }

                    // Runs after the amount labels, so for pre-activation accounts the activate
                    // text replaces any pay-now or view-details text set above.
                    if (isPreActivation) {
                        binding.myAccountCardsItem.billCardBtn.text = activity?.resources?.getString(R.string.activate)
                        binding.myAccountCardsItem.billCardBtn.setOnClickListener(DOPAccountClickListener(this, 8))
                        binding.myAccountCardsItem.billCv.setOnClickListener(DOPAccountClickListener(this, 9))
                    } else {
                        binding.myAccountCardsItem.billCardBtn.setOnClickListener(DOPAccountClickListener(this, 10))
                        binding.myAccountCardsItem.billCv.setOnClickListener(DOPAccountClickListener(this, 11))
                    }
                }
            }
            // On failure, pre-activation accounts still show the card with its own button and card
            // handlers. In both cases the payment links replace the account card.
            if (result is NetworkResult.Failure) {
                if (isPreActivation) {
                    binding.myAccountCardsItem.billCv.visibility = View.VISIBLE
                    showPaymentLinks(this)
                    binding.myAccountCardsItem.billCardBtn.setOnClickListener(DOPAccountClickListener(this, 12))
                    binding.myAccountCardsItem.billCv.setOnClickListener(DOPAccountClickListener(this, 13))
                } else {
                    showPaymentLinks(this)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun openAccountActivation(fragment: DOPAccountFragment) {
            // An empty setting means no activation link, and the call does nothing.
            val activationLink = SessionPreferences.get().getString("account_activation")
            if (activationLink.isNotEmpty()) {
                LinkHandler.open(fragment.activity, activationLink, true)
            }
        }

        @JvmStatic
        fun showPaymentLinks(fragment: DOPAccountFragment) {
            // Hides the bill shimmer and the account card, and shows the payment links list. It
            // takes the fragment as a parameter, so the same call works from the observer and from
            // outside the instance.
            fragment.binding.myAccountCardsItem.billCardShimmerItem.root.visibility = View.GONE
            fragment.binding.cvAccount.visibility = View.GONE
            fragment.binding.paymentsRv.visibility = View.VISIBLE
        }
    }
}
