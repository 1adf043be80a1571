/*
 * Builds one screen of a number-transfer form from the port-in screen configuration, which is
 * picked by the "screenIndex" argument. Each configured field gets an input view, a validation
 * check and a callback that saves its text into the activation view model. The continue button is
 * enabled only while every registered check passes. On the last screen, submitting starts or
 * retries the transfer and observes the result. On any earlier screen, submitting moves to the
 * next index. Saving happens in onStop and again in submitForm, and the callback lists are rebuilt
 * in initView and emptied in onDestroyView.
 */
package com.albebex.wireless.app_infinite.ui.screens.activation.fragments

import activation.AddressFormViewModel
import activation.BaseActivationFragment
import activation.FieldFocusChangeListener
import activation.FieldTextWatcher
import activation.ShowTooltipClickListener
import analytics.trackBasicCarrierSelection
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.setLoading
import com.albebex.wireless.app_infinite.ui.setTextOrGone
import com.google.android.material.textfield.TextInputEditText
import databinding.AddressFieldBinding
import databinding.FragmentPortInDetailsBinding
import databinding.LayoutCreateAccountFieldBinding
import messages.MessageType
import messages.showMessage
import messages.showMessageRes
import model.CriticalReject
import model.FieldId
import model.PortInScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.AnalyticsScreen
import tracking.DefaultResourceProvider
import tracking.ResourceProvider
import tracking.SystemFailure
import viewmodel.setupAddressAutocomplete

