/*
 * Collects a cardholder's name, billing address, card number, expiry and CVV and submits them as a
 * new payment method, either inside the activation flow or from the home screen. onCreate reads
 * the flow flag. onViewCreated binds the view and wires the terms links. onViewStateRestored
 * restores form values from the view model, attaches the watchers and listeners, and starts the
 * flows and coroutines that feed the form. Six validity flags are combined into areInputsValid by
 * updateInputsValid. addPaymentMethod builds the request from view-model values and the lateinit
 * cardFlexToken, so that token must be assigned before it runs.
 */
package com.albebex.wireless.boostone.ui.screens.addpaymentmethod

import activation.ActivationResultCallback
import analytics.AnalyticsTracker
import adapter.AddressSuggestionAdapter
import addpayment.AddPaymentViewModel
import addpayment.AddressClickListener
import addpayment.AddressUpdateObserver
import addpayment.CardDataCollector
import addpayment.CardFieldTextWatcher
import addpayment.FieldFocusListener
import addpayment.FieldTextWatcher
import addpayment.FlexSessionLoader
import addpayment.FormattingTextWatcher
import addpayment.HintSpinnerAdapter
import addpayment.LinkClickHandler
import addpayment.PaymentState
import addpayment.PaymentStateObserver
import addpayment.SpinnerItemSelectedListener
import addpayment.SpinnerSelectionHandler
import addpayment.ValidityDelegate
import addpayment.formatAddress
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.compose.ui.platform.ActionCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.datastore.preferences.protobuf.PendingOperation
import androidx.fragment.app.Fragment
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.RecyclerView
import callback.SuggestionsCallback
import card.CardType
import collectors.CapturingCollector
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.domain.model.address.Address
import com.albebex.wireless.boostone.ui.screens.activation.ActivationActivity
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.ui.setupToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import config.AppConfig
import config.FeatureFlags
import config.RemoteConfigHolder
import databinding.FragmentAddPaymentBinding
import delegate.InputsValidDelegate
import extensions.makeLinks
import extensions.showErrorDialog
import extensions.uiScope
import flows.collectIn
import handler.FragmentCallback
import info.InfoIconClickListener
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import listeners.SubmitClickListener
import managers.DataRefresher
import observer.LiveDataObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import payment.BillingAddress
import payment.BillingInfo
import payment.CardDetails
import payment.FlexSession
import sdk.PaymentSdk
import toggles.SaveCardCheckedListener
import tracking.ScreenName
import utils.DateParser

/**
 * The layout id passed to the Fragment constructor makes the framework inflate the view, so
 * onViewCreated only binds to it.
 */
class AddPaymentMethodFragment : Fragment(R.layout.fragment_add_payment) {

    companion object {
        @JvmStatic
        suspend fun handleSessionResult(fragment: AddPaymentMethodFragment, session: FlexSession?) {
            // A non-null session is stored for later use and moves the state to INITIALIZED; a
            // null session moves it to TECHNICAL_ERROR.
            if (session != null) {
                fragment.flexSession = session
                fragment.setPaymentState(PaymentState.INITIALIZED)
            } else {
                fragment.setPaymentState(PaymentState.TECHNICAL_ERROR)
                // withStarted suspends until the fragment's lifecycle is at least STARTED, so the
                // error dialog, which finishes the screen when dismissed, is never shown to a
                // stopped fragment.
                fragment.withStarted {
                    val message = fragment.getString(2132017739)
                    fragment.showErrorDialog(message = "$message Code 9-0.", shouldFinish = true)
                }
            }
        }

        @JvmStatic
        fun updateInputsValid(fragment: AddPaymentMethodFragment) {
            // The result is true only when all six flags are true; for example, valid names,
            // address, card and expiry with an invalid CVV give false.
            fragment.areInputsValid = fragment.isFirstNameValid &&
                fragment.isLastNameValid &&
                fragment.isAddressValid &&
                fragment.isCardNumberValid &&
                fragment.isExpDateValid &&
                fragment.isCvvValid
        }

        @JvmStatic
        fun validateExpDate(fragment: AddPaymentMethodFragment) {
            // If either month or year is still empty, the method returns early and isExpDateValid
            // keeps whatever value it had before.
            if (fragment.viewModel.expMonth.length == 0 || fragment.viewModel.expYear.length == 0) return
            val viewModel = fragment.viewModel
            // Month and year are joined as "month/year" and parsed with the shared expiry format;
            // a parse result of null makes the date invalid.
            val parsed = DateParser.parse(DateParser.expiryFormat, "${viewModel.expMonth}/${viewModel.expYear}")
            // The card stays valid through the whole expiry month
            val isFuture = if (parsed != null) {
                val now = Calendar.getInstance()
                val selected = Calendar.getInstance().apply { time = parsed }
                val sy = selected.get(Calendar.YEAR)
                val cy = now.get(Calendar.YEAR)
                val sm = selected.get(Calendar.MONTH)
                val cm = now.get(Calendar.MONTH)
                // Both months come from Calendar.MONTH, so they are compared on the same basis. If
                // today is year Y month 5, then Y month 5 passes through sm >= cm, Y month 4
                // fails, and Y+1 month 0 passes on the year alone.
                sy > cy || (sy == cy && sm >= cm)
            } else false
            fragment.isExpDateValid = isFuture
        }
    }

