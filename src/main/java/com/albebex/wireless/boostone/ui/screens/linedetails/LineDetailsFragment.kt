/*
 * Builds the line details screen for one subscription. It wires a binding by hand from looked-up
 * child views, then attaches lifecycle-bound collectors to view-model flows; those collectors call
 * back into the static bind helpers and instance methods here to fill the status banner, plan,
 * perks, usage, upgrade and device sections. Remote-config perks and upgrade cards are read once
 * per fragment instance and shared by those helpers. onStart refreshes the line data and registers
 * a refresh LiveData with the host; onStop unhooks the host observer and hides its banner, so the
 * host must be a HomeActivity.
 */
package com.albebex.wireless.boostone.ui.screens.linedetails

import alerts.AlertDialogs
import alerts.ErrorStyle
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import collectors.WalletCollector
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.core.model.remoteconfig.PlanPerk
import com.albebex.wireless.boostone.core.model.remoteconfig.PlanPerks
import com.albebex.wireless.boostone.core.model.remoteconfig.PlanUpgradeCard
import com.albebex.wireless.model.subscription.Subscription
import com.albebex.wireless.boostone.model.device.DeviceFinancing
import com.albebex.wireless.boostone.model.usage.DataUsageBalance
import com.albebex.wireless.boostone.presentation.util.ViewUtils
import com.albebex.wireless.boostone.ui.ViewExtensions
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.ui.widget.CardButton
import com.dradalin.chatsdk.chatmessages.viewholder.SharedClickListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.firebase.storage.FirebaseStorage
import config.RemoteConfigHolder
import databinding.ActionCardBinding
import databinding.ContainerBinding
import databinding.LineDetailsBinding
import databinding.ListSectionBinding
import databinding.ToolbarBinding
import dates.DateParser
import deviceinfo.DeviceInfo
import deviceinfo.linkedPhoneNumber
import events.EventCollector
import features.FeatureFlags
import flowutil.FlowCollection
import handlers.WalletStateCollector
import linedata.LineDataViewModel
import E6.ActivationType
import E6.SubscriptionStatus
import model.DeviceType
import navigation.DeviceNavigation
import navigation.FragmentNavigator
import plan.BalanceCollector
import plan.DeviceActionClickListener
import plan.EmptyAction
import plan.FinancingObserver
import plan.LineDetailsCallback
import plan.LineDetailsClickListener
import plan.LineDetailsCollector
import plan.LineDetailsViewModel
import plan.PlanInfoCollector
import plan.SubscriptionAction
import plan.SubscriptionClickListener
import plan.UsageCollector
import settingsui.ViewModelInitializer
import tracking.Screen
import analytics.AnalyticsTracker
import upgrade.UpgradeCardClickListener
import util.PlanUtils
import views.ViewFinder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds per-instance config snapshots, lazily resolved dependencies and the binding helpers that
 * flow collectors invoke, so state written here is visible to every later bind call.
 */
class LineDetailsFragment : Fragment(R.layout.fragment_line_details) {

    companion object {
        /**
         * The saved-state key equals the argument key, so a subscription id is read from the same
         * key whether it comes from a restored bundle or from the fragment arguments.
         */
        private const val ARG_SUBSCRIPTION_ID = "subscriptionId"
        private const val STATE_SUBSCRIPTION_ID = ARG_SUBSCRIPTION_ID

        // Looks up a required child view and fails the same way generated view bindings do.
        private fun <T : View> requireChild(id: Int, parent: View): T {
            val child = ViewFinder.findChildViewById(id, parent)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )
            // T is erased, so this cast is unchecked; a view of the wrong class fails with
            // ClassCastException where the caller uses the result as a typed value, not inside
            // this helper.
            @Suppress("UNCHECKED_CAST")
            return child as T
        }

