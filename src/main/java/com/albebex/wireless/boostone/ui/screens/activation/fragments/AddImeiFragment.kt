/*
 * Takes an IMEI on an activation screen, checks it locally by length and Luhn sum, and then asks
 * the shared activation view model to validate it. The result either produces an error message or
 * stores the device data in the view model and exits with IMEI_READY. bindView wires the field,
 * the button and the keyboard action to onContinueClicked, which passes valid input to
 * startImeiValidation. The view model carries imei, deviceId and subscription across calls, so a
 * repeated IMEI with a known deviceId skips the network. Errors appear inline through
 * showErrorMessage and showInlineError, or as a snackbar through showGenericError, and both paths
 * log to analytics.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import activation.ActivationBaseFragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationAddImeiBinding
import com.albebex.wireless.boostone.model.activation.ActivationDeviceType
import com.albebex.wireless.boostone.ui.hideKeyboard
import com.albebex.wireless.boostone.ui.setButtonState
import device.DeviceCategory
import device.displayName
import devices.SimSupport
import extensions.deviceCategory
import extensions.subscriptionLabel
import orders.OrderHistorySuccess
import orders.OrderHistoryViewModel
import org.koin.android.ext.android.inject
import config.RemoteConfigHolder
import tracking.ActivationScreen
import snackbar.SnackbarType
import snackbar.showSnackbar
import activationflow.ExitAction

class AddImeiFragment : ActivationBaseFragment<FragmentActivationAddImeiBinding>(FragmentActivationAddImeiBinding::inflate) {

    /**
     * A getter, so activationViewModel() is called again on each access rather than being held in
     * a field.
     */
    private val viewModel get() = activationViewModel()
    private val analyticsTracker get() = analytics()

    override fun FragmentActivationAddImeiBinding.bindView(savedInstanceState: Bundle?) {
        val viewBinding = this
        with(viewBinding) {
            // Being logged in takes priority over the changePhone flow when choosing the title.
            title.text = if (isLoggedIn()) {
                getString(R.string.logged_in_title_text)
            } else if (viewModel.lineFlow?.flowId() == "changePhone") {
                getString(R.string.change_phone_title_text, subscriptionLabel(requireContext(), viewModel.subscription))
            } else {
                getString(R.string.not_found_dish_text)
            }
            subtitle.setText(if (isLoggedIn() || viewModel.lineFlow?.flowId() == "changePhone") R.string.not_found_subtitle_text else R.string.not_found_dish_subtitle_text)
            actionButton.setOnClickListener { onContinueClicked(viewBinding) }
            // Any editor action runs the same path as the button, and returning true consumes the
            // action.
            editText.setOnEditorActionListener { _, _, _ ->
                onContinueClicked(viewBinding)
                true
            }
            // Editing clears the error and re-enables the button, undoing the disabling done by
            // showInlineError.
            editText.doAfterTextChanged {
                showInlineError(null)
                actionButton.isEnabled = true
            }
            // The text listener is already registered, so restoring the stored IMEI also clears
            // any leftover error state.
            editText.setText(viewModel.imei)
            textInputLayout.setEndIconOnClickListener { showKeyboardCounter(it) }
            // The flag is cleared before validating, so auto-validation runs once and not again
            // when the view is recreated.
            if (viewModel.autoValidateImei) {
                viewModel.autoValidateImei = false
                with(viewModel.imei) {
                    if (isValidImei(this)) {
                        startImeiValidation(viewBinding, this)
                    }
                }
            }
        }
    }

    /**
     * The Continue action is tracked before the input is checked, so invalid taps are counted too.
     */
    private fun onContinueClicked(viewBinding: FragmentActivationAddImeiBinding) {
        analyticsTracker.trackAction("Continue", screen)
        val input = viewBinding.editText.text.toString()
        hideKeyboard()
        if (isValidImei(input)) {
            startImeiValidation(viewBinding, input)
        } else {
            analyticsTracker.trackError(getString(R.string.err_invalid_imei_txt), screen.screenName)
            viewBinding.showInlineError(getString(R.string.err_invalid_imei_txt))
        }
    }

    override val screen = ActivationScreen.ActivationAddImei

    private fun startImeiValidation(viewBinding: FragmentActivationAddImeiBinding, newInput: String) {
        // The server is asked again when the input differs from the stored imei, or when no
        // deviceId was kept from an earlier success. Otherwise the earlier result is reused.
        if (
            newInput != viewModel.imei ||
            viewModel.deviceId.isNullOrEmpty()
        ) {
            // validate again when the input or the stored result differs
            viewBinding.editText.isEnabled = false
            viewBinding.actionButton.setButtonState(R.string.validating, true, R.color.primaryBackgroundColor)

            // Allowed types are fetched only when both remote config holders enable the flag and
            // no list is cached. The result branch below turns a still-missing list into a generic
            // error.
            if (shouldShowAllowedTypes() &&
                viewModel.remoteConfig.remoteConfig.getBoolean("use_activation_allowed_types") &&
                viewModel.allowedActivationTypes == null
            ) {
                viewModel.fetchAllowedActivationTypes()
            }

            // The observer is tied to viewLifecycleOwner, so results arriving after the view is
            // destroyed are not delivered.
            viewModel.imeiValidate(newInput).observe(
                viewLifecycleOwner
            ) {
                // Success and failure both carry result data, and any other state maps to null,
                // which leads to the generic error.
                val result = when (it) {
                    is OrderHistorySuccess -> it.data
                    is OrderHistoryViewModel.Failure -> it.data
                    else -> null
                }
                val details = result?.details
                var service: DeviceCategory? = null
                // The category is matched case-insensitively against enum names. For example,
                // "Tablet" becomes TABLET, while an unmatched category with details present falls
                // back to DEVICE.
                if (details != null) {
                    service = DeviceCategory.DEVICE
                    for (i in (DeviceCategory.values())) {
                        if (i.name.equals(details.category, true)) {
                            service = i
                            break
                        }
                    }
                }

                // This is null when there is no subscription, and then the device-mismatch check
                // is skipped.
                val currentService = viewModel.subscription?.let { in_service_subscription ->
                    in_service_subscription.deviceCategory()
                }
                // The checks run in order and the first match wins, so a category mismatch hides
                // the tablet SIM and eligibility errors.
                if (result == null) {
                    // no device info in the result
                    viewBinding.showGenericError()
                } else if (service != currentService && service != null && currentService != null) {
                    viewBinding.showErrorMessage(
                        R.string.err_different_devices,
                        service.displayName(requireContext()).lowercase(),
                        currentService.displayName(requireContext()).lowercase(),
                    )
                } else if (service == DeviceCategory.TABLET && result.simType == SimSupport.PHYSICAL_SIM_ONLY) {
                    // A tablet limited to a physical SIM is rejected even when the result is
                    // otherwise valid.
                    viewBinding.showErrorMessage(R.string.err_tablet_with_physical_sim)
                } else if (details != null && service == DeviceCategory.TABLET && !details.isSupported) {
                    // The eligibility error includes the customer service number read from remote
                    // config.
                    viewBinding.showErrorMessage(R.string.err_device_not_eligible, featureFlagsLazy.value.remoteConfig.getString("customer_service_number"))
                } else if (shouldShowAllowedTypes() &&

                    viewModel.remoteConfig.remoteConfig.getBoolean("use_activation_allowed_types") &&
                    viewModel.allowedActivationTypes == null

                ) {
                    // allowed activation types are still missing
                    viewBinding.showGenericError()
                    // This branch returns early, so it resets the button and field itself instead
                    // of using the shared reset below.
                    viewBinding.actionButton.setButtonState(
                        R.string.validate,
                        false,
                        R.color.primaryBackgroundColor
                    )
                    viewBinding.editText.isEnabled = true
                    return@observe
                } else if (!result.isValid) {
                    // generic error if IMEI is invalid
                    viewBinding.showErrorMessage(R.string.err_device_not_eligible, featureFlagsLazy.value.remoteConfig.getString("customer_service_number"))
                } else {
                    // everything is in order, wire it up to the view model and continue
                    with(viewModel) {
                        // imei and deviceId are saved together, so a later call with the same
                        // input exits without revalidating.
                        imei = newInput
                        deviceId = result.deviceId
                        if (details != null) {
                            deviceType = ActivationDeviceType.parse(details.manufacturer)
                            deviceModel = details.model.orEmpty()
                        }
                        // When both the eSIM override and the remote flag are off,
                        // PHYSICAL_SIM_ONLY is forced whatever the result reports.
                        deviceSimType =
                            if (!isEsimOverrideEnabled() && !remoteConfig.remoteConfig.getBoolean("android_esim_activation_enabled")) SimSupport.PHYSICAL_SIM_ONLY
                            else result.simType
                        // The product code is filled in only for an existing line whose
                        // subscription lacks one and only when the result supplies one. The view
                        // model and the local subscription copy are both updated.
                        if (lineNumber().isNotEmpty() && subscription?.productCode.isNullOrEmpty() && !result.productCode.isNullOrEmpty()) {
                            updateProductCode(result.productCode)
                            subscription = subscription?.copy(productCode = result.productCode)
                        }
                    }
                    // Returning right after exit skips the button reset below.
                    exit(ExitAction.IMEI_READY)
                    return@observe // Return after exit
                }
                // reset the button and the input after any of the errors above
                viewBinding.actionButton.setButtonState(
                    R.string.validate,
                    false,
                    R.color.primaryBackgroundColor
                )
                viewBinding.editText.isEnabled = true
            }
        } else {
            // the input is the same as before, assume that imei has already been validated
            // just move forward to the next step
            exit(ExitAction.IMEI_READY)
        }
    }

    /**
     * Either the singleline flow or a logged-in user qualifies, and the remote flag must also be
     * on.
     */
    private fun shouldShowAllowedTypes(): Boolean {
        return (viewModel.lineFlow?.flowId() == "singleline" ||
                isLoggedIn()) &&
                featureFlagsLazy.value.remoteConfig.getBoolean("use_activation_allowed_types")
    }

    /**
     * The field background and inline text are left unchanged, and the button is re-enabled so the
     * user can retry.
     */
    private fun FragmentActivationAddImeiBinding.showGenericError() {
        showSnackbar(R.string.something_went_wrong, SnackbarType.ERROR)
        actionButton.isEnabled = true
        analyticsTracker.trackError(getString(R.string.something_went_wrong), screen.screenName)
        analyticsLazy.value.logEvent(AnalyticsEvent.ACTIVATION_IMEI_ERROR, null)
    }

    private fun FragmentActivationAddImeiBinding.showErrorMessage(
        @StringRes resId: Int,
        vararg parameters: Any
    ) {
        // The formatted message is used both for display and as the tracked error text.
        getString(resId, *parameters).let {
            showInlineError(it)
            analyticsTracker.trackError(it, screen.screenName)
            analyticsLazy.value.logEvent(AnalyticsEvent.ACTIVATION_IMEI_ERROR, null)
        }
    }

    private fun FragmentActivationAddImeiBinding.showInlineError(errorMessage: String?) {
        // A null message restores the normal background and hides the error text.
        editText.setBackgroundResource(
            if (errorMessage == null) R.drawable.activation_edittext_background
            else R.drawable.activation_invalid_edittext_background
        )
        errorText.run {
            if (errorMessage == null) isVisible = false
            else {
                text = errorMessage
                isVisible = true
                // The button stays disabled until the text changes, at which point the bindView
                // listener re-enables it.
                actionButton.isEnabled = false
            }
        }
    }

    companion object {
        // 15 digits are checked with the Luhn checksum, 16 digits are accepted as they are
        fun isValidImei(imei: String): Boolean {
            val len = imei.length
            // Sixteen characters pass without any digit check. Every length other than 15 or 16
            // fails.
            if (len != 15) return len == 16
            // This is a Luhn sum in which odd indices are doubled and a doubled value above 9
            // counts as 1 plus its last digit. For example, 7 doubles to 14 and counts as 5. For
            // 490154203237518 the even-index digits sum to 30 and the doubled odd-index digits
            // also sum to 30, so the total of 60 passes.
            val sum = imei
                .mapIndexed { index, ch ->
                    val n = Character.digit(ch, 10)
                    if (n < 0)
                        // mapIndexed is inline, so this returns false from isValidImei itself on
                        // any non-digit character.
                        return false
                    else if (index % 2 != 0)
                        n * 2
                    else
                        n
                }.sumOf { n ->
                    (if (n > 9) 1 + n % 10
                    else n)
                }
            return sum % 10 == 0
        }
    }

    /**
     * This is resolved lazily through Koin and supplies the remote config used for flags and the
     * service number.
     */
    private val featureFlagsLazy = inject<RemoteConfigHolder>()

    /**
     * This supplies logEvent for ACTIVATION_IMEI_ERROR, while trackError goes through
     * analyticsTracker from the base class.
     */
    private val analyticsLazy = inject<AnalyticsTracker>()
}
