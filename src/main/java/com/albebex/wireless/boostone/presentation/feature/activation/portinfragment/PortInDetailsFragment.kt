/*
 * Builds one step of a multi-screen port-in form from the config Screen picked by the
 * "screenIndex" argument, inflating a card for each supported field and prefilling it from
 * viewModel. Every field adds a validator, which decides whether the next button is enabled, and a
 * write-back callback, which copies its text into viewModel on submit and in onStop. Submitting
 * moves on to the next index or, on the last screen, starts the transfer and observes its result.
 * handlePortInResult maps the returned error codes to fields, shows a message and pops back to the
 * screen that holds a failed field.
 */
package com.albebex.wireless.boostone.presentation.feature.activation.portinfragment

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged
import androidx.navigation.fragment.findNavController
import base.AddressViewModel
import base.BaseBindingFragment
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.core.model.remoteconfig.Screen
import com.albebex.wireless.boostone.presentation.util.setErrorText
import com.albebex.wireless.boostone.presentation.util.setTextOrHide
import com.albebex.wireless.boostone.presentation.util.showTooltip
import com.albebex.wireless.boostone.screens.activation.ActivationActivity
import com.google.android.material.textfield.TextInputEditText
import databinding.FragmentActivationPortinDetailsBinding
import databinding.IncludeAddressBinding
import databinding.IncludeInfoBinding
import databinding.IncludeInputCardBinding
import dialog.AlertMessage
import dialog.SuccessMessage
import event.PortInAnalyticsEvent
import form.FieldType
import helper.SnackbarType
import helper.bindAddress
import helper.formatPhone
import helper.isOnScreen
import helper.showSnackBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import portin.PortInField
import portin.PortInResult
import tracking.trackButtonClick

/**
 * One instance serves one screen index, and each Next push creates a new destination with index +
 * 1, so the back stack holds one entry per screen already passed.
 */