        /**
         * Rebuilds the perks list on every call: config perks for planId win, otherwise a locally
         * formatted default list is used, and isPerksFallback records whether self-service is on
         * while config had no perks for this plan.
         */
        @JvmStatic
        fun bindPerks(
            fragment: LineDetailsFragment,
            binding: LineDetailsBinding,
            planId: String?,
            balance: DataUsageBalance?
        ) {
            val container = binding.perksContainer
            // Clearing first keeps repeated emissions from stacking duplicate perk rows.
            container.removeAllViews()
            val planPerks = fragment.planPerks
            // Perks stay null when planId is null, the config array is null, no entry matches the
            // plan, or the matching entry has null perks.
            var perks: List<PlanPerk>? =
                if (planId != null && planPerks != null) PlanUtils.findPerks(planPerks, planId)?.perks else null
            // Computed before the default list is built, so the flag reflects the config miss even
            // when default perks are then shown.
            fragment.isPerksFallback = FeatureFlags.isSelfServiceEnabled() && perks == null
            if (perks == null) {
                val premiumData = balance?.premiumData
                var defaultPerks: ArrayList<PlanPerk>? = null
                // With perks disabled, defaultPerks stays null, nothing is inflated and the
                // container is left empty.
                if (!FeatureFlags.isPerksDisabled()) {
                    defaultPerks = ArrayList()
                    if (premiumData != null) {
                        val totalDataValue = premiumData.totalDataValue
                        // Example: a total of 0.0 skips this perk, while 50.0 adds it with 50.0
                        // passed as the format argument.
                        if (totalDataValue > 0.0) {
                            fragment.addPerk(defaultPerks, 2132018201, totalDataValue)
                        }
                    }
                    // These two perks are added whenever defaults are built; the hotspot perk
                    // below needs hotspotEnabled to be exactly true, so null counts as off.
                    fragment.addPerk(defaultPerks, 2132018031)
                    fragment.addPerk(defaultPerks, 2132018404)
                    if (premiumData != null && premiumData.hotspotEnabled == true) {
                        fragment.addPerk(defaultPerks, 2132017772)
                    }
                }
                perks = defaultPerks
            }
            if (perks != null) {
                for (perk in perks) {
                    // Inflated with attachToRoot false so the container's layout params apply,
                    // then added explicitly in list order.
                    val itemView = fragment.layoutInflater.inflate(2131558773, container, false)
                    container.addView(itemView)
                    val icon = requireChild<ImageView>(2131362583, itemView)
                    val title = requireChild<TextView>(2131362815, itemView)
                    itemView as LinearLayout
                    val iconPath = perk.iconPath
                    // Rows without an iconPath hide the icon; otherwise the path is resolved as a
                    // child of the storage root reference and loaded into it.
                    icon.visibility = if (iconPath != null) View.VISIBLE else View.GONE
                    if (iconPath != null) {
                        FragmentNavigator.loadImage(icon, fragment.storage.reference.child(iconPath))
                    }
                    title.text = perk.title
                }
            }
        }

