/*
 * Builds the account screen: each onStart reloads account and balance data and attaches the host
 * activity's source observers, and onStop detaches them and hides the banner. onViewCreated styles
 * the welcome area from a remote-config JSON value, then subscribes collectors and observers to
 * several view-model streams. Those collectors share mutable Ref boxes for payment methods, bill
 * details, status, scheduled payment, loading flag and subscription, so a value written by one
 * stream is read by the others. The billing feature flag decides whether partial-payment and
 * subscription streams or the due-state stream feed that state. The companion's static helpers
 * render the bill card, shimmer placeholders, payment-method prompt and accessories loading state
 * for those collectors.
 */
package com.albebex.wireless.boostone.ui.screens.myaccount

import account.AccountViewModel
import account.DueViewModel
import account.PartialPaymentViewModel
import accountscreen.AccessoriesCollector
import accountscreen.AccountStateCollector
import accountscreen.MyAccountCallback
import accountscreen.MyAccountClickListener
import accountscreen.NotificationBadge
import accountscreen.PaymentDetailsHandler
import accountscreen.PaymentMethodClickListener
import accountscreen.SectionCollector
import accountscreen.SummaryViewModel
import analytics.AnalyticsClient
import analytics.AnalyticsTracker
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import callbacks.RefreshCallback
import collectors.BindingCollector
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.core.model.remoteconfig.WelcomeSectionDetails
import com.albebex.wireless.model.PaymentMethod
import com.albebex.wireless.boostone.enums.SsoResource
import com.albebex.wireless.boostone.model.bill.BillDetails
import com.albebex.wireless.boostone.ui.SpannableUtils
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.ui.screens.partialpayment.PartialPaymentBottomSheet
import com.google.android.material.button.MaterialButton
import com.google.firebase.storage.FirebaseStorage
import config.RemoteConfigHolder
import databinding.FragmentMyAccountBinding
import databinding.SectionBinding
import databinding.ToolbarBinding
import dates.DateParser
import extensions.LiveDataExtensions
import features.FeatureFlags
import flows.StateCollector
import handlers.LoadHandler
import helpers.FragmentHelper
import lambdas.BoundFunction
import listeners.ActionClickListener
import navigation.FragmentNavigator
import observers.FunctionObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import payments.ScheduledPayment
import screens.ActivationScreen
import snackbar.SnackbarHelper
import snackbar.SnackbarType
import sso.SsoNavigator
import status.AccountStatus
import storage.UserSession
import subscription.SubscriptionCollector
import subscription.SubscriptionViewModel
import user.SessionHolder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The constructor argument is passed to androidx Fragment as its content layout id, so the view
 * handed to onViewCreated is inflated from that layout and then bound with
 * FragmentMyAccountBinding.
 */
class MyAccountFragment : Fragment(2131558628) {
    /**
     * Dependencies below are resolved lazily through Koin on first access, and the view models are
     * scoped to this fragment through viewModel().
     */
    private val remoteConfig: RemoteConfigHolder by inject()
    val tracker: AnalyticsTracker by inject()
    private val preferences: SessionHolder by inject()

    val accountViewModel: AccountViewModel by viewModel()
    private val dueViewModel: DueViewModel by viewModel()
    private val partialPaymentViewModel: PartialPaymentViewModel by viewModel()
    private val subscriptionViewModel: SubscriptionViewModel by viewModel()
    private val summaryViewModel: SummaryViewModel by viewModel()

    private val helper = FragmentHelper(this)

    /**
     * While the pending-subscriptions preference is true, this only shows a warning snackbar and
     * neither tracks nor navigates. Otherwise it records the click with the given source and opens
     * the add-line SSO resource. The cast requires the injected SessionHolder to be a UserSession
     * at runtime, and a missing preference key reads as false.
     */
    fun openAddLine(source: String) {
        if ((preferences as UserSession).sharedPreferences.getBoolean("ARE_NEW_SUBSCRIPTIONS_PENDING", false)) {
            SnackbarHelper.show(this, 2132017255, SnackbarType.WARNING)
        } else {
            tracker.trackClick(ActivationScreen.MyAccount, source, null)
            SsoNavigator.open(requireActivity(), SsoResource.AddLine())
        }
    }

    // ---------------------------------------
    // region Override Methods
    // ---------------------------------------

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from another screen counts as a new screen view.
        tracker.trackScreen(ActivationScreen.MyAccount, null)

