/*
 * Drives one step of a number-transfer activation form whose fields, texts and buttons come from
 * the carrier's configured screen at `screenIndex`. `bindView` builds the inputs and registers,
 * for each, a validator, a write-back closure into `PortInViewModel`, and the input itself, in
 * three lists that the rest of the fragment reads. The write-backs run on `onStop` and before each
 * Next, so the view model always holds the typed values before navigation or submission. Non-final
 * screens just navigate to the next index. The final screen submits a port-in request, or fetches
 * transfer status in the `fixPortIn` flow, and routes any failure through
 * `handleActivationResult`, which maps error codes to fields and chooses where to send the user.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import activation.PortInViewModel
import activationflow.ExitAction
import analytics.AnalyticsEvent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.core.model.remoteconfig.Screen
import com.albebex.wireless.boostone.model.activation.AccountAddress
import com.albebex.wireless.boostone.model.activation.ActivationRequestData
import com.albebex.wireless.boostone.model.activation.ActivationResult
import com.albebex.wireless.boostone.model.activation.PortInActivationPayload
import activationflow.ActivationRepository
import activation.ActivationType
import sim.SimType
import com.albebex.wireless.boostone.model.activation.PortInField
import com.albebex.wireless.boostone.model.activation.PortInInfo
import com.albebex.wireless.boostone.ui.setButtonLoading
import com.albebex.wireless.boostone.ui.setFormattedText
import com.google.android.material.textfield.TextInputEditText
import databinding.AddressFieldsBinding
import com.albebex.wireless.boostone.databinding.FragmentActivationPortinDetailsBinding
import fieldbinding.TextFieldBinding
import tracking.ActivationScreen
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import config.RemoteConfigHolder
import org.koin.android.ext.android.inject
import snackbar.SnackbarHelper.showSnackbar
import snackbar.SnackbarType
import util.formatPhoneNumber
import viewmodel.PortInFieldUtils

class PortInDetailsFragment : ActivationBaseFragment<FragmentActivationPortinDetailsBinding>(PortInDetailsBindingInflater) {
    val viewModel: PortInViewModel by activityViewModel()
    val remoteConfig: RemoteConfigHolder by inject()
    /**
     * `getInt` already yields 0 when the key is missing, so a missing bundle or key both select
     * the first configured screen.
     */
    private val screenIndex by lazy { arguments?.getInt("screenIndex") ?: 0 }
    /**
     * True only when this fragment shows the carrier's last screen; with no carrier or no screens
     * the comparison is against null and is false. Being lazy, it is computed once per fragment
     * instance.
     */
    private val transferEnabled by lazy { screenIndex == viewModel.carrier?.screens?.lastIndex }

    /** Whether the line's port-in was refused before (the `fixPortIn` flow): its details are sent again, fixed. */
    private val hasPendingActivation get() = activationViewModel().lineFlow?.flowId() == "fixPortIn"

    /**
     * Closures that copy each input's text into the view model; run on stop and before Next.
     */
    private val stopCallbacks = arrayListOf<() -> Unit>()
    /**
     * One entry per validated input; the Next button is enabled only when every entry returns
     * true.
     */
    private val validators = arrayListOf<() -> Boolean>()
    /**
     * Every input built by `bindView`, kept so `setLoading` can disable them all during
     * submission.
     */
    private val textFields = arrayListOf<EditText>()

    private fun currentScreen(): Screen? = (viewModel.carrier?.screens?.getOrNull(screenIndex))

    /**
     * On an empty list `all` returns true, so a screen with no validated fields enables Next at
     * once.
     */
    private fun areValidatorsPassed(): Boolean =
        validators.all { validator -> validator() }

    /**
     * True only when the current screen exists and contains the given field; false when the
     * carrier or index has no screen.
     */
    fun handlesDataError(
        dataError: PortInField,
    ): Boolean {
        val screen = currentScreen()
        return screen != null && PortInFieldUtils.containsField(screen, dataError)
    }

    override fun activationScreen(): ActivationScreen? = null

    /**
     * The lists hold closures over the destroyed view's inputs, so they are emptied with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopCallbacks.clear()
        validators.clear()
        textFields.clear()
    }

    /**
     * Uses the screen's configured name both as the analytics page name and as the navigation
     * destination label; a screen without a name sets neither.
     */
    override fun onResume() {
        super.onResume()
        val screen = viewModel.carrier?.screens?.getOrNull(screenIndex) ?: return
        screen.name?.let { pageName ->
            analytics().trackEvent(pageName, ActivationScreen.ActivationTransferCurrentNumber)
            findNavController()
                .currentDestination?.label = pageName
        }
    }

    /**
     * Flushes the entered values into the activity-scoped view model so they survive leaving this
     * screen and are restored by `setText` on rebind.
     */
    override fun onStop() {
        super.onStop()
        stopCallbacks.forEach { it() }
    }

    /**
     * Returns false without side effects when any validator fails; the editor-action listeners
     * return this value, so a failed IME action is reported as not handled.
     */
    private fun onNextClicked(binding: FragmentActivationPortinDetailsBinding): Boolean {
        if (!areValidatorsPassed()) return false

        val screen = currentScreen()
        analytics().trackEvent(binding.nextButton.text.toString(), screen?.name)
        // Must run before the request is built, because `PortInInfo` and the address are read from
        // the view model, not from the inputs.
        stopCallbacks.forEach { it() }

        if (transferEnabled) {
            analytics().trackEvent("Start Transfer", currentScreen()?.name)
            setLoading(binding, true)
            // Clears errors from an earlier attempt; `handleActivationResult` sets them again if
            // this attempt fails.
            viewModel.fieldErrors = emptySet()
            navigateWithFirstPage(binding.header)
            viewModel.subscriptionId = activationViewModel().subscription?.id
            val activationLiveData =
                if (hasPendingActivation) {
                    viewModel.fetchTransferStatus()
                } else {
                    // When there is no subscription this branch yields null and no request is
                    // sent.
                    activationViewModel().subscription?.let { sub ->
                        val activation = activationViewModel()
                        viewModel.subscriptionId = sub.id
                        val type = ActivationType.PORT_IN
                        val requestData = ActivationRequestData(
                            type,
                            activation.simType,
                            PortInActivationPayload(
                                activation.imei,
                                activation.deviceId,
                                activation.getSavedIccid(),
                                activation.getIccidDetails() ?: activation.pendingIccidProof,
                                sub.id,
                                PortInInfo(
                                    viewModel.carrier?.id,
                                    viewModel.accountNumberEntry,
                                    viewModel.transferPinEntry,
                                    viewModel.portInPhoneNumber,
                                    viewModel.lastName,
                                    viewModel.portInInfoAddress(),
                                ),
                                ActivationRepository.TENANT,
                            ),
                        )
                        val data = viewModel.submitPortIn(requestData)
                        viewModel.portInLiveData = data
                        viewModel.type = type
                        data
                    }
                }
            // Without this reset the inputs and button would stay disabled with nothing observing
            // a result.
            if (activationLiveData == null) setLoading(binding, false)
            // The observer is bound to the view lifecycle; a null result goes to
            // `handleActivationResult` like any other failure.
            activationLiveData?.observe(viewLifecycleOwner) {
                if (it?.success == true) {
                    finishStep(ExitAction.ACTIVATION_STARTED)
                } else {
                    handleActivationResult(this, binding, it)
                }
            }
        } else {
            navigate(
                R.id.action_portin_details_to_next_screen,
                bundleOf("screenIndex" to screenIndex + 1),
            )
        }
        return true
    }

    /**
     * Toggles every input, the help button, the Next label and the activity's own loading state
     * together, so re-enabling restores all of them.
     */
    private fun setLoading(binding: FragmentActivationPortinDetailsBinding, loading: Boolean) {
        textFields.forEach {
            it.isEnabled = !loading
        }
        binding.needHelpButton.isEnabled = !loading
        setButtonLoading(
            binding.nextButton,
            if (loading) R.string.activation_progress_transfer_in_progress_title else R.string.transfer_number_button,
            loading,
            R.color.list_item_active,
        )
        activationActivity().setLoading(loading)
    }

    /**
     * Rebuilds the whole form from the current screen config; with no screen at this index the
     * user is sent back up instead.
     */
    override fun FragmentActivationPortinDetailsBinding.bindView(
        bundle: Bundle?,
    ) {
        val screen = currentScreen() ?: run {
            findNavController().navigateUp()
            return
        }
        title.text = screen.title
        subtitle.text = screen.subtitle
        fieldsContainer.run {
            // Lists are cleared with the views so a rebind does not keep validators or write-backs
            // for inputs that no longer exist.
            removeAllViews()
            stopCallbacks.clear()
            validators.clear()
            textFields.clear()
            screen.fields.forEachIndexed {
                    index,
                field,
                ->
                val fieldIndex = field.type?.ordinal
                val isLastField = index == screen.fields.lastIndex
                when (fieldIndex) {
                    0, 1, 2, 3, 4 -> {
                        // `matches` needs the whole value to fit: with pattern `\d{4}`, "1234"
                        // passes and "123" or "12345" fail. No pattern means any value, even
                        // empty, is valid.
                        val regex = field.pattern?.let { Regex(it) }
                        val fieldBinding = TextFieldBinding.inflate(layoutInflater, this, true)
                        setFormattedText(fieldBinding.label, field.label)
                        field.tooltip?.takeIf { it.isNotEmpty() }?.let { tooltip ->
                            fieldBinding.inputLayout.setEndIconDrawable(2131231201)
                            fieldBinding.inputLayout.setEndIconOnClickListener {
                                Toast.makeText(it.context, tooltip, Toast.LENGTH_LONG).show()
                            }
                        }
                        val input = fieldBinding.input
                        // Every text field inflates the same layout, so each input gets its own
                        // id.
                        input.id = View.generateViewId()
                        // Input types other than "text" and "number" keep the layout's own input
                        // type.
                        when (field.inputType) {
                            "text" -> input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                            "number" -> input.inputType = InputType.TYPE_CLASS_NUMBER
                        }
                        // Re-checks all validators, not just this field's, since the button
                        // depends on every field.
                        input.doAfterTextChanged {
                            nextButton.isEnabled = areValidatorsPassed()
                        }
                        field.maxLength?.let {
                            // Appends the length filter to any existing filters instead of
                            // replacing them.
                            input.filters = input.filters + InputFilter.LengthFilter(it.toInt())
                        }
                        if (isLastField) {
                            // Only the last field submits from the keyboard action.
                            input.setOnEditorActionListener { _, _, _ ->
                                onNextClicked(this@bindView)
                            }
                        }
                        // Prefills from the view model, so values saved by the write-backs
                        // reappear when returning to this screen.
                        input.setText(
                            when (fieldIndex) {
                                0 -> viewModel.accountNumberEntry
                                1 -> viewModel.transferPinEntry
                                2 -> viewModel.serviceId
                                3 -> viewModel.lastName
                                4 -> viewModel.zipCode
                                else -> ""
                            },
                        )
                        // The helper text is also the error message `bindField` shows when this
                        // input loses focus while invalid.
                        field.helper?.takeIf { it.isNotEmpty() }?.let {
                            fieldBinding.helperText.visibility = View.VISIBLE
                            fieldBinding.helperText.text = it
                        }
                        bindField(input, fieldBinding.helperText) { value ->
                            regex == null || regex.matches(value)
                        }
                        // Writes back by the same ordinal mapping used for prefilling above.
                        stopCallbacks += {
                            val value = input.text.toString()
                            when (fieldIndex) {
                                0 -> viewModel.accountNumberEntry = value
                                1 -> viewModel.transferPinEntry = value
                                2 -> viewModel.serviceId = value
                                3 -> viewModel.lastName = value
                                4 -> viewModel.zipCode = value
                            }
                        }
                        textFields += input
                    }
                    5 -> {
                        // The address layout is inflated straight into the container, and the
                        // binding is taken from the container.
                        layoutInflater.inflate(2131558436, this)
                        val addressBinding = AddressFieldsBinding.bind(this)
                        setFormattedText(addressBinding.label, field.label)
                        field.tooltip?.takeIf { it.isNotEmpty() }?.let { tooltip ->
                            addressBinding.unitLayout.setEndIconDrawable(2131231201)
                            addressBinding.unitLayout.setEndIconOnClickListener {
                                Toast.makeText(it.context, tooltip, Toast.LENGTH_LONG).show()
                            }
                        }
                        // `zipCode` is the same view-model property that ordinal 4 fields use, so
                        // both kinds read and write one value.
                        addressBinding.unitInput.setText(viewModel.unit)
                        addressBinding.apartmentInput.setText(viewModel.apartment)
                        addressBinding.regionInput.setText(viewModel.region)
                        addressBinding.countyInput.setText(viewModel.county)
                        addressBinding.zipCodeInput.setText(viewModel.zipCode)
                        if (isLastField) {
                            addressBinding.zipCodeInput.setOnEditorActionListener { _, _, _ ->
                                onNextClicked(this@bindView)
                            }
                        }
                        // Apartment gets no validator and may stay blank; unit, county, region and
                        // zip must be non-blank.
                        bindField(addressBinding.unitInput, null) { it.isNotBlank() }
                        bindField(addressBinding.countyInput, null) { it.isNotBlank() }
                        bindField(addressBinding.regionInput, null) { it.isNotBlank() }
                        // With a null layout, `layout?.text` is null, so these inputs never show
                        // an inline error; invalid values only keep Next disabled.
                        bindField(addressBinding.zipCodeInput, null) { it.isNotBlank() }
                        stopCallbacks += {
                            viewModel.unit = addressBinding.unitInput.text.toString()
                            viewModel.apartment = addressBinding.apartmentInput.text.toString()
                            viewModel.region = addressBinding.regionInput.text.toString()
                            viewModel.county = addressBinding.countyInput.text.toString()
                            viewModel.zipCode = addressBinding.zipCodeInput.text.toString()
                        }
                        // All five inputs, apartment included, are disabled during loading and
                        // re-check the button on every edit.
                        listOf(
                            addressBinding.unitInput,
                            addressBinding.apartmentInput,
                            addressBinding.countyInput,
                            addressBinding.regionInput,
                            addressBinding.zipCodeInput,
                        ).forEach { input ->
                            textFields += input
                            input.doAfterTextChanged {
                                nextButton.isEnabled = areValidatorsPassed()
                            }
                        }
                    }
                    else -> Unit
                }
            }
            // The last screen relabels Next as the transfer action, matching the label
            // `setLoading` restores.
            if (transferEnabled) {
                nextButton.setText(R.string.transfer_number_button)
            }
            // The help button appears only if the screen config has a button with id "needHelp",
            // using its text as the label.
            screen.buttons
                ?.find { it.id == "needHelp" }
                ?.let { help ->
                    needHelpButton.text = help.text
                    needHelpButton.setOnClickListener {
                        analytics().trackEvent(needHelpButton.text.toString(), screen.name)
                        activationActivity().navigateTo(R.id.actionToSupport)
                    }
                    needHelpButton.visibility = View.VISIBLE
                }
            // A footer is added only for non-empty footer text; the lookup throws if the inflated
            // layout lacks the expected view.
            screen.footer?.takeIf(String::isNotEmpty)?.let {
                layoutInflater.inflate(2131558437, this)
                val footerView = ViewBindings.findChildViewById<TextView>(this, 2131362500)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(resources.getResourceName(2131362500)),
                    )
                footerView.text = it
            }
            nextButton.run {
                // Computed after the loop so every validator is registered before the initial
                // state is set.
                isEnabled = areValidatorsPassed()
                setOnClickListener {
                    onNextClicked(this@bindView)
                }
            }
        }
    }

    /**
     * Links one input to the shared validator list and to inline error display; `layout` supplies
     * the error text.
     */
    private fun bindField(
        input: TextInputEditText,
        layout: TextView?,
        onValidityChanged: ((String) -> Boolean),
    ) {
        validators += {
            onValidityChanged(input.text.toString())
        }
        // Validity is shown only when focus leaves the input, and the error is cleared again on
        // the next edit.
        input.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                input.error = if (onValidityChanged(input.text.toString())) null else layout?.text
            }
        }
        input.doAfterTextChanged {
            input.error = null
        }
    }

    companion object {
        /**
         * Lives in the companion and takes the fragment explicitly; it always ends loading, then
         * applies the first matching case in a fixed priority order.
         */
        private fun handleActivationResult(
            fragment: PortInDetailsFragment,
            binding: FragmentActivationPortinDetailsBinding,
            result: ActivationResult?,
        ) {
            fragment.setLoading(binding, false)
            // Collect the fields referenced by the returned error codes
            val fieldErrors = linkedSetOf<PortInField>()
            result?.allErrors?.forEach {
                when (it) {
                    "03-0019", "03-0026" -> {
                        fieldErrors += PortInField.PIN_NUMBER
                    }
                    "03-0020", "03-0025" -> {
                        fieldErrors += PortInField.ACCOUNT_NUMBER
                    }
                    "03-0027" -> {
                        fieldErrors += PortInField.PHONE
                    }
                    "03-0028" -> {
                        fieldErrors += PortInField.ZIP_CODE
                    }
                    "03-0029", "03-0032", "03-0033", "03-0034", "03-0035" -> {
                        fieldErrors += PortInField.ADDRESS
                    }
                    "03-0031" -> {
                        fieldErrors += PortInField.NAME
                    }
                }
            }
            val eligibilityCheckFailure = result?.eligibilityCheckFailure

            when {
                // A null failure or null rejection code makes this `in` test false, so the next
                // case is tried.
                eligibilityCheckFailure?.rejectionCode in 4004..4006 -> {
                    val activity = fragment.activationActivity()
                    activity.navigateToMessage(
                        activity.getString(R.string.tf_retry_message),
                        activity.getString(R.string.utility_contact_support),
                    )
                }

                // Checked before the field errors, so this code wins even when field codes are
                // also present.
                result?.allErrors?.contains("03-0011") == true -> {
                    fragment.activationActivity().navigateToMessage(
                        fragment.getString(R.string.lbl_account_number),
                        fragment.getString(
                            R.string.boost_team_member_verify_ban_pin_description,
                            formatPhoneNumber(fragment.remoteConfig.remoteConfig.getString("customer_service_number"),
                                false,),
                        ),
                    )
                }

                // One distinct field picks that field's message; two or more pick the
                // multiple-fields message. "03-0019" plus "03-0028" gives two fields.
                fieldErrors.isNotEmpty() -> {
                    showSnackbar(
                        fragment,
                        when (fieldErrors.size) {
                            1 -> {
                                when (fieldErrors.first()) {
                                    PortInField.PHONE -> R.string.portin_error_phone_number
                                    PortInField.ZIP_CODE -> R.string.portin_error_zip_code
                                    PortInField.NAME -> R.string.portin_error_name
                                    PortInField.ADDRESS -> R.string.portin_error_address
                                    PortInField.ACCOUNT_NUMBER -> R.string.portin_error_ban
                                    PortInField.PIN_NUMBER -> R.string.portin_error_pinnumber
                                }
                            }
                            else -> R.string.portin_error_multiple_fields
                        }.let {
                            fragment.getString(it)
                        },
                        type = SnackbarType.ERROR,
                    )
                    // Stored on the shared view model before navigating back to the screens that
                    // contain these fields.
                    fragment.viewModel.fieldErrors = fieldErrors

                    with(fragment.activationActivity()) {
                        val errors = fragment.viewModel.fieldErrors
                        when {
                            // A phone error outranks all others and returns to
                            // `portInBasicInfoFragment`, keeping that destination on the stack.
                            errors.contains(PortInField.PHONE) -> {
                                navController.popBackStack(R.id.portInBasicInfoFragment, false)
                            }

                            else -> fragment.viewModel.carrier?.screens?.run {
                                // Finds the first carrier screen holding any errored field and
                                // pops `lastIndex - screenIndex` entries: with screens 0 to 3 and
                                // the error on screen 1, two pops. No match, an error on the last
                                // screen, or no screens calls `navigateWithFirstPage` instead.
                                val screenIndex =
                                    indexOfFirst { screen -> errors.any { PortInFieldUtils.containsField(screen, it) } }
                                if (screenIndex == -1 || screenIndex == lastIndex) {
                                    fragment.navigateWithFirstPage(binding.header)
                                } else {
                                    repeat(lastIndex - screenIndex) {
                                        navController.popBackStack()
                                    }
                                }
                            } ?: fragment.navigateWithFirstPage(binding.header)
                        }
                    }
                }

                // Used only when no earlier case matched and the result has a non-empty reason.
                !result?.reason.isNullOrEmpty() -> {
                    fragment.activationActivity()
                        .navigateTo(R.id.actionToSupport)
                }

                else -> showSnackbar(
                    fragment,
                    fragment.getString(
                        R.string.common_error_something_went_wrong,
                        fragment.remoteConfig.remoteConfig.getString("customer_service_number"),
                    ),
                    type = SnackbarType.ERROR,
                )
            }

            // Runs after whichever case was taken, so every failed result is tracked once.
            fragment.analytics().trackEvent(AnalyticsEvent.ACTIVATION_REQUEST_ERROR, fragment.currentScreen()?.name)
        }
    }
}
