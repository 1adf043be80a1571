/*
 * Shows the line-management screen for the subscription held by the activation view model, filling
 * each action row's text with the line's display name and choosing which rows are visible from
 * feature flags. bindView leaves the screen when no subscription is loaded. Otherwise it binds the
 * actions once without trade-in details. When the trade-in remote flag is on, it observes the
 * line's trade-in details and binds the actions again with them, which is the only way the
 * trade-in row can appear. Each row opens its own screen and passes the subscription in a bundle.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import tracking.ActivationScreen
import android.os.Bundle
import androidx.core.view.isVisible
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationManageLineBinding
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import com.albebex.wireless.boostone.model.tradein.TradeInDetails
import com.albebex.wireless.boostone.ui.screens.tradein.ManageTradeInFragment as TradeInProgressFragment
import features.FeatureFlags
import java.util.Locale
import lines.LineHeaderViewHolder
import org.koin.android.ext.android.inject
import subscriptions.isPortedOut
import subscriptions.lineDisplayName
import subscriptions.planTypeOf
import navigation.navigateBack
import util.visible

class ManageLineFragment :
    ActivationBaseFragment<FragmentActivationManageLineBinding>(FragmentActivationManageLineBinding::inflate) {

    override val screen = ActivationScreen.ActivationManageLine

    private val featureFlags: FeatureFlags by inject()

    private val viewModel get() = activationViewModel()

    override val isBackVisible: Boolean
        get() = false

    override fun screenTitle(): String = getString(R.string.manage_line_title)

    override fun FragmentActivationManageLineBinding.bindView(savedInstanceState: Bundle?) {
        // With no subscription, the screen navigates back and returns before touching any view, so
        // everything below can rely on a non-null subscription.
        val subscription = viewModel.subscription ?: run {
            navigateBack(true)
            return
        }
        val context = requireContext()
        val planName = lineDisplayName(context, subscription)
        // Titles use the display name as it is and descriptions use the lower-cased form;
        // Locale.ROOT keeps the lower-casing the same whatever the device language.
        val planNameLower = planName.lowercase(Locale.ROOT)

        phoneNumber.text = getString(R.string.manage_line_phone_number, planName)
        deviceInfo.apply {
            title = getString(R.string.manage_line_device_info_title, planName)
            description = getString(R.string.manage_line_device_info_desc, planNameLower)
        }
        devicePayments.apply {
            title = getString(R.string.manage_line_device_payments_title, planName)
            description = getString(R.string.manage_line_device_payments_desc, planNameLower)
        }
        changeNumber.apply {
            title = getString(R.string.manage_line_change_number_title, planName)
            description = getString(R.string.manage_line_change_number_desc, planNameLower)
        }
        LineHeaderViewHolder.bind(planDetails, subscription)
        // This first pass has no trade-in details, so the trade-in row starts hidden and the other
        // rows show at once.
        bindActions(this, subscription, null)

        if (featureFlags.remoteConfig.isEnabled("tradein_enabled")) {
            // Actions are bound again once the trade-in details of the line are known
            viewModel.tradeInDetails(subscription.id).observe(viewLifecycleOwner) { tradeInDetails ->
                tradeinProgress.visible(false)
                // this@bindView names the binding receiver of bindView; a null emission hides the
                // trade-in row again.
                bindActions(this@bindView, subscription, tradeInDetails)
            }
        } else {
            // With trade-in off, no details are requested, so the trade-in row stays hidden for
            // the life of the view.
            tradeinProgress.visible(false)
        }
    }

    /**
     * Sets the visibility and click target of every row. It can run more than once on the same
     * binding because each call replaces the earlier listeners and visibility.
     */
    fun bindActions(
        b: FragmentActivationManageLineBinding,
        subscription: Subscription,
        tradeInDetails: TradeInDetails?
    ) {
        // Worked out once per binding and passed only to the device info screen.
        val planType = planTypeOf(subscription)

        with(b) {

            // All three conditions must hold: the management flag, the remote manage_plan_enabled
            // flag, and a subscription that is not ported out.
            manageLineContainer.isVisible = featureFlags.isManagementEnabled() &&
                    featureFlags.remoteConfig.isEnabled("manage_plan_enabled") && !isPortedOut(subscription)
            manageLine.setOnClickListener {
                navigateTo(
                    ActivationScreen.ManageMyLine,
                    bundify(ManageMyLineFragment.SUBSCRIPTION_KEY to subscription)
                )
            }

            deviceInfo.isVisible = featureFlags.isDeviceInfoEnabled()
            deviceInfo.setOnClickListener {
                navigateTo(
                    ActivationScreen.DeviceInfo,
                    bundify(
                        DeviceInfoFragment.SUBSCRIPTION_KEY to subscription,
                        DeviceInfoFragment.PLAN_TYPE_KEY to planType
                    )
                )
            }

            devicePayments.isVisible = featureFlags.remoteConfig.isEnabled("manage_phone_enabled")
            devicePayments.setOnClickListener {
                navigateTo(
                    ActivationScreen.DevicePayments,
                    bundify(DevicePaymentsFragment.SUBSCRIPTION_KEY to subscription)
                )
            }

            changeNumber.isVisible = featureFlags.remoteConfig.isEnabled("change_phone_enabled")
            changeNumber.setOnClickListener {
                navigateTo(
                    ActivationScreen.ActivationChangeNumber,
                    bundify(ChangeNumberFragment.SUBSCRIPTION_KEY to subscription)
                )
            }

            // The row is visible exactly when trade-in details exist; their content is not
            // checked.
            tradein.isVisible = tradeInDetails != null
            tradein.setOnClickListener {
                navigateTo(
                    ActivationScreen.ActivationTradeIn,
                    bundify(TradeInProgressFragment.SUBSCRIPTION_KEY to subscription)
                )
            }

            // The container is hidden when none of its actions is shown
            val guidelinesVisible = deviceInfo.isVisible || devicePayments.isVisible ||
                    changeNumber.isVisible || tradein.isVisible
            // manageLineContainer takes no part in this check: with only changeNumber visible, the
            // guidelines stay visible even if the manage container is hidden.
            guidelines.isVisible = guidelinesVisible
        }
    }
}