        // The partial-payment sheet is reopened only when its static pending owner is this screen
        // and it has not already been reopened; the owner travels in the navigation bundle under
        // REOPEN_FOR_OWNER.
        val owner = PartialPaymentBottomSheet.Owner.MY_ACCOUNT
        if (PartialPaymentBottomSheet.pendingReopenOwner == owner && !PartialPaymentBottomSheet.isReopened) {
            val reopenBundle = bundleOf("REOPEN_FOR_OWNER" to owner)
            FragmentNavigator.navigate(this, R.id.partialPaymentBottomSheet, reopenBundle)
        }
    }

    override fun onStart() {
        super.onStart()
        // Account and balance reload on every start, not just on first creation, so data refreshes
        // whenever the screen becomes visible again.
        accountViewModel.loadAccount()
        accountViewModel.loadBalance(requireContext())

        // The cast requires the host to be HomeActivity. The spread passes every source LiveData
        // plus the banner state as one vararg list.
        val homeActivity = activity as HomeActivity
        homeActivity.observeSources(*homeActivity.sourceLiveDataArray, homeActivity.bannerState)
    }

    override fun onStop() {
        super.onStop()
        val homeActivity = activity as HomeActivity
        // Undoes the observeSources call from onStart. Clearing the reference means the next
        // onStart starts from an empty slot, and hiding the banner keeps it from showing over
        // other screens.
        homeActivity.currentSourceLiveData?.removeObserver(homeActivity.sourceObserver)
        homeActivity.currentSourceLiveData = null
        (homeActivity.binding.bannerBinding.root as ConstraintLayout).visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // State shared between the observers below
        val paymentMethods = Ref.ObjectRef<Any?>()
        val billDetails = Ref.ObjectRef<Any?>()
        val billStatus = Ref.ObjectRef<Any?>()
        val scheduledPayment = Ref.ObjectRef<Any?>()
        val isLoading = Ref.BooleanRef()
        val subscription = Ref.ObjectRef<Any?>()

        val binding = FragmentMyAccountBinding.bind(view)

        AnalyticsClient.getInstance()
        val toolbarActions = listOf(
            2131231086 to MyAccountCallback(this, 0),
            2131231155 to MyAccountCallback(this, 1),
            2131231217 to MyAccountCallback(this, 2),
        )
        // The toolbar is given three menu ids, each paired with an indexed MyAccountCallback. The
        // first returned menu item is kept for the notification badge, so the returned list must
        // not be empty.
        val menuItem = SpannableUtils.setupToolbar(this, binding.toolbar, false, true, toolbarActions, null)[0]

        // refreshCallback and loadHandler are built once over the shared boxes and passed into
        // several collectors, so all of them act on the same state.
        val refreshCallback = RefreshCallback(billStatus, this, binding, scheduledPayment, isLoading, 1)
        val loadHandler = LoadHandler(billStatus, this, binding, isLoading, billDetails, paymentMethods)

        // Apply styling to welcome section from remote config
        val moshi = remoteConfig.moshi
        val welcomeJson = remoteConfig.remoteConfig.getString("welcome_section")
        // A parse failure is logged and becomes null, and so does a JSON null. Either way the
        // welcome area keeps its layout defaults and the accounts collector receives null.
        val welcomeSection = try {
            moshi.adapter(WelcomeSectionDetails::class.java).fromJson(welcomeJson)
        } catch (e: Exception) {
            Log.e("Moshi", "parseSafely(): cannot parse an object <WelcomeSectionDetails>", e)
            null
        }
        if (welcomeSection != null) {
            // When parseColor returns null, the background falls back to a resource color; the
            // same parse-or-fallback pattern applies to both text colors.
            val backgroundColor = FragmentNavigator.parseColor(welcomeSection.welcomeImageColor)
                ?: ContextCompat.getColor(requireContext(), 2131099807)
            val welcomeImage = binding.welcomeSectionImage
            welcomeImage.setBackgroundColor(backgroundColor)
            val imageUrl = welcomeSection.welcomeImageFile
            // An image is loaded from Firebase Storage only when the URL is non-null and not
            // blank; otherwise only the background color shows.
            if (imageUrl != null && !imageUrl.isBlank()) {
                FragmentNavigator.loadImage(welcomeImage, FirebaseStorage.getInstance().getReferenceFromUrl(imageUrl))
            }
            val textColor = welcomeSection.welcomeTextColor
            val headlineColor = FragmentNavigator.parseColor(textColor)
                ?: ContextCompat.getColor(requireContext(), 2131100559)
            binding.welcomeSectionWelcomeHeadline.setTextColor(headlineColor)
            val regardsColor = FragmentNavigator.parseColor(textColor)
                ?: ContextCompat.getColor(requireContext(), 2131100559)
            val regards = binding.welcomeSectionWelcomeRegards
            regards.setTextColor(regardsColor)
            regards.text = SpannableUtils.fromHtml(welcomeSection.welcomeText)
        }

        // The badge is bound to the first toolbar item captured above.
        accountViewModel.notificationCount.observe(viewLifecycleOwner, FunctionObserver(13, NotificationBadge(menuItem)))
        LiveDataExtensions.collectIn(
            accountViewModel.accountDetails,
            viewLifecycleOwner,
            StateCollector(welcomeSection, binding, this, 7),
        )
        // This collector receives the shared isLoading box together with loadHandler and
        // refreshCallback, so the other collectors can read the loading flag it is given.
        LiveDataExtensions.collectIn(
            accountViewModel.loadingState,
            viewLifecycleOwner,
            StateCollector(isLoading, loadHandler, refreshCallback, 8),
        )
        // The bill-state collector holds the status, details and payment-method boxes that the
        // payment-details handler and the due-state collector also read.
        LiveDataExtensions.collectIn(
            accountViewModel.billState,
            viewLifecycleOwner,
            AccountStateCollector(billStatus, this, binding, billDetails, paymentMethods, loadHandler, refreshCallback),
        )

        // The billing flag chooses the title string here and, just below, which streams supply
        // bill data.
        binding.titleText.text = getString(if (FeatureFlags.isBillingEnabled()) 2132018022 else 2132018020)

        if (FeatureFlags.isBillingEnabled()) {
            // With billing enabled, partial-payment details and subscription state fill
            // billDetails, scheduledPayment and subscription.
            partialPaymentViewModel.paymentDetails.observe(
                viewLifecycleOwner,
                FunctionObserver(
                    13,
                    PaymentDetailsHandler(
                        this,
                        binding,
                        billDetails,
                        scheduledPayment,
                        billStatus,
                        refreshCallback,
                        loadHandler,
                        subscription,
                    ),
                ),
            )
            LiveDataExtensions.collectIn(
                subscriptionViewModel.stateFlow(),
                viewLifecycleOwner,
                SubscriptionCollector(subscription, billDetails, this, binding, 5),
            )
        } else {
            // With billing disabled, the due-state stream takes over and writes into the same
            // shared boxes.
            LiveDataExtensions.collectIn(
                dueViewModel.state,
                viewLifecycleOwner,
                AccountStateCollector(this, binding, paymentMethods, scheduledPayment, billStatus, refreshCallback, loadHandler),
            )
        }

        LiveDataExtensions.collectIn(summaryViewModel.summary, viewLifecycleOwner, BindingCollector(22, this, binding))
        LiveDataExtensions.collectIn(subscriptionViewModel.events, viewLifecycleOwner, SectionCollector(binding, 1))
        LiveDataExtensions.collectIn(summaryViewModel.messages, viewLifecycleOwner, SectionCollector(binding, 0))

        binding.errorSection.button.setOnClickListener(MyAccountClickListener(this, 0))

        // Accessories are collected only when remote config has a fetch time above zero and its
        // accessories_enabled flag is true. In every other case the section is hidden and never
        // collected.
        if (remoteConfig.remoteConfig.info.fetchTimeMillis > 0 && remoteConfig.remoteConfig.getBoolean("accessories_enabled")) {
            LiveDataExtensions.collectIn(
                summaryViewModel.accessories,
                viewLifecycleOwner,
                AccessoriesCollector(binding, this),
            )
        } else {
            (binding.accessoriesSection.primaryView as ConstraintLayout).visibility = View.GONE
        }
    }

    // endregion

    companion object {
        /**
         * The prompt is hidden as soon as any method is marked default, so an empty list always
         * shows it. A positive amount is formatted into both the title and subtitle strings, while
         * zero or a negative amount uses the generic pair. The card's click listener receives the
         * same list and amount.
         */
        @JvmStatic
        fun showPaymentMethodPrompt(
            fragment: MyAccountFragment,
            binding: FragmentMyAccountBinding,
            paymentMethods: List<PaymentMethod>,
            amountDue: Double,
        ) {
            val section = binding.paymentMethodSection
            if (paymentMethods.any { it.isDefault }) {
                (section.containerView as LinearLayout).visibility = View.GONE
                return
            }
            (section.containerView as LinearLayout).visibility = View.VISIBLE
            val subtitle = section.detailView as TextView
            val title = section.actionView as TextView
            if (amountDue > 0.0) {
                title.text = fragment.getString(2132017432, SpannableUtils.formatAmount(amountDue))
                subtitle.text = fragment.getString(2132017430, SpannableUtils.formatAmount(amountDue))
            } else {
                title.text = fragment.getString(2132017431)
                subtitle.text = fragment.getString(2132017429)
            }
            (section.primaryView as CardView).setOnClickListener(PaymentMethodClickListener(paymentMethods, fragment, amountDue))
        }

        /**
         * The fragment argument is not read. Loading shows the container and hides the list and
         * button, and finishing loading does the reverse.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun showAccessoriesLoading(fragment: MyAccountFragment, section: SectionBinding, loading: Boolean) {
            (section.containerView as LinearLayout).visibility = if (loading) View.VISIBLE else View.GONE
            (section.detailView as RecyclerView).visibility = if (!loading) View.VISIBLE else View.GONE
            (section.actionView as MaterialButton).visibility = if (!loading) View.VISIBLE else View.GONE
        }

        /**
         * The button becomes INVISIBLE rather than GONE, so it keeps its space in the layout while
         * the shimmers show.
         */
        @JvmStatic
        fun showBillLoading(binding: FragmentMyAccountBinding, loading: Boolean) {
            binding.amountShimmer.visibility = if (loading) View.VISIBLE else View.GONE
            binding.titleShimmer.visibility = if (loading) View.VISIBLE else View.GONE
            binding.dueDateShimmer.visibility = if (loading) View.VISIBLE else View.GONE
            binding.billActionButton.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        }

        /**
         * Loading placeholders are always cleared first, even when status is null. A null status
         * then changes nothing else, so earlier text stays on screen.
         */
        @JvmStatic
        fun showBill(
            fragment: MyAccountFragment,
            binding: FragmentMyAccountBinding,
            details: BillDetails? = null,
            scheduledPayment: ScheduledPayment? = null,
            status: AccountStatus?,
        ) {
            showBillLoading(binding, false)
            if (status != null) {
                val billTotal = details?.billTotal
                val amountText = binding.amountText
                val actionButton = binding.billActionButton
                // An inactive account shows "-" and gives the button a handler bound to this
                // fragment and status.
                if (status.isInactive()) {
                    amountText.text = "-"
                    SpannableUtils.setButtonStyle(actionButton, 2132017190, true, true)
                    actionButton.setOnClickListener(ActionClickListener(BoundFunction(13, fragment, status), 26))
                } else {
                    val dueDateText = binding.dueDateText
                    // A scheduled payment takes precedence over bill details when its flag is on.
                    // Amounts use US formatting with two decimals, so 12.5 prints as "$12.50".
                    if (FeatureFlags.isPaymentScheduleEnabled() && scheduledPayment != null) {
                        SpannableUtils.setButtonStyle(actionButton, 2132018452, false, true)
                        actionButton.setOnClickListener(MyAccountClickListener(fragment, 3))
                        amountText.text = String.format(Locale.US, "\$%.2f", scheduledPayment.amount)
                        val date = DateParser.parse(DateParser.defaultFormat, scheduledPayment.date)
                        // When the date does not parse, the due-date text is left as it was.
                        if (date != null) {
                            dueDateText.text = fragment.getString(
                                2132017657,
                                SimpleDateFormat("MM/dd", Locale.US).format(date),
                            )
                        }
                    } else if (FeatureFlags.isBillingEnabled() && details != null && billTotal != null) {
                        val buttonText = if (details.canAddFunds) 2132017244 else 2132017869
                        amountText.text = String.format(Locale.US, "\$%.2f", details.amountDue)
                        SpannableUtils.setButtonStyle(actionButton, buttonText, false, true)
                        actionButton.setOnClickListener(MyAccountClickListener(fragment, 2))
                        val date = DateParser.parse(DateParser.defaultFormat, details.billingDate)
                        if (date != null) {
                            dueDateText.text = fragment.getString(
                                2132017657,
                                SimpleDateFormat("MM/dd", Locale.US).format(date),
                            )
                        }
                    } else {
                        // When no branch has data, the amount shows "-", and the button label
                        // depends on whether billing is enabled.
                        amountText.text = "-"
                        SpannableUtils.setButtonStyle(
                            actionButton,
                            if (FeatureFlags.isBillingEnabled()) 2132017869 else 2132018452,
                            true,
                            false,
                        )
                    }
                }
            }
        }
    }
}