class PortInDetailsFragment : BaseBindingFragment<FragmentActivationPortinDetailsBinding>(
    FragmentActivationPortinDetailsBinding::inflate,
) {
    /**
     * Passed to bindAddress, which drives the address card's lookup and writes its errors to
     * binding.tvError.
     */
    val addressViewModel: AddressViewModel by viewModel()

    val screenIndexProvider: Int by lazy {
        // A missing argument falls back to the first screen, index 0.
        arguments?.getInt("screenIndex") ?: 0
    }

    // 是否為最後一頁（按下後啟動 transfer）
    val isTransfer: Boolean by lazy {
        // Evaluated once, on first access. If carrier or its screens are null, lastIndex is null
        // and the comparison gives false, so the screen acts as a non-final step.
        screenIndex() == viewModel.carrier?.screens?.lastIndex
    }

    /**
     * Each callback copies one card's text into viewModel. They run in submit before navigating or
     * porting, and in onStop, so entries survive leaving and re-entering a screen.
     */
    val stopCallbacks = mutableListOf<() -> Unit>()
    /**
     * Each entry checks one input. allValid needs every entry to pass, and an empty list passes,
     * so a screen with no known fields has Next enabled.
     */
    val validators = mutableListOf<() -> Boolean>()
    /**
     * Holds every EditText on the screen so setFieldsEnabled can lock or unlock them together
     * during a transfer.
     */
    val inputs = mutableListOf<EditText>()

    /**
     * The flag is inverted for the inputs: passing true disables every input and needHelp, shows
     * the in-progress text on the button and marks the activity busy. Passing false restores them.
     */
    fun setFieldsEnabled(binding: FragmentActivationPortinDetailsBinding, enabled: Boolean) {
        for (v in inputs) {
            v.isEnabled = !enabled
        }
        binding.needHelp.isEnabled = !enabled
        setErrorText(
            textView = binding.btnNextPortInDetails,
            res = if (enabled) R.string.port_in_details_transfer_in_progress else R.string.btn_next,
            enabled = enabled,
        )
        (requireActivity() as? ActivationActivity)?.setBusy(enabled)
    }

    /**
     * Registers the check for allValid and refreshes tvError's activated state when focus is lost
     * and on each text change. Since it is attached after setText, prefilled values do not flag an
     * error until the user edits or leaves the field. With a null tvError only the validator is
     * kept.
     */
    fun bindInput(
        et: TextInputEditText,
        tvError: TextView? = null,
        onCustomValidate: (TextInputEditText) -> Boolean,
    ) {
        validators.add { onCustomValidate(et) }
        et.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) tvError?.isActivated = !onCustomValidate(et)
        }
        et.doOnTextChanged { _, _, _, _ ->
            tvError?.isActivated = !onCustomValidate(et)
        }
    }

    /**
     * 目前頁面包含此 error 對應的欄位時回傳 true。
     */
    override fun hasError(dataError: PortInField): Boolean = currentScreen()?.isOnScreen(dataError) == true

    /**
     * Index of this fragment's screen within carrier.screens.
     */
    fun screenIndex(): Int = screenIndexProvider

    /** 直接從 carrier 依 screenIndex 取 config 的 screen。 */
    fun currentScreen(): Screen? = viewModel.carrier?.screens?.getOrNull(screenIndex())

    /**
     * 是否允許送出，依各 validator 判定。
     */
    fun allValid(): Boolean = validators.all { it() }

    /**
     * Returns false and does nothing when any validator fails. That return value is also the
     * result of the editor action listener, so an invalid field leaves the keyboard action
     * unconsumed.
     */
    fun submit(binding: FragmentActivationPortinDetailsBinding): Boolean {
        if (!allValid()) return false

        analyticsLazy.trackButtonClick(
            binding.btnNextPortInDetails.text.toString(),
            currentScreen()?.adobeName.orEmpty(),
        )

        // Writes the current text into viewModel before the transfer reads it or the next screen
        // is pushed.
        stopCallbacks.forEach { it() }

        // 最後一頁：啟動 transfer-in
        if (isTransfer) {
            val screen = currentScreen()
            loggerLazy.log("Start Transfer", screen?.adobeName.orEmpty())

            // Locks the form while the request runs. It is unlocked in handlePortInResult, or on
            // the next line when no request was made.
            setFieldsEnabled(binding, true)

            // Clears field markers from any earlier failed attempt before the new result arrives.
            viewModel.selectedFields = emptySet()
            resetHeader(binding.includeHeaderActivationPortinDetails)

            val data =
                if (useDirectPort) {
                    viewModel.startDirectPort()
                } else {
                    viewModel.subscription()?.let { viewModel.runPortIn(it) }
                }

            // A null result means no request started (for example subscription() returned null),
            // so no observer will ever unlock the fields.
            if (data == null) setFieldsEnabled(binding, false)
            // Bound to viewLifecycleOwner, so the observer is dropped when this view is destroyed.
            data?.observe(viewLifecycleOwner) { response ->
                handlePortInResult(
                    binding = binding,
                    response = response,
                )
            }
            return true
        }

        // A non-final screen pushes the same destination again with the next index. For example,
        // index 1 opens index 2.
        navigate(
            R.id.portInDetailsNext,
            bundleOf(
                "screenIndex" to screenIndex() + 1
            ),
        )
        return true
    }

    override fun FragmentActivationPortinDetailsBinding.onBindView(savedInstanceState: Bundle?) {
        // The fragment instance outlives its view while it sits on the back stack, so this can run
        // again. The container and lists are therefore rebuilt from scratch each time.
        val binding = this
        val screen = currentScreen()
        if (screen == null) {
            // An index outside the configured screens, or no carrier, leaves the screen straight
            // away.
            findNavController().navigateUp()
            return
        }
        binding.tvHeaderTitle.text = screen.title
        binding.tvSubtitle.text = screen.subtitle
        bindAdobe(binding.includeHeaderActivationPortinDetails, screen.adobeName.orEmpty())
        val inputsContainer = binding.layoutInputs
        inputsContainer.removeAllViews()

        stopCallbacks.clear()
        validators.clear()
        inputs.clear()

        // Field ids that lookupById does not recognise give null and produce no view, validator or
        // callback.
        screen.fields.forEachIndexed { index, field ->
            val fieldType = field.lookupById()
            val isLastField = index == screen.fields.lastIndex
            when (fieldType) {
                null -> Unit

                FieldType.ACCOUNT_NUMBER,
                FieldType.PIN_NUMBER,
                FieldType.SERVICE_ID,
                FieldType.LAST_NAME,
                FieldType.ZIP,
                -> {
                    // Built once per field. A null validationRegex means any text is accepted.
                    val pattern = field.validationRegex?.let { Regex(it) }
                    val card = IncludeInputCardBinding.inflate(layoutInflater, inputsContainer, true)

                    val input = card.etPrimaryInput
                    val tvContent = card.tvContent

                    card.tvLabel.setTextOrHide(field.hint)
                    val tooltip = field.tooltipText
                    if (!tooltip.isNullOrEmpty()) {
                        card.textInputLayout.setEndIconDrawable(R.drawable.ic_question)
                        card.textInputLayout.setEndIconOnClickListener { it.showTooltip(tooltip) }
                    }

                    // A unique id keeps inflated cards that share a layout from clashing when view
                    // state is saved and restored.
                    input.id = View.generateViewId()
                    // Any other inputType value leaves the layout's default.
                    when (field.inputType) {
                        "text" -> input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                        "number" -> input.inputType = InputType.TYPE_CLASS_NUMBER
                    }

                    // Attached before setText, so the prefill below already updates the button's
                    // enabled state.
                    input.doAfterTextChanged {
                        binding.btnNextPortInDetails.isEnabled = allValid()
                    }

                    field.maxLength?.let {
                        // Appended so filters already on the view are kept.
                        input.filters = input.filters + InputFilter.LengthFilter(it)
                    }

                    if (isLastField) {
                        // Only the last field on the screen submits from the keyboard action.
                        input.setOnEditorActionListener { _, _, _ -> submit(binding) }
                    }

                    input.setText(
                        when (fieldType) {
                            FieldType.ACCOUNT_NUMBER -> viewModel.accountNumber
                            FieldType.PIN_NUMBER -> viewModel.pinNumber
                            FieldType.SERVICE_ID -> viewModel.serviceId
                            FieldType.LAST_NAME -> viewModel.lastName
                            FieldType.ZIP -> viewModel.zip
                            else -> ""
                        }
                    )

                    field.descriptionText?.takeIf { it.isNotEmpty() }
                        ?.let {
                            tvContent.visibility = View.VISIBLE
                            tvContent.text = it
                        }

                    bindInput(input, tvContent) {
                        // Regex.matches needs the whole text to match. For example, a pattern of
                        // "\d{5}" rejects "1234" and "123456".
                        pattern == null || pattern.matches(it.text.toString())
                    }
                    // The field type is captured per card, so each callback writes to its own
                    // viewModel property.
                    stopCallbacks.add {
                        val value = input.text.toString()
                        when (fieldType) {
                            FieldType.ACCOUNT_NUMBER -> viewModel.accountNumber = value
                            FieldType.PIN_NUMBER -> viewModel.pinNumber = value
                            FieldType.SERVICE_ID -> viewModel.serviceId = value
                            FieldType.LAST_NAME -> viewModel.lastName = value
                            FieldType.ZIP -> viewModel.zip = value
                            else -> Unit
                        }
                    }
                    inputs.add(input)
                }

                FieldType.ADDRESS -> {
                    // Address card, prefilled from the five address properties of viewModel.
                    val address = IncludeAddressBinding.inflate(layoutInflater, inputsContainer)
                    address.tvLabel.setTextOrHide(field.hint)
                    val tooltip = field.tooltipText
                    if (!tooltip.isNullOrEmpty()) {
                        address.textInputLayout.apply {
                            setEndIconDrawable(R.drawable.ic_question)
                            setEndIconOnClickListener { it.showTooltip(tooltip) }
                        }
                    }

                    val etAddressLine = address.etAddressLine.apply {
                        setText(viewModel.addressLine)
                    }
                    val etCity = address.etCity.apply {
                        setText(viewModel.city)
                    }
                    val etCountry = address.etCountry.apply {
                        setText(viewModel.country)
                    }
                    val etState = address.etState.apply {
                        setText(viewModel.state)
                    }
                    val etServiceId = address.etServiceId.apply {
                        setText(viewModel.serviceId)
                    }

                    bindAddress(address, addressViewModel, binding.tvError)

                    if (isLastField) {
                        etServiceId.setOnEditorActionListener { _, _, _ -> submit(binding) }
                    }

                    // etCity gets no validator, so an empty city does not block Next. The other
                    // four must not be blank.
                    bindInput(etAddressLine) { it.text?.isNotBlank() == true }
                    bindInput(etState) { it.text?.isNotBlank() == true }
                    bindInput(etCountry) { it.text?.isNotBlank() == true }
                    bindInput(etServiceId) { it.text?.isNotBlank() == true }
                    stopCallbacks.add {
                        viewModel.addressLine = etAddressLine.text.toString()
                        viewModel.city = etCity.text.toString()
                        viewModel.state = etState.text.toString()
                        viewModel.country = etCountry.text.toString()
                        // serviceId is shared with the SERVICE_ID card type, so whichever callback
                        // runs last decides the stored value.
                        viewModel.serviceId = etServiceId.text.toString()
                    }

                    // Attached after the prefill, so initial values leave tvError untouched. Any
                    // later edit hides the lookup error and re-checks the button.
                    listOf(etAddressLine, etCity, etState, etCountry, etServiceId).forEach {
                        inputs.add(it)
                        it.doAfterTextChanged {
                            binding.tvError.visibility = View.GONE
                            binding.btnNextPortInDetails.isEnabled = allValid()
                        }
                    }
                }
            }
        }

        if (isTransfer) {
            // On the final screen the button starts with the btn_next label, and setFieldsEnabled
            // changes that label while a transfer runs.
            binding.btnNextPortInDetails.setText(R.string.btn_next)
        }

        // Only the first button whose action is "needHelp" is shown. Without one, needHelp keeps
        // its layout visibility.
        screen.buttons
            ?.firstOrNull { it.action == "needHelp" }
            ?.let { need ->
                binding.needHelp.run {
                    text = need.title
                    setOnClickListener {
                        onHelpClicked(this, screen)
                    }
                    visibility = View.VISIBLE
                }
            }

        // Inflated after the field loop, so the info text appears below every card.
        screen.info
            ?.takeIf { it.isNotEmpty() }
            ?.let { infoText ->
                IncludeInfoBinding.inflate(layoutInflater, inputsContainer).tvInfo.text = infoText
            }

        binding.btnNextPortInDetails.run {
            // Initial state, computed after all prefills and validators are in place.
            isEnabled = allValid()
            setOnClickListener {
                submit(binding = binding)
            }
        }
    }

    /**
     * Called for each value the port-in LiveData emits. It unlocks the form first, whatever the
     * outcome.
     */
    fun handlePortInResult(binding: FragmentActivationPortinDetailsBinding, response: PortInResult?) {
        setFieldsEnabled(binding, false)

        // A set, so several codes that point to one field count once. For example, "03-0019" and
        // "03-0026" together give only PIN_NUMBER, which leads to the single-field message.
        val tokens = mutableSetOf<PortInField>()
        response?.errorCodes?.forEach {
            when (it) {
                "03-0019", "03-0026" -> tokens.add(PortInField.PIN_NUMBER)
                "03-0020", "03-0025" -> tokens.add(PortInField.ACCOUNT_NUMBER)
                "03-0027" -> tokens.add(PortInField.PHONE)
                "03-0028" -> tokens.add(PortInField.ZIP_CODE)
                "03-0029", "03-0032", "03-0033", "03-0034", "03-0035" -> tokens.add(PortInField.ADDRESS)
                "03-0031" -> tokens.add(PortInField.NAME)
                else -> Unit
            }
        }

        4004..4006
        when {
            // Account validation failed
            response?.errorCodes?.contains("03-0011") == true -> {
                val phoneNumber = formatPhone(appConfig.careNumber, false)
                dialogs().show(
                    AlertMessage(
                        title = getString(R.string.btn_retry),
                        message = getString(R.string.error_port_in_no_account, phoneNumber)
                    )
                )
            }

            // Success
            tokens.isEmpty() -> {
                // A null response has no codes and no message, so it also ends here and shows the
                // snackbar.
                if (!response?.message.isNullOrEmpty()) {
                    dialogs().show(SuccessMessage)
                } else {
                    val string = getString(R.string.error_phone_port_in, appConfig.careNumber)
                    showSnackBar(string, SnackbarType.SUCCESS)
                }
            }
            // Failure
            else -> {
                // Exactly one failed field names that field, and two or more use the combined
                // text.
                val string = if (tokens.size == 1) when (tokens.first()) {
                    PortInField.ACCOUNT_NUMBER -> getString(R.string.port_in_details_card_text_field_account_number)
                    PortInField.PIN_NUMBER -> getString(R.string.port_in_details_card_text_field_pin_number)
                    PortInField.PHONE -> getString(R.string.port_in_details_card_text_field_phone_number)
                    PortInField.ZIP_CODE -> getString(R.string.port_in_details_card_text_field_zip)
                    PortInField.ADDRESS -> getString(R.string.port_in_details_card_text_field_address)
                    PortInField.NAME -> getString(R.string.port_in_details_card_text_last_name_first_name)
                } else getString(R.string.port_in_details_card_text_field_all)

                showSnackBar(string, SnackbarType.SUCCESS)
                // Stores the failed fields for the screens the user is sent back to.
                viewModel.selectedFields = tokens

                val activity = requireActivity() as? ActivationActivity
                if (activity != null) {
                    val selected = activity.viewModel.selectedFields

                    when {
                        // 號碼轉移（PHONE）失敗 → 回到 portInDetails
                        PortInField.PHONE in selected -> {
                            // Pops to the portInDetails destination and keeps it (inclusive is
                            // false).
                            activity.navController.popBackStack(R.id.portInDetails, false)
                        }

                        else -> {
                            val carrier = activity.viewModel.carrier
                            if (carrier != null) {
                                val screens = carrier.screens
                                // First screen that contains any failed field, or -1 when none
                                // does.
                                val screenIndex = screens.indexOfFirst { screen ->
                                    selected.any { field -> screen.isOnScreen(field) }
                                }

                                if (screenIndex != -1 && screenIndex != screens.lastIndex) {
                                    // Each pop removes one screen pushed by submit. For example,
                                    // with 4 screens (lastIndex 3) and a match at index 1, it pops
                                    // twice and lands on screen 1.
                                    repeat(screens.lastIndex - screenIndex) {
                                        activity.navController.popBackStack()
                                    }
                                } else {
                                    // The failure is on this last screen, or on no configured
                                    // screen, so the user stays here.
                                    resetHeader(binding.includeHeaderActivationPortinDetails)
                                }
                            } else {
                                resetHeader(binding.includeHeaderActivationPortinDetails)
                            }
                        }
                    }
                }
            }
        }
        // Sent after every result, whichever branch ran.
        analyticsLazy.track(PortInAnalyticsEvent.ACTIVATION_REQUEST_ERROR)
    }

    /**
     * This fragment has no screen info of its own.
     */
    override fun screenInfo() = null

    /**
     * Drops the callbacks, validators and inputs that hold the destroyed views, so onStop while on
     * the back stack runs no stale callbacks.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopCallbacks.clear()
        validators.clear()
        inputs.clear()
    }

    override fun onResume() {
        super.onResume()
        currentScreen()?.adobeName?.let {
            // Uses the screen's adobeName as the destination label while this screen is shown.
            findNavController().currentDestination?.label = it
        }
    }

    override fun onStop() {
        super.onStop()
        // Saves typed text whenever the screen stops, so a later onBindView prefills it from
        // viewModel.
        stopCallbacks.forEach { it() }
    }
}