    val analyticsTracker: AnalyticsTracker by inject()
    val featureFlags: FeatureFlags by inject()
    val dataRefresher: DataRefresher by inject()
    val viewModel: AddPaymentViewModel by viewModel()
    val paymentsSdk: PaymentSdk = PaymentSdk.getInstance()
    /**
     * matches() checks the whole string: at least two characters, all ASCII letters, apostrophes,
     * hyphens or periods. "O'Neil" passes; "Mary Ann" fails because of the space.
     */
    val nameValidator = Regex("^[a-zA-Z'\\-.]{2,}$")
    /**
     * Written only through setPaymentState; as a StateFlow, it does not emit again when a value
     * equal to the current one is set.
     */
    val paymentState = MutableStateFlow(PaymentState.INITIAL)
    var cardType: CardType = CardType.UNKNOWN
    /**
     * Each of the six flags has its own delegate with a distinct index from 0 to 5;
     * updateInputsValid reads all six.
     */
    var isFirstNameValid: Boolean by ValidityDelegate(this, this, 0)
    var isLastNameValid: Boolean by ValidityDelegate(this, this, 1)
    var isAddressValid: Boolean by ValidityDelegate(this, this, 2)
    var isCardNumberValid: Boolean by ValidityDelegate(this, this, 3)
    var isCvvValid: Boolean by ValidityDelegate(this, this, 4)
    var isExpDateValid: Boolean by ValidityDelegate(this, this, 5)
    var areInputsValid: Boolean by InputsValidDelegate(this)