        @JvmStatic
        fun setLoadingVisible(fragment: LineDetailsFragment, binding: LineDetailsBinding, visible: Boolean) {
            // Shimmer and placeholder are always toggled together, so they are both shown or both
            // hidden.
            binding.loadingShimmer.visibility = if (visible) View.VISIBLE else View.GONE
            binding.loadingPlaceholder.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Fills the header, status banner, manage-plan button, upgrade card, change-phone card,
         * device fields and line-type rows from one subscription. The date is used only in the
         * pending-downgrade message. The method ends by delegating to bindDeviceActions with the
         * view model's current financing.
         */
        @JvmStatic
        fun bindSubscription(
            fragment: LineDetailsFragment,
            binding: LineDetailsBinding,
            subscription: Subscription,
            date: Date?
        ) {
            binding.lineNameText.text = fragment.getString(R.string.line_label, subscription.lineNumber)
            val phoneNumber = subscription.msisdn
            // A null or empty msisdn becomes the "-" placeholder instead of formatted text.
            ViewUtils.setTextOrGone(
                binding.phoneNumberText,
                if (!phoneNumber.isNullOrEmpty()) PlanUtils.formatPhoneNumber(phoneNumber, false) else "-"
            )
            val planName = subscription.name
            binding.planNameText.text = fragment.getString(2132018203, planName ?: "-")
            var buttonText = fragment.getString(2132017578)
            // Every branch below that sets showButton also assigns its own action, so the EMPTY
            // default is only kept when the button is hidden.
            var action: () -> Any? = EmptyAction.EMPTY
            val suspended = subscription.isStateSuspended
            val pendingDisconnect = subscription.pendingDisconnect

            // Status banner content; each state below overrides these defaults.
            var iconRes = 2131231249
            var title: String? = null
            var message: String? = null
            var buttonStyle = 2132083215
            var buttonIcon = 2131231193
            var iconPaddingRes = 2131165893
            var iconTint = 2131100559
            var showButton = false

            // Precedence is suspended, then pending disconnect, then pending downgrade, then
            // activation status. An activated line with none of these leaves title null, which
            // hides the banner.
            if (suspended) {
                title = fragment.getString(2132018342)
                message = fragment.getString(2132017840)
            } else {
                val dateFormat = fragment.monthDayFormat
                if (!pendingDisconnect) {
                    if (!subscription.pendingPlanDowngrade) {
                        if (!subscription.isActivated) {
                            // This branches on the enum's declaration position, so reordering that
                            // enum changes which banner shows. Ordinals above 3 match no case and
                            // leave the banner hidden.
                            when (subscription.activationStatus.ordinal) {
                                0 -> {
                                    buttonText = fragment.getString(2132017190)
                                    action = SubscriptionAction(fragment, subscription, 2)
                                    title = fragment.getString(2132017839)
                                    message = fragment.getString(
                                        2132018322,
                                        DeviceInfo.getDeviceName(fragment.requireContext(), subscription)
                                    )
                                    iconPaddingRes = 2131165891
                                    showButton = true
                                    buttonIcon = 2131231074
                                }
                                1 -> {
                                    // Port-in activations get a different title; this case shows
                                    // no button.
                                    title = if (subscription.activationType == ActivationType.PORT_IN) {
                                        fragment.getString(2132018392)
                                    } else {
                                        fragment.getString(2132017219)
                                    }
                                    iconRes = 2131231200
                                }
                                2 -> {
                                    action = LineDetailsCallback(fragment, 1)
                                    title = fragment.getString(2132017214)
                                    message = fragment.getString(2132017824)
                                    iconRes = 2131231138
                                    showButton = true
                                }
                                3 -> {
                                    buttonText = fragment.getString(2132018408)
                                    action = SubscriptionAction(fragment, subscription, 1)
                                    title = fragment.getString(2132017214)
                                    message = fragment.getString(2132017835)
                                    iconPaddingRes = 2131165891
                                    iconRes = 2131231138
                                    showButton = true
                                    buttonIcon = 2131231074
                                }
                            }
                        }
                    } else {
                        action = LineDetailsCallback(fragment, 0)
                        // A missing pending plan name is formatted as an empty string rather than
                        // failing.
                        val pendingPlanName = subscription.pendingActivationPlanName ?: ""
                        title = fragment.getString(2132018323)
                        // With a date, the message includes it formatted by monthDayFormat, for
                        // example "Mar 5"; without one, a message without a date is used.
                        message = date?.let { fragment.getString(2132018324, pendingPlanName, dateFormat.format(it)) }
                            ?: fragment.getString(2132018325, pendingPlanName)
                        buttonStyle = 2132083584
                        iconTint = 2131099726
                        showButton = true
                    }
                } else {
                    title = fragment.getString(2132017832)
                    val disconnectDateText = subscription.disconnectDate
                    val disconnectDate = DateParser.parseDate(disconnectDateText)
                    // When disconnectDate is null or fails to parse, the message stays null and
                    // only the title is bound.
                    message = if (disconnectDate != null) {
                        fragment.getString(2132017831, dateFormat.format(disconnectDate))
                    } else {
                        null
                    }
                    if (FeatureFlags.isSelfServiceEnabled()) {
                        val cancelDate = DateParser.parseDate(disconnectDateText)
                        // Whole hours left until the disconnect, rounded up.
                        val hoursLeft = if (cancelDate != null) {
                            val now = System.currentTimeMillis()
                            if (cancelDate.time <= now) {
                                0
                            } else {
                                (TimeUnit.HOURS.convert(cancelDate.time - now, TimeUnit.MILLISECONDS) + 1L).toInt()
                            }
                        } else {
                            0
                        }
                        // The cancel button shows only when hoursLeft reaches the remote interval.
                        // With an interval of 24, 30 hours left shows it and 10 hours hides it; 0
                        // hours shows it only if the interval is 0 or less.
                        showButton = hoursLeft >=
                            fragment.remoteConfig.source.getLong("cancel_pending_disconnect_interval").toInt()
                        buttonText = fragment.getString(2132017474)
                        action = SubscriptionAction(fragment, subscription, 0)
                        buttonStyle = 2132083110
                        iconTint = 2131099726
                        buttonIcon = 2131231074
                        iconRes = 2131231190
                    } else {
                        iconRes = 2131231190
                    }
                }
            }

            val statusBanner = binding.statusBanner
            // A null title collapses the whole banner; otherwise each part is rebound, so stale
            // text from an earlier state is replaced.
            if (title == null) {
                statusBanner.visibility = View.GONE
            } else {
                statusBanner.visibility = View.VISIBLE
                ViewUtils.setTextOrGone(binding.bannerTitle, title)
                ViewUtils.setTextOrGone(binding.bannerMessage, message)
                binding.bannerIcon.setImageResource(iconRes)
                val button = binding.bannerButton
                button.visibility = if (showButton) View.VISIBLE else View.GONE
                if (showButton) {
                    button.setTextAppearance(buttonStyle)
                    button.text = buttonText
                    button.setIconResource(buttonIcon)
                    button.setIconTintResource(iconTint)
                    button.setIconPadding(fragment.resources.getDimensionPixelSize(iconPaddingRes))
                    // The lambda invokes whichever action the state branches chose for this bind
                    // call.
                    button.setOnClickListener { action() }
                }
            }

            val config = fragment.remoteConfig
            // Every condition must hold, and companion lines are hidden as well. The click
            // listener is attached even when the button is hidden.
            val canManagePlan = config.isAccountFeaturesEnabled() &&
                config.source.getBoolean("manage_plan_enabled") &&
                subscription.isActivated &&
                subscription.subscriptionStatus == SubscriptionStatus.ACTIVE &&
                !pendingDisconnect &&
                !subscription.pendingPlanDowngrade
            val managePlanButton = binding.managePlanButton
            managePlanButton.visibility =
                if (canManagePlan && !DeviceInfo.isCompanionLine(subscription)) View.VISIBLE else View.GONE
            managePlanButton.setOnClickListener(SubscriptionClickListener(fragment, subscription))

            val cards = fragment.planUpgradeCards
            var showUpgradeCard = false
            if (cards != null) {
                // Any manufacturer other than "Apple" (case-insensitive), including null, counts
                // as Android.
                val platform = if ("Apple".equals(subscription.device.manufacturer, ignoreCase = true)) "iOS" else "Android"
                // The first card in config order that is enabled, lists this plan id and names the
                // platform wins. Example: an enabled card with planIds ["p1"] and platforms
                // ["ios"] matches an Apple device on plan p1.
                val card = cards.firstOrNull { candidate ->
                    val planId = subscription.planBusinessId
                    planId != null &&
                        candidate.enabled &&
                        candidate.planIds.contains(planId) &&
                        candidate.platforms.any { platform.equals(it, ignoreCase = true) }
                }
                // A matching card is still hidden when the plan cannot be managed.
                if (card != null && canManagePlan) {
                    binding.upgradeCardTitle.text = card.title
                    binding.upgradeCardDescription.text = card.description
                    val upgradeButton = binding.upgradeCardButton
                    upgradeButton.text = card.buttonText
                    upgradeButton.setOnClickListener(UpgradeCardClickListener(fragment, card, subscription, 14))
                    showUpgradeCard = true
                }
            }
            // Visibility is set on every call, so a card shown for an earlier subscription is
            // hidden when it no longer qualifies.
            binding.upgradeCard.visibility = if (showUpgradeCard) View.VISIBLE else View.GONE

            val changePhoneCard = binding.changePhoneCard
            changePhoneCard.visibility =
                if (fragment.remoteConfig.source.getBoolean("change_phone_enabled") &&
                    PlanUtils.canChangePhone(subscription)
                ) View.VISIBLE else View.GONE
            binding.deviceImage.setImageResource(DeviceInfo.getDeviceImageRes(subscription))
            val context = fragment.context
            ViewUtils.setTextOrGone(
                binding.deviceDescriptionText,
                if (context != null) DeviceInfo.getDeviceDescription(context, subscription) else null
            )
            val imeiText = binding.imeiText
            ViewUtils.setTextOrGone(
                imeiText,
                if (!fragment.remoteConfig.source.getBoolean("hide_imei_enabled")) subscription.imei else null
            )
            // The label mirrors the IMEI text's visibility, so this must stay after the
            // setTextOrGone call above.
            binding.imeiLabel.visibility = if (imeiText.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            // requireContext throws once the fragment is detached, unlike the nullable context
            // used for the description above.
            val deviceName = DeviceInfo.getDeviceName(fragment.requireContext(), subscription)
            changePhoneCard.title = fragment.getString(2132017500, deviceName)
            changePhoneCard.description = fragment.getString(2132017501, deviceName.lowercase(Locale.ROOT))
            changePhoneCard.setOnClickListener(SubscriptionClickListener(subscription, fragment))

            val companionLine = DeviceInfo.isCompanionLine(subscription)
            val lineTypeLabel = binding.lineTypeLabel
            val lineTypeValue = binding.lineTypeValue
            val linkedNumberValue = binding.linkedNumberValue
            // Companion lines show their own number as the line-type value. The linked number row
            // only appears when a primary number exists.
            if (companionLine) {
                ViewUtils.setTextOrGone(
                    lineTypeValue,
                    if (phoneNumber != null) PlanUtils.formatPhoneNumber(phoneNumber, false) else null
                )
                if (DeviceInfo.hasPrimaryNumber(subscription)) {
                    lineTypeLabel.text = fragment.getString(2132018461)
                    val linkedPhoneNumber = subscription.linkedPhoneNumber
                    ViewUtils.setTextOrGone(
                        linkedNumberValue,
                        if (linkedPhoneNumber != null) PlanUtils.formatPhoneNumber(linkedPhoneNumber, false) else null
                    )
                } else {
                    lineTypeLabel.text = fragment.getString(2132018073)
                    linkedNumberValue.visibility = View.GONE
                }
            } else {
                lineTypeValue.visibility = View.GONE
                linkedNumberValue.visibility = View.GONE
            }
            // Both labels follow their value views' visibility, so these lines must run after the
            // values are bound.
            lineTypeLabel.visibility = if (lineTypeValue.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.linkedNumberLabel.visibility =
                if (linkedNumberValue.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            // Device actions are rebound with whatever financing the view model holds at this
            // moment.
            fragment.bindDeviceActions(binding, subscription, fragment.viewModel.deviceFinancing)
        }

        /**
         * The upsell shows when the "my_plan" screen is enabled and PlanUtils says to upsell. The
         * plan section title gets the top-margin dimension only when the upsell is hidden, and 0
         * when it is shown.
         */
        @JvmStatic
        fun updateUpsellVisibility(binding: LineDetailsBinding, fragment: LineDetailsFragment) {
            val viewModel = fragment.viewModel
            val showUpsell = fragment.remoteConfig.getEnabledScreens().contains("my_plan") &&
                PlanUtils.shouldShowUpsell(viewModel.currentSubscription, viewModel.deviceFinancing)
            binding.upsell.container.visibility = if (showUpsell) View.VISIBLE else View.GONE
            ViewExtensions.updateTopMargin(
                if (!showUpsell) fragment.resources.getDimensionPixelOffset(2131166151) else 0,
                binding.planSectionTitle
            )
        }
    }

    var isPerksLoaded = false
    /**
     * Written by bindPerks on every rebuild.
     */
    var isPerksFallback = false

    /**
     * These three are created under a lock. The two view-model lazies below use NONE, which has no
     * locking, so they must be first touched from a single thread.
     */
    val analyticsLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LineDetailsCallback(this, 3))
    val dependencyLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LineDetailsCallback(this, 4))
    val remoteConfigLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LineDetailsCallback(this, 5))
    val dataLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(26, this, LineDetailsCallback(this, 2)))
    val viewModelLazy: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(27, this, LineDetailsCallback(this, 6)))

    /**
     * Taken at construction; bindPerks resolves perk icon paths against its root reference.
     */
    val storage: FirebaseStorage = FirebaseStorage.getInstance()

    /**
     * Handed to the host activity in onStart alongside its own sources.
     */
    val refreshLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Reading remoteConfig here forces remoteConfigLazy during construction, so that field must
     * stay declared above this one. The value is not refreshed later in this instance.
     */
    val planPerks: Array<PlanPerks>? = remoteConfig.getPlanPerks()

    /**
     * Parse failures are logged and yield null, and bindSubscription then shows no upgrade card.
     */
    val planUpgradeCards: Array<PlanUpgradeCard>? = remoteConfig.let { config ->
        val moshi = config.moshi
        val json = config.source.getString("plan_upgrade_cards")
        try {
            moshi.adapter(Array<PlanUpgradeCard>::class.java).fromJson(json)
        } catch (e: Exception) {
            Log.e("Moshi", "parseSafely(): cannot parse an object <PlanUpgradeCard[]>", e)
            null
        }
    }

    /**
     * Locale.US keeps month abbreviations fixed regardless of device locale, for example "Mar 5".
     */
    val monthDayFormat = SimpleDateFormat("MMM d", Locale.US)

    /**
     * Each getter casts the lazy value on every access and throws ClassCastException if the
     * initializer produced another type.
     */
    val analytics: AnalyticsTracker get() = analyticsLazy.value as AnalyticsTracker
    val remoteConfig: RemoteConfigHolder get() = remoteConfigLazy.value as RemoteConfigHolder
    val viewModel: LineDetailsViewModel get() = viewModelLazy.value as LineDetailsViewModel

    override fun onResume() {
        super.onResume()
        // Screen tracking runs on every resume, not only on first display.
        analytics.trackScreen(Screen.MyPlan, null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The current id is saved so that onViewCreated can prefer it over the arguments after
        // recreation.
        outState.putString(STATE_SUBSCRIPTION_ID, viewModel.getSubscriptionId())
    }

    override fun onStart() {
        super.onStart()

        (dataLazy.value as LineDataViewModel).refresh()

        val homeActivity = activity as HomeActivity
        // The cast throws if the host is not a HomeActivity. The host's own sources are spread
        // first and refreshLiveData is appended last.
        homeActivity.observeSources(*homeActivity.sourceLiveDataArray, refreshLiveData)
    }

    override fun onStop() {
        super.onStop()

        val homeActivity = activity as HomeActivity

        // The observer is detached from whichever source is current and the reference is cleared,
        // pairing with the registration in onStart.
        val activeLiveData = homeActivity.currentSourceLiveData
        if (activeLiveData != null) {
            activeLiveData.removeObserver(homeActivity.sourceObserver)
        }
        homeActivity.currentSourceLiveData = null

        (homeActivity.binding.bannerBinding.root as ConstraintLayout).visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A surviving view model keeps its id and skips this. Otherwise saved state is preferred
        // over arguments, and null from both still reaches update.
        if (viewModel.getSubscriptionId() == null) {
            val subscriptionId =
                savedInstanceState?.getString(STATE_SUBSCRIPTION_ID)
                    ?: arguments?.getString(ARG_SUBSCRIPTION_ID)
            viewModel.subscriptionIdFlow.update(subscriptionId)
        }

        // Lookups whose results are discarded still throw if the view is missing, so the layout
        // keeps all of these ids.
        val accountSection = requireChild<View>(2131361886, view)
        val accountList = requireChild<RecyclerView>(2131361885, accountSection)
        requireChild<TextView>(2131362545, accountSection)
        val accountItems = requireChild<LinearLayout>(2131363200, accountSection)
        val accountSectionBinding =
            ListSectionBinding(accountSection as ConstraintLayout, accountList, accountItems, 0)
        requireChild<Barrier>(2131362052, view)
        requireChild<Barrier>(2131362055, view)
        val changePhoneCard = requireChild<CardButton>(2131362123, view)
        val managePlanButton = requireChild<MaterialButton>(2131362130, view)
        val deviceImage = requireChild<ImageView>(2131362162, view)
        val deviceNameText = requireChild<TextView>(2131362176, view)
        val deviceDetailsText = requireChild<TextView>(2131362177, view)
        val dataUsageText = requireChild<TextView>(2131362260, view)
        val dataUsageShimmer = requireChild<ShimmerFrameLayout>(2131362261, view)
        val dataUsageProgress = requireChild<ProgressBar>(2131362262, view)
        val dataUsageLabel = requireChild<TextView>(2131362267, view)
        val detailsShimmer = requireChild<ShimmerFrameLayout>(2131362268, view)
        val bannerIcon = requireChild<ImageView>(2131362320, view)
        val hotspotText = requireChild<TextView>(2131362324, view)
        val imeiText = requireChild<TextView>(2131362325, view)
        val imeiLabel = requireChild<TextView>(2131362326, view)
        val lineNameText = requireChild<TextView>(2131362327, view)
        requireChild<TextView>(2131362328, view)
        val lineShimmer = requireChild<ShimmerFrameLayout>(2131362329, view)
        val deviceActionButton = requireChild<MaterialButton>(2131362330, view)
        val getMoreDataButton = requireChild<MaterialButton>(2131362518, view)
        val linkedNumberLabel = requireChild<TextView>(2131362568, view)
        val linkedNumberShimmer = requireChild<ShimmerFrameLayout>(2131362569, view)
        val linkedNumberValue = requireChild<TextView>(2131362570, view)
        val phoneShimmer = requireChild<ShimmerFrameLayout>(2131362571, view)
        val lineTypeLabel = requireChild<TextView>(2131362592, view)
        val lineTypeValue = requireChild<TextView>(2131362599, view)
        val phoneNumberText = requireChild<TextView>(2131362683, view)
        val planNameText = requireChild<TextView>(2131362688, view)
        val headerView = requireChild<View>(2131362808, view)
        val headerBinding = ToolbarBinding.bind(headerView)
        val perksTitle = requireChild<TextView>(2131363015, view)
        val perksSubtitle = requireChild<TextView>(2131363016, view)
        requireChild<ScrollView>(2131363028, view)
        val planPriceText = requireChild<TextView>(2131363029, view)
        val planDescriptionText = requireChild<TextView>(2131363031, view)
        val perksContainer = requireChild<LinearLayout>(2131363032, view)
        val planSectionTitle = requireChild<TextView>(2131363034, view)
        val addOnsSection = requireChild<View>(2131363082, view)
        requireChild<TextView>(2131362545, addOnsSection)
        requireChild<TextView>(2131362550, addOnsSection)
        val addOnsList = requireChild<RecyclerView>(2131363080, addOnsSection)
        val addOnsItems = requireChild<LinearLayout>(2131363200, addOnsSection)
        val addOnsSectionBinding =
            ListSectionBinding(addOnsSection as ConstraintLayout, addOnsList, addOnsItems, 2)
        val bannerButton = requireChild<MaterialButton>(2131363292, view)
        val statusBanner = requireChild<ConstraintLayout>(2131363294, view)
        val statusIcon = requireChild<ImageView>(2131363295, view)
        val bannerMessage = requireChild<TextView>(2131363296, view)
        val bannerTitle = requireChild<TextView>(2131363299, view)
        val upsellView = requireChild<View>(2131363502, view)
        val upsellBinding = ActionCardBinding.bind(upsellView)
        val phoneUpgradeCard = requireChild<CardButton>(2131363504, view)
        val upgradeCardContent = requireChild<LinearLayout>(2131363505, view)
        val upgradeCardButton = requireChild<MaterialButton>(2131363506, view)
        val upgradeCardDescription = requireChild<TextView>(2131363507, view)
        val upgradeCardTitle = requireChild<TextView>(2131363508, view)
        val upgradeCard = requireChild<ConstraintLayout>(2131363516, view)
        requireChild<TextView>(2131363523, view)
        val usageTitle = requireChild<TextView>(2131363527, view)
        val viewUsageButton = requireChild<MaterialButton>(2131363543, view)

        // Arguments are positional; swapping two views of the same type compiles but binds the
        // wrong widget.
        val binding = LineDetailsBinding(
            view as LinearLayout, accountSectionBinding,
            changePhoneCard, managePlanButton, deviceImage, deviceNameText, deviceDetailsText,
            dataUsageText, dataUsageShimmer, dataUsageProgress, dataUsageLabel, detailsShimmer,
            bannerIcon, hotspotText, imeiText, imeiLabel, lineNameText,
            lineShimmer, deviceActionButton, getMoreDataButton, linkedNumberLabel,
            linkedNumberShimmer, linkedNumberValue, phoneShimmer, lineTypeLabel,
            lineTypeValue, phoneNumberText, planNameText, headerBinding, perksTitle,
            perksSubtitle, planPriceText, planDescriptionText, perksContainer, planSectionTitle,
            addOnsSectionBinding, bannerButton, statusBanner, statusIcon, bannerMessage,
            bannerTitle, upsellBinding, phoneUpgradeCard, upgradeCardContent, upgradeCardButton,
            upgradeCardDescription, upgradeCardTitle, upgradeCard, usageTitle,
            viewUsageButton
        )

        ViewUtils.setUpTopBar(this, headerBinding, false, null, emptyList(), null, 22)

        // Every collector is tied to viewLifecycleOwner, so collection stops with the view.
        // subscriptionFlow is collected twice, here and for the wallet below.
        FlowCollection.collectWithLifecycle(
            viewModel.subscriptionFlow, viewLifecycleOwner, LineDetailsCollector(this, binding, 3)
        )

        val dataViewModel = dataLazy
        FlowCollection.collectWithLifecycle(
            (dataViewModel.value as LineDataViewModel).eventsFlow, viewLifecycleOwner, EventCollector(this, 9)
        )

        FlowCollection.collectWithLifecycle(
            (dataViewModel.value as LineDataViewModel).perksFlow, viewLifecycleOwner,
            LineDetailsCollector(binding, this, 0)
        )

        FlowCollection.collectWithLifecycle(
            viewModel.billDatesLazy.value, viewLifecycleOwner, LineDetailsCollector(this, binding, 2)
        )

        FlowCollection.collectWithLifecycle(viewModel.dataUsageFlow, viewLifecycleOwner, UsageCollector(binding, this))

        FlowCollection.collectWithLifecycle(
            viewModel.lineStateFlow, viewLifecycleOwner, LineDetailsCollector(binding, this, 1)
        )

        FlowCollection.collectWithLifecycle(viewModel.balanceFlow, viewLifecycleOwner, BalanceCollector(binding, this))

        FlowCollection.collectWithLifecycle(
            viewModel.planInfoFlow, viewLifecycleOwner, PlanInfoCollector(binding, this)
        )

        val financingObserver = FinancingObserver(binding, this)
        // Financing arrives through LiveData, again scoped to the view lifecycle.
        viewModel.financingLiveData.observe(viewLifecycleOwner, Observer { financingObserver.invoke(it) })

        val walletContainer = headerBinding.actions
        // The toolbar action area is cleared before inflating, so a recreated view does not stack
        // wallet containers.
        walletContainer.removeAllViews()
        val walletBinding = ContainerBinding.inflate(layoutInflater, walletContainer)

        FlowCollection.collectWithLifecycle(
            viewModel.subscriptionFlow, viewLifecycleOwner, WalletCollector(this, binding, walletBinding, 6)
        )

        FlowCollection.collectWithLifecycle(
            viewModel.walletFlow, viewLifecycleOwner, WalletStateCollector(20, walletBinding, this)
        )

        viewUsageButton.setOnClickListener(LineDetailsClickListener(this, 0))

        val config = remoteConfig
        // Get-more-data needs both the account-features switch and its own remote flag.
        getMoreDataButton.visibility =
            if (config.isAccountFeaturesEnabled() && config.source.getBoolean("get_more_data_enabled")) {
                View.VISIBLE
            } else {
                View.GONE
            }
        getMoreDataButton.setOnClickListener(LineDetailsClickListener(this, 1))

        upsellBinding.actionButton.setOnClickListener(LineDetailsClickListener(this, 2))
    }

    /**
     * Formats the resource with args and appends it as a text-only perk, in call order.
     */
    fun addPerk(list: ArrayList<PlanPerk>, resId: Int, vararg args: Any?) {
        val text = getString(resId, *args)
        list.add(PlanPerk(text))
    }

    /**
     * Shows used versus total data, each formatted or "-", and a progress bar. Example: used 2.5
     * and total 10.0 give rint(25.0) = 25; rint rounds halves to even, so 12.5 gives 12.
     */
    fun bindDataUsage(binding: LineDetailsBinding, used: Double?, total: Double?, hotspotEnabled: Boolean?) {
        var totalText = "-"
        val usedText = used?.let { ViewExtensions.formatDataAmount(it, true) } ?: "-"
        if (total != null) {
            val formatted = ViewExtensions.formatDataAmount(total, false)
            if (formatted != null) {
                totalText = formatted
            }
        }
        binding.dataUsageText.text = getString(2132018428, usedText, totalText)
        val progress = binding.dataUsageProgress
        // A missing or zero total hides the bar, which also avoids dividing by zero.
        if (used != null && total != null && total > 0.0) {
            progress.visibility = View.VISIBLE
            progress.setProgress(Math.rint(used * 100.0 / total).toInt(), true)
        } else {
            progress.visibility = View.GONE
        }
        val hotspotDivider = binding.hotspotDivider
        val hotspotText = binding.hotspotText
        // A null hotspot flag hides both the divider and the text; true and false select different
        // strings.
        if (hotspotEnabled != null) {
            hotspotDivider.visibility = View.VISIBLE
            hotspotText.visibility = View.VISIBLE
            hotspotText.setText(if (hotspotEnabled) 2132017677 else 2132017643)
        } else {
            hotspotDivider.visibility = View.GONE
            hotspotText.visibility = View.GONE
        }
    }

    /**
     * Opens the device flow for the current subscription id; without an id, an error alert is
     * shown instead.
     */
    fun openDeviceFlow(deviceType: DeviceType) {
        val subscriptionId = viewModel.getSubscriptionId()
        if (subscriptionId != null) {
            DeviceNavigation.openDeviceFlow(requireActivity(), subscriptionId, deviceType)
        } else {
            AlertDialogs.showAlertDialogFragment(this, 2132017599, ErrorStyle.ERROR, null, 124)
        }
    }

    /**
     * Does nothing for a null subscription. An activated line with financing due for payoff takes
     * the first branch; otherwise an eligibility check decides whether the button stays visible.
     */
    fun bindDeviceActions(binding: LineDetailsBinding, subscription: Subscription?, financing: DeviceFinancing?) {
        if (subscription == null) {
            return
        }
        val activated = subscription.isActivated
        val suspended = subscription.isStateSuspended
        val deviceType = DeviceInfo.getDeviceType(subscription)
        val deviceTypeName = DeviceInfo.getDeviceTypeName(deviceType, requireContext())
        val actionButton = binding.deviceActionButton
        val upgradeCard = binding.phoneUpgradeCard
        // In this branch the button is always visible, while the upgrade card also needs the line
        // to be unsuspended, eligible now, and phone upgrades enabled.
        if (activated && financing != null && financing.hasDueForPayoff) {
            upgradeCard.visibility =
                if (!suspended && financing.eligibleForPhoneUpgradeNow && remoteConfig.isPhoneUpgradeEnabled()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            upgradeCard.title = getString(2132018417, deviceTypeName)
            upgradeCard.description = getString(2132018418, deviceTypeName.lowercase(Locale.ROOT))
            upgradeCard.setOnClickListener(DeviceActionClickListener(deviceType, this))
            actionButton.visibility = View.VISIBLE
            actionButton.setText(2132018452)
            actionButton.setOnClickListener(SharedClickListener(11, this, financing))
        } else {
            // The button stays visible for active, unsuspended lines that have financing or no
            // IMEI, when phone upgrades are enabled; otherwise both the button and the card are
            // hidden.
            if (activated && !suspended &&
                (financing != null || subscription.imei.isNullOrEmpty()) &&
                remoteConfig.isPhoneUpgradeEnabled()
            ) {
                upgradeCard.visibility = View.GONE
                actionButton.visibility = View.VISIBLE
                actionButton.text = getString(2132018287, DeviceInfo.getDeviceTypeName(deviceType, requireContext()))
                actionButton.setOnClickListener(DeviceActionClickListener(this, deviceType))
                return
            }
            actionButton.visibility = View.GONE
            upgradeCard.visibility = View.GONE
        }
    }
}