class PortInDetailsFragment :
  BaseActivationFragment<FragmentPortInDetailsBinding>(FragmentPortInDetailsBinding::inflate) {

  /**
   * Used only in the generic error branch of handleActivationError, to get the support phone
   * number shown in the message.
   */
  private val resourceProvider: ResourceProvider by inject()

  /**
   * Passed to setupAddressAutocomplete when the screen contains a billing address block.
   */
  private val formValidator: AddressFormViewModel by viewModel()

  /**
   * Read once, on first access. getInt returns 0 when the key is absent, so a missing index shows
   * the first screen.
   */
  private val screenIndexLazy = lazy { requireArguments().getInt("screenIndex") }

  // The last configured screen starts the transfer instead of moving to the next one
  private val isStartTransfer = lazy {
    // Computed once. It is false when portInConfig or its screen list is null. Example: with 3
    // screens, index 2 is the last one and gives true, while index 1 gives false.
    val screens = activationViewModel().portInConfig?.screens
    screens != null && getScreenIndex() == screens.lastIndex
  }

  /**
   * One entry per text field or address block. Each entry copies the current text back into the
   * activation view model, and entries run in field order.
   */
  private val stopCallbacks = mutableListOf<() -> Unit>()
  private val validationChecks = mutableListOf<() -> Boolean>()
  /**
   * Every input created for this screen, so that setFormEnabled can lock and unlock them together.
   */
  private val editTexts = mutableListOf<EditText>()

  override fun getAnalyticsScreen(): AnalyticsScreen? = null

  override fun initView(binding: FragmentPortInDetailsBinding, savedInstanceState: Bundle?) {
    // With no config, or an index past the end of the list, nothing is built and the screen is
    // popped.
    val currentScreen = getCurrentScreen() ?: run {
      findNavController().popBackStack()
      return
    }

    binding.title.text = currentScreen.title
    binding.subtitle.text = currentScreen.subtitle
    setupAlertTooltip(binding.alertTooltip, currentScreen.adobeName.orEmpty())

    // Build form fields from the screen configuration
    val container = binding.fieldsContainer
    // The lists live on the fragment, not the view, so they are emptied here to hold only entries
    // for the views built below.
    container.removeAllViews()
    stopCallbacks.clear()
    validationChecks.clear()
    editTexts.clear()

    currentScreen.fields.forEachIndexed { index, field ->
      val fieldId = field.fieldId
      // Position is counted in the full field list. Example: with fields [PIN_NUMBER,
      // ACCOUNT_NUMBER, an unhandled id], no input gets the keyboard submit action.
      val isLastEditField = (index == currentScreen.fields.lastIndex)
      when (fieldId) {
        FieldId.PIN_NUMBER,
        FieldId.ACCOUNT_NUMBER,
        FieldId.LAST_NAME,
        FieldId.FIRST_NAME,
        FieldId.ZIP_CODE -> {
          // A null regex means any non-empty value passes.
          val compiledRegex = field.validationRegex?.toRegex()
          val fieldBinding = LayoutCreateAccountFieldBinding.inflate(layoutInflater, container, true)

          fieldBinding.label.setTextOrGone(field.hint)

          val tooltipText = field.tooltipText
          if (!tooltipText.isNullOrEmpty()) {
            fieldBinding.layoutField.setEndIconDrawable(R.drawable.ic_tooltip)
            fieldBinding.layoutField.setEndIconOnClickListener(ShowTooltipClickListener(tooltipText, 2))
          }

          // Each inflate of the same layout would give every input the same id, so each one gets
          // its own id.
          fieldBinding.etInput.id = View.generateViewId()

          with(fieldBinding.etInput) {
            // Any other inputType value keeps the layout's default.
            when (field.inputType) {
              "text" -> inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
              "number" -> inputType = InputType.TYPE_CLASS_NUMBER
            }

            doAfterTextChanged { binding.continueButton.isEnabled = allFieldsValid() }

            // The length limit is appended to any filters already on the input.
            field.maxLength?.let {
              filters += InputFilter.LengthFilter(it.toInt())
            }

            if (isLastEditField) {
              // Returning submitForm's result leaves the key event unconsumed when the form is
              // invalid.
              setOnEditorActionListener { _, actionId, event ->
                when {
                  actionId == EditorInfo.IME_ACTION_DONE
                        || (event?.action == KeyEvent.ACTION_DOWN
                        && event.keyCode == KeyEvent.KEYCODE_ENTER)
                  -> submitForm(binding)

                  else -> false
                }
              }
            }
          }

          // Prefills from the same view-model property that the stop callback below writes to, so
          // values survive leaving and rebuilding the screen.
          fieldBinding.etInput.setText(
            when (fieldId) {
              FieldId.PIN_NUMBER -> activationViewModel().pinNumber
              FieldId.ACCOUNT_NUMBER -> activationViewModel().accountNumber
              FieldId.LAST_NAME -> activationViewModel().customerLastName
              FieldId.FIRST_NAME -> activationViewModel().customerFirstName
              FieldId.ZIP_CODE -> activationViewModel().zipCode
              else -> ""
            }
          )

          field.descriptionText
            ?.takeIf(String::isNotEmpty)
            ?.let {
              fieldBinding.tvFieldDescription.visibility = View.VISIBLE
              fieldBinding.tvFieldDescription.text = field.descriptionText
            }

          // elvis binds tighter than &&. Example: with regex \d{4}, "123" fails and "1234" passes;
          // with no regex, any non-empty text passes, including spaces.
          addFieldListeners(fieldBinding.etInput, fieldBinding.tvFieldDescription) { value ->
            value.isNotEmpty()
                && compiledRegex?.matches(value) ?: true
          }

          // Store the entered value before leaving the screen or submitting
          stopCallbacks.add {
            // The lambda captures this field's binding and id, so each entry saves only its own
            // input.
            val value = fieldBinding.etInput.text.toString()
            when (fieldId) {
              FieldId.PIN_NUMBER -> activationViewModel().pinNumber = value
              FieldId.ACCOUNT_NUMBER -> activationViewModel().accountNumber = value
              FieldId.LAST_NAME -> activationViewModel().customerLastName = value
              FieldId.FIRST_NAME -> activationViewModel().customerFirstName = value
              FieldId.ZIP_CODE -> activationViewModel().zipCode = value
              else -> Unit
            }
          }
          editTexts.add(fieldBinding.etInput)
        }

        FieldId.BILLING_ADDRESS -> {
          // The address layout is inflated straight into the fields container, and its views are
          // then looked up from the container.
          layoutInflater.inflate(R.layout.fragment_address_details, container)
          val addressBinding = AddressFieldBinding.bind(container)

          addressBinding.billingAddressHint.setTextOrGone(field.hint)

          val addressLayout = addressBinding.billingAddressLayout
          val tooltipText = field.tooltipText
          if (!tooltipText.isNullOrEmpty()) {
            addressLayout.setEndIconDrawable(R.drawable.ic_tooltip)
            addressLayout.setEndIconOnClickListener(ShowTooltipClickListener(tooltipText, 2))
          }

          val currentAddressTextLine1 = activationViewModel().currentAddressTextLine1
          addressBinding.etStreetAddress1.setText(currentAddressTextLine1)

          val currentAddressTextLine2 = activationViewModel().currentAddressTextLine2
          addressBinding.etStreetAddress2.setText(currentAddressTextLine2)

          val currentAddressCity = activationViewModel().currentAddressCity
          addressBinding.etCity.setText(currentAddressCity)

          val currentAddressState = activationViewModel().currentAddressState
          addressBinding.etState.setText(currentAddressState)

          // Shares zipCode with the ZIP_CODE field. If both are on one screen, the value from
          // whichever saves later in field order is kept.
          val currentAddressZipCode = activationViewModel().zipCode
          addressBinding.etZipCode.setText(currentAddressZipCode)

          setupAddressAutocomplete(this, addressBinding, formValidator, binding.scrollView)

          // The keyboard submit action is attached only to the zip code input, because it is the
          // block's final input.
          if (isLastEditField) {
            addressBinding.etZipCode.setOnEditorActionListener { _, actionId, event ->
              when {
                actionId == EditorInfo.IME_ACTION_DONE
                    || (event?.action == KeyEvent.ACTION_DOWN
                    && event.keyCode == KeyEvent.KEYCODE_ENTER) -> submitForm(binding)
                else -> false
              }
            }
          }

          addFieldListeners(addressBinding.etStreetAddress1, null) { it.isNotBlank() }
          addFieldListeners(addressBinding.etState, null) { it.isNotBlank() }
          addFieldListeners(addressBinding.etCity, null) { it.isNotBlank() }
          addFieldListeners(addressBinding.etZipCode, null) { it.isNotBlank() }

          // Store the entered address before leaving the screen or submitting
          stopCallbacks.add {
            val viewModel = activationViewModel()
            viewModel.currentAddressTextLine1 = addressBinding.etStreetAddress1.text.toString()
            viewModel.currentAddressTextLine2 = addressBinding.etStreetAddress2.text.toString()
            viewModel.currentAddressCity = addressBinding.etCity.text.toString()
            viewModel.currentAddressState = addressBinding.etState.text.toString()
            viewModel.zipCode = addressBinding.etZipCode.text.toString()
          }

          listOf(addressBinding.etStreetAddress1,
            addressBinding.etStreetAddress2,
            addressBinding.etState,
            addressBinding.etCity,
            addressBinding.etZipCode)
            .forEach { editText ->
              editTexts.add(editText)

              editText.doAfterTextChanged {
                binding.continueButton.isEnabled = allFieldsValid()
              }
            }
        }

        else -> {
          /*no-op*/
        }
      }
    }

    val continueButton = binding.continueButton
    if (isStartTransfer.value) {
      continueButton.setText(R.string.start_transfer_button_title)
    }

    // The help button is shown only when a button with the action "needHelp" is configured.
    currentScreen.buttons?.find { it.action == "needHelp" }?.let { needHelpButton ->
      val btn = binding.helpButton
      btn.text = needHelpButton.title
      btn.setOnClickListener(com.dradalin.chatsdk.views.chat.b_2(this, btn, currentScreen, 9))
      btn.visibility = View.VISIBLE
    }

    currentScreen.info?.takeIf(String::isNotEmpty)
      ?.let {
        layoutInflater.inflate(R.layout.layout_transfer_info, container)
        // Throws when the inflated layout lacks the label view, instead of failing later with a
        // null view.
        val infoLink = ViewBindings.findChildViewById<TextView>(container, R.id.tv_infom_label)
          ?: throw NullPointerException(
            "Missing required view with ID: ".plus(container.resources.getResourceName(R.id.tv_infom_label))
          )
        infoLink.text = currentScreen.info
      }

    // Set initial button state based on field validation
    continueButton.isEnabled = allFieldsValid()

    // Set up button click listeners
    continueButton.setOnClickListener {
      submitForm(binding)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // onStop runs before this, so the saved values are already stored when the callbacks, which
    // hold the destroyed views, are dropped.
    stopCallbacks.clear()
    validationChecks.clear()
    editTexts.clear()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume. When the current screen has an adobeName, that name is tracked as the
    // page state and set as the navigation destination label.
    activationViewModel().portInConfig
      ?.screens
      ?.getOrNull(getScreenIndex())
      ?.adobeName
      ?.let {
        adobeTracker().trackState(
          it,
          it,
          AnalyticsScreen.ActivationTransferCurrentNumber.pageType,
          AnalyticsScreen.ActivationTransferCurrentNumber.runState,
          adobeContextData.reduce { acc, map -> acc + map }
        )

        findNavController().currentDestination?.let { destination ->
          destination.label = it
        }
      }
  }

  override fun onStop() {
    super.onStop()
    // Saves the entered values whenever the screen stops, for example on back navigation, so
    // initView can prefill them later.
    stopCallbacks.forEach {
      it.invoke()
    }
  }

  fun getScreenIndex(): Int {
    return screenIndexLazy.value
  }

  /**
   * Null when the config is missing or the index is out of range.
   */
  fun getCurrentScreen(): PortInScreen? = activationViewModel().portInConfig?.screens
    ?.getOrNull(getScreenIndex())

  fun handleActivationError(
    binding: FragmentPortInDetailsBinding,
    criticalReject: CriticalReject?
  ) {
    /* enable the view for interaction */
    setFormEnabled(binding, false)
    /*check if existing subscriber reason code*/
    val rejectionCode = criticalReject?.eligibilityCheckFailure?.rejectionCode
    // Branches are tried in order. Example: rejection code 4005 with error code "03-0019" goes to
    // the account-exists screen and shows no alert. Codes 4004 through 4006 match, inclusive.
    when {
      rejectionCode != null && rejectionCode in 4004..4006 ->
        navigate(R.id.ACTION_DETAILS_TO_ACCOUNT_EXIST, null)

      criticalReject?.errorCode == "03-0019" ->
        showErrorAlert(
          binding,
          R.string.critical_reject_bank_errors_header,
          R.string.critical_reject_bank_errors_message
        )

      criticalReject?.errorCode == "03-0020" ->
        showErrorAlert(
          binding,
          R.string.critical_reject_general_errors_header,
          R.string.critical_reject_general_errors_message
        )

      // Checked only after both error-code cases; a non-empty reason opens the error dialog.
      !criticalReject?.reason.isNullOrEmpty() -> activationHost().navigateTo(R.id.TO_ERROR_DIALOG)

      else ->
        /* we do not have any criticalReject messages so show generic*/
        showMessage(
          getString(
            R.string.error_messages_request_error_something_wrong_with_request,
            (resourceProvider as DefaultResourceProvider).getSupportPhoneNumber()
          ),
          MessageType.ERROR
        )
    }
    // Reported after every branch, including the generic message.
    analyticsTracker.value.reportSystemFailure(SystemFailure.ACTIVATION_REQUEST_ERROR)
  }

  /**
   * Returns false with no side effects when invalid. Otherwise it tracks the tap, saves every
   * field, and then either starts the transfer or navigates. Example: from index 1 it opens the
   * next screen with index 2.
   */
  fun submitForm(binding: FragmentPortInDetailsBinding): Boolean {
    if (!allFieldsValid()) {
      return false
    }
    analyticsTracker.value.trackBasicCarrierSelection(
      binding.continueButton.text.toString(),
      getCurrentScreen()?.adobeName.orEmpty()
    )
    stopCallbacks.forEach {
      it.invoke()
    }
    if (isStartTransfer.value) {
      firebaseTracker.value.logButtonTap("Start Transfer", getCurrentScreen()?.adobeName.orEmpty())
      // Locks the inputs and shows the loading state before the request, and handleActivationError
      // unlocks them on failure.
      setFormEnabled(binding, true)
      binding.alertTooltip.root.setTextOrGone(transferInProgressMessage.value)
      // A retry ignores the subscription. A first attempt with no subscription gives null and goes
      // straight to error handling.
      val data: LiveData<*>? = if (isRetryingPortIn.value) {
        activationViewModel().retryPortInActivation()
      } else {
        val subscription = activationViewModel().subscription
        if (subscription != null) activationViewModel().startPortInActivation(subscription) else null
      }
      if (data != null) {
        val resultHandler = androidx.compose.foundation.gestures.m_2(26, this, binding)
        // Each value data emits is handed to resultHandler while the view lifecycle lasts.
        data.observe(viewLifecycleOwner, Observer<Any?> { resultHandler.invoke(it) })
      } else {
        handleActivationError(binding, null)
      }
    } else {
      navigate(R.id.ACTION_BASIC_INFO_TO_ACCOUNT_INFO, bundleOf("screenIndex" to getScreenIndex() + 1))
    }
    return true
  }

  fun showErrorAlert(
    binding: FragmentPortInDetailsBinding,
    titleResId: Int,
    descriptionResId: Int
  ) {
    // The header goes into the alert tooltip view, which is made visible, and the description is
    // shown as an error message.
    with(binding.alertTooltip.root) {
      setText(titleResId)
      visibility = View.VISIBLE
    }
    showMessageRes(
      descriptionResId,
      MessageType.ERROR,
      null
    )
  }

  /**
   * false restores editing and the plain "start transfer" label. Since that label is always set,
   * this is meant for the last screen.
   */
  fun setFormEnabled(binding: FragmentPortInDetailsBinding, isSubmitting: Boolean) {
    for (editText in editTexts) {
      editText.isEnabled = !isSubmitting
    }
    binding.helpButton.isEnabled = !isSubmitting
    binding.continueButton.setLoading(
      if (isSubmitting) R.string.start_transfer_button_loading_title else R.string.start_transfer_button_title,
      isSubmitting,
      R.color.button_progress_color
    )
    // The host's progress indicator mirrors the submitting state.
    activationHost().showProgress(isSubmitting)
  }

  /**
   * Checks if all fields pass their validation checks
   * @return true if the continue button should be enabled
   */
  fun allFieldsValid(): Boolean {
    return validationChecks.all { it.invoke() }
  }

  // Registers the validation check and the focus and text listeners of a field
  fun addFieldListeners(
    editText: TextInputEditText,
    tvLabel: TextView?,
    validator: (String) -> Boolean
  ) {
    // The check reads the text when it is called, not when it is registered, so allFieldsValid
    // always sees current input.
    validationChecks.add {
      validator(editText.text.toString())
    }

    // The focus listener and the text watcher get the same validator and label view, and the label
    // is null for address inputs.
    editText.onFocusChangeListener = FieldFocusChangeListener(this, validator, editText, tvLabel)

    editText.addTextChangedListener(FieldTextWatcher(this, validator, editText, tvLabel, 0))
  }
}