    /**
     * Set in onViewCreated and cleared in onDestroyView; onStart and onViewStateRestored
     * dereference it with !!, so they rely on the view existing.
     */
    var binding: FragmentAddPaymentBinding? = null
    var isActivationFlow: Boolean = false
    var pendingMessage: String? = null
    var flexSession: FlexSession? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which
     * addPaymentMethod would hit.
     */
    lateinit var cardFlexToken: String
    var savedAddress: Address? = null
    var isSettingAddress = false
    var pendingJob: PendingOperation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or with the key absent, the screen behaves as the home flow.
        isActivationFlow = arguments?.getBoolean("IS_ACTIVATION_FLOW") ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps destroyed views from being held while the fragment instance
        // itself lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen(ScreenName.AddPaymentMethod, null)
    }

    override fun onStart() {
        super.onStart()
        val binding = this.binding!!
        val address = viewModel.address
        // onStart runs after onViewStateRestored, so these setText calls reach the watchers
        // already attached there. Address validity is copied from the view model rather than
        // recomputed.
        if (address != null) {
            fillAddress(binding, address)
            isAddressValid = viewModel.isAddressValid
        }
        if (viewModel.cardNumber.isNotEmpty()) binding.cardNumberEditText.setText(viewModel.cardNumber)
        if (viewModel.cvv.isNotEmpty()) binding.cvvEditText.setText(viewModel.cvv)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentAddPaymentBinding.bind(view)
        this.binding = binding

        setupToolbar(binding.toolbar)
        DateParser.setupRootView(binding.root)

        val activity = requireActivity()
        val remoteConfig = KoinJavaComponent.get<RemoteConfigHolder>(RemoteConfigHolder::class.java)
        val termsText = binding.termsText
        termsText.text = termsText.context.getString(R.string.security_code_description)
        val info = termsText.context.getString(R.string.view_dish_plus_credit_card)
        // Each pair couples a substring of the terms text with a click handler; the handlers
        // differ only by index, 0 and 1.
        val infoLink = info to LinkClickHandler(activity, remoteConfig, 0)
        val secondInfo = termsText.context.getString(2132017435)
        val secondLink = secondInfo to LinkClickHandler(activity, remoteConfig, 1)
        termsText.makeLinks(arrayOf(infoLink, secondLink), ActionCallback(termsText, 5))

        // The expanded-address choice lives in the view model, so the form reopens after the view
        // is recreated.
        if (viewModel.isAddressFormVisible) showAddressFields(binding)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        var hideSaveCard = false
        super.onViewStateRestored(savedInstanceState)
        val binding = this.binding!!
        binding.firstNameEditText.setText(viewModel.firstName)
        binding.lastNameEditText.setText(viewModel.lastName)
        binding.infoText.text = viewModel.infoText

        // Restored names are validated directly because the text watchers are attached only
        // afterwards; a null name counts as invalid.
        isFirstNameValid = viewModel.firstName?.let { nameValidator.matches(it) } ?: false
        isLastNameValid = viewModel.lastName?.let { nameValidator.matches(it) } ?: false

        // The watchers are added after the restoring setText calls, so restoring the text does not
        // trigger them.
        binding.firstNameEditText.addTextChangedListener(FieldTextWatcher(this, 1))
        binding.lastNameEditText.addTextChangedListener(FieldTextWatcher(this, 2))

        val includedAddress = binding.addressInput
        (includedAddress.addressEditText as TextInputEditText).isEnabled = true
        val addressLine2Field = includedAddress.addressLine2EditText as TextInputEditText
        addressLine2Field.isEnabled = true
        val textInputLayout = includedAddress.addressInputLayout as TextInputLayout
        textInputLayout.isEndIconVisible = false
        textInputLayout.setEndIconOnClickListener(AddressClickListener(1, binding, this))
        val addressField = includedAddress.addressEditText as TextInputEditText
        addressField.onFocusChangeListener = FieldFocusListener(binding, this)
        // Each FormattingTextWatcher gets its own holder: the address holder starts with a null
        // element, and the card holder starts empty.
        val ref = Ref.ObjectRef<CharSequence>()
        addressField.addTextChangedListener(FormattingTextWatcher(ref, this, binding))
        addressLine2Field.addTextChangedListener(FieldTextWatcher(this, 0))

        binding.cardNumberEditText.onFocusChangeListener = FieldFocusListener(0, binding, this)
        binding.cardNumberEditText.addTextChangedListener(CardFieldTextWatcher(0, binding, this))
        val ref2 = Ref.ObjectRef<CharSequence>()
        ref2.element = ""
        // The card field has two watchers, which the TextView calls in the order they were added:
        // CardFieldTextWatcher, then the formatter.
        binding.cardNumberEditText.addTextChangedListener(FormattingTextWatcher(ref2, binding, this))

        val months = requireContext().resources.getStringArray(R.array.months)
        val monthAdapter = HintSpinnerAdapter(requireContext(), months, R.string.exp_month_description)
        monthAdapter.setDropDownViewResource(R.layout.spinner_menu_item)
        binding.expMonthSpinner.adapter = monthAdapter
        binding.expMonthSpinner.onItemSelectedListener =
            SpinnerItemSelectedListener(SpinnerSelectionHandler(this, months, 0))
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Twelve years, starting with the current one: Y through Y+11.
        val years = Array(12) { (currentYear + it).toString() }
        val yearAdapter = HintSpinnerAdapter(requireContext(), years, R.string.exp_year_description)
        yearAdapter.setDropDownViewResource(R.layout.spinner_menu_item)
        binding.expYearSpinner.adapter = yearAdapter
        binding.expYearSpinner.onItemSelectedListener =
            SpinnerItemSelectedListener(SpinnerSelectionHandler(this, years, 1))
        if (viewModel.expMonth.isNotEmpty()) {
            val month = viewModel.expMonth
            // getPosition returns -1 for a value not in the adapter. For example, a stored year
            // that is now in the past leaves the spinner on its default item instead of selecting
            // an out-of-range position.
            monthAdapter.getPosition(month).takeIf { it >= 0 && it < monthAdapter.count }
                ?.let { binding.expMonthSpinner.setSelection(it) }
        }
        if (viewModel.expYear.isNotEmpty()) {
            val year = viewModel.expYear
            yearAdapter.getPosition(year).takeIf { it >= 0 && it < yearAdapter.count }
                ?.let { binding.expYearSpinner.setSelection(it) }
        }

        binding.cvvEditText.onFocusChangeListener = FieldFocusListener(1, binding, this)
        binding.cvvEditText.addTextChangedListener(CardFieldTextWatcher(1, binding, this))
        // The limit is chosen from cardType at this moment: 4 digits for AMEX, 3 otherwise. With
        // the initial UNKNOWN type, the limit is 3.
        val maxLen = if (isAmex()) 4 else 3
        binding.cvvEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLen))

        binding.cvvInputLayout.setEndIconOnClickListener(InfoIconClickListener(2))

        // The coroutines run in uiScope, while the two flows are collected against
        // viewLifecycleOwner and stop with the view.
        uiScope.launch(block = PaymentStateObserver(this, binding, null))
        viewModel.cardFormFlow().collectIn(viewLifecycleOwner, CardDataCollector(binding, this))
        uiScope.launch(block = FlexSessionLoader(this, null))
        // The same holder is passed to the account collector and to the submit listener, which is
        // how the latest account value reaches the submit action.
        val accountRef = Ref.ObjectRef<Any>()
        viewModel.accountFlow().collectIn(viewLifecycleOwner, CapturingCollector(accountRef, 2))

        val combinedAdapter = AddressSuggestionAdapter(FragmentCallback(2, this, binding))
        (includedAddress.suggestionsRecyclerView as RecyclerView).adapter = combinedAdapter
        viewModel.addressSuggestions.observe(
            viewLifecycleOwner,
            LiveDataObserver(7, SuggestionsCallback(this, binding, combinedAdapter, 7))
        )

        val savedPaymentState = viewModel.saveCard
        val consentCheckbox = binding.saveCardCheckbox
        // The checkbox is set from the view model before its listener is attached, so restoring
        // the value does not fire the listener.
        consentCheckbox.isChecked = savedPaymentState
        consentCheckbox.setOnCheckedChangeListener(SaveCardCheckedListener(this, 1))
        val submitAction = SubmitClickListener(binding, this, accountRef, 10)
        binding.continueButton.setOnClickListener(submitAction)
        val editAddressAction = AddressClickListener(0, binding, this)
        binding.editAddressButton.setOnClickListener(editAddressAction)
        // The save-card option is hidden only in the activation flow and only when the app config
        // asks for it; in every other case it stays visible.
        if (isActivationFlow && AppConfig.shouldHideSaveCardOption()) {
            hideSaveCard = true
        }
        consentCheckbox.visibility = if (!hideSaveCard) View.VISIBLE else View.GONE
    }

    fun addPaymentMethod(paymentToken: String) {
        // The view model's address takes priority; savedAddress is the fallback. Only the zip code
        // goes into the billing info.
        val address = viewModel.address ?: savedAddress
        val zipCode = address?.zipCode ?: "null"
        val billingInfo = BillingInfo(BillingAddress(zipCode))
        val request = CardDetails(viewModel.cardNumber, viewModel.expMonth, viewModel.expYear, viewModel.cvv, cardType.code)
        // CARD_ADDING is set before addCard is called.
        setPaymentState(PaymentState.CARD_ADDING)
        val result = viewModel.addCard(request, cardFlexToken, billingInfo, paymentToken, viewModel.saveCard)
        // The result is observed twice: once by the fragment and once by the host activity. Each
        // cast assumes the host matches isActivationFlow and throws ClassCastException otherwise.
        result.observe(viewLifecycleOwner, LiveDataObserver(7, ActionCallback(this, 4)))
        val hostActivity = activity
        if (hostActivity != null) {
            if (isActivationFlow) {
                val activationActivity = hostActivity as ActivationActivity
                result.observe(activationActivity, LiveDataObserver(6, ActivationResultCallback(activationActivity, 0)))
            } else {
                val homeActivity = hostActivity as HomeActivity
                result.observe(homeActivity, LiveDataObserver(7, FragmentCallback(1, this, homeActivity)))
            }
        }
        val newAddress = viewModel.address
        if (newAddress != null) {
            val currentSaved = savedAddress
            val otherAddress = viewModel.address
            // The address is updated only when both a saved and a current address exist and
            // isSameAs reports a difference. The edited copy keeps the saved address's id.
            if (currentSaved != null && otherAddress != null && !currentSaved.isSameAs(otherAddress)) {
                val editedAddress = newAddress.copy(id = savedAddress?.id)
                dataRefresher.refresh()
                val fragmentActivity = requireActivity()
                val updateResult = viewModel.updateAddress(editedAddress)
                val previousAddress = savedAddress
                // savedAddress is replaced before the update finishes; the previous value goes to
                // the observer.
                savedAddress = editedAddress
                updateResult.observe(
                    fragmentActivity,
                    LiveDataObserver(7, AddressUpdateObserver(this, fragmentActivity, previousAddress))
                )
            }
        }
    }

    fun showAddressFields(binding: FragmentAddPaymentBinding) {
        // Storing the flag in the view model lets onViewCreated reopen the form after recreation.
        viewModel.isAddressFormVisible = true
        binding.addressSummaryLayout.visibility = View.GONE
        binding.addressFormLayout.visibility = View.VISIBLE
    }

    fun isAmex(): Boolean = cardType == CardType.AMEX

    fun fillAddress(binding: FragmentAddPaymentBinding, address: Address?) {
        // The flag is true only while this method writes to the address fields, and it is reset at
        // the end.
        isSettingAddress = true
        val street = address?.addressLine1
        val unit = address?.addressLine2
        val city = address?.city
        val state = address?.state
        // Street, city and state are all required; the zip may be null and is passed through as
        // is. If any of the three is missing, both fields are cleared and the editable form is
        // shown instead of the summary.
        if (street != null && city != null && state != null) {
            val addressBlock = formatAddress(street, city, state, address?.zipCode)
            (binding.addressInput.addressEditText as TextInputEditText).setText(addressBlock)
            (binding.addressInput.addressLine2EditText as TextInputEditText).setText(unit)
            val firstLine = binding.addressLine1Text
            val secondLine = binding.addressLine2Text
            // With no unit, the formatted block fills the first summary line and the second line
            // is hidden. With a unit, line one is "street unit" and line two is "city, state zip".
            if (unit.isNullOrEmpty()) {
                firstLine.text = addressBlock
                secondLine.visibility = View.GONE
            } else {
                firstLine.text = "$street $unit"
                secondLine.text = "$city, $state ${address?.zipCode}"
                secondLine.visibility = View.VISIBLE
                // Place the edit button below the second address line
                val constraintSet = ConstraintSet()
                val summaryLayout = binding.addressSummaryLayout
                constraintSet.clone(summaryLayout)
                constraintSet.connect(
                    binding.editAddressButton.id, ConstraintSet.TOP,
                    secondLine.id, ConstraintSet.BOTTOM
                )
                // applyTo replaces the summary layout's constraints with the cloned set plus the
                // new top link.
                constraintSet.applyTo(summaryLayout)
            }
            binding.editAddressButton.visibility = View.VISIBLE
        } else {
            (binding.addressInput.addressEditText as TextInputEditText).text?.clear()
            (binding.addressInput.addressLine2EditText as TextInputEditText).text?.clear()
            showAddressFields(binding)
        }
        isSettingAddress = false
    }

    fun setPaymentState(state: PaymentState) {
        // This is the single writer of paymentState used across the fragment.
        paymentState.value = state
    }
}
