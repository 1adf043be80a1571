/*
 * Runs a form where the user enters a cardholder name, a billing address and card details, then
 * adds the card through AddPaymentMethodViewModel. The view model keeps the form values across
 * view recreation. The fragment copies them back into the views in onViewStateRestored and
 * onStart, then wires watchers, listeners and flow collectors against the same binding. Six
 * per-field validity flags, each backed by a ValidityDelegate, are folded by updateInputsValid
 * into areInputsValid. addCard shares one add-card flow between a collector tied to the fragment's
 * view and one tied to the host activity, and saveAddressIfChanged pushes an edited address back
 * through the view model.
 */
package com.albebex.wireless.boostone.presentation.addpaymentmethod

import activationflow.ActivationCardCollector
import adapters.AddressSuggestionsAdapter
import analytics.Screen
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import callbacks.AddressClickCallback
import callbacks.FragmentCollector
import cards.CardType
import com.albebex.wireless.boostone.domain.model.address.Address
import com.albebex.wireless.boostone.presentation.util.setupToolbar
import com.albebex.wireless.boostone.ui.screens.activation.ActivationActivity
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import config.ActivationConfig
import databinding.AddPaymentMethodBinding
import extensions.prepareRoot
import extensions.setClickableSpans
import extensions.share
import extensions.viewLifecycleScope
import flowutils.collectWithLifecycle
import formatting.formatFullAddress
import java.util.ArrayList
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import listeners.ItemSelectedListener
import listeners.ViewCallback
import navigation.Navigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import paymentmethod.AddCardFlowBlock
import paymentmethod.AddCardResultCollector
import paymentmethod.AddPaymentMethodViewModel
import paymentmethod.AddressUpdateCollector
import paymentmethod.CardDetails
import paymentmethod.CardFieldTextWatcher
import paymentmethod.CvvInfoClickListener
import paymentmethod.DateSelectionHandler
import paymentmethod.DateSpinnerAdapter
import paymentmethod.EmitAddressUpdateResult
import paymentmethod.EventCollector
import paymentmethod.FieldFocusListener
import paymentmethod.FieldTextWatcher
import paymentmethod.FormClickListener
import paymentmethod.FormattingTextWatcher
import paymentmethod.HomeCardCollector
import paymentmethod.InputsValidDelegate
import paymentmethod.LinkClickHandler
import paymentmethod.LoadInitialDataJob
import paymentmethod.ObserveCardFormJob
import paymentmethod.SaveCardCheckedListener
import paymentmethod.SuggestionsCollector
import paymentmethod.UpdateAddressJob
import paymentmethod.ValidityDelegate
import states.CardStatus

class AddPaymentMethodFragment : Fragment(2131558589) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is non-null only while the view
     * exists; onStart and onViewStateRestored dereference it with !! and rely on that order.
     */
    var binding: AddPaymentMethodBinding? = null
    /**
     * Read from the IS_ACTIVATION_FLOW argument in onCreate. It decides which activity type
     * addCard casts the host to and whether the save-card checkbox can be hidden.
     */
    var isActivationFlow = false
    /**
     * True only while bindAddress is writing into the address inputs, and reset to false when it
     * returns.
     */
    var isUpdatingAddress = false
    var cardDetails: CardDetails? = null
    var items: ArrayList<Any?>? = null
    var adapter: AddressSuggestionsAdapter? = null

    val viewModel: AddPaymentMethodViewModel by viewModel()

    var isFirstNameValid: Boolean by ValidityDelegate(this, this, 0)
    var isLastNameValid: Boolean by ValidityDelegate(this, this, 1)
    var isAddressValid: Boolean by ValidityDelegate(this, this, 2)
    var isCardNumberValid: Boolean by ValidityDelegate(this, this, 3)
    var isCvvValid: Boolean by ValidityDelegate(this, this, 4)
    var isExpDateValid: Boolean by ValidityDelegate(this, this, 5)
    var areInputsValid: Boolean by InputsValidDelegate(this)

    /**
     * Marks the card as being added, then builds the add-card flow from the token. The flow is
     * passed through share in the view model's scope, so the fragment collector and the activity
     * collector below both receive the same result. That result outlives the fragment's view
     * because it lives in the view model's scope.
     */
    fun addCard(token: String) {
        viewModel.updateCardStatus(CardStatus.CARD_ADDING)
        val vm = viewModel
        val result = flow(AddCardFlowBlock(vm, token, null)).share(vm.viewModelScope)
        val owner = viewLifecycleOwner
        // This collector stops with the fragment's view lifecycle. The activity collectors
        // launched below keep running after the fragment's view goes away.
        owner.lifecycleScope.launch(block = AddCardResultCollector(result, owner, null, this))
        val currentActivity = activity
        // With no attached activity, only the fragment-side collector is started.
        if (currentActivity != null) {
            if (isActivationFlow) {
                // In the activation flow the host is assumed to be ActivationActivity; any other
                // host makes this cast throw ClassCastException.
                val activationActivity = currentActivity as ActivationActivity
                activationActivity.lifecycleScope.launch(
                    block = ActivationCardCollector(result, activationActivity, null, activationActivity)
                )
                return
            }
            // Outside the activation flow the host is assumed to be HomeActivity, with the same
            // cast failure for any other host.
            val homeActivity = currentActivity as HomeActivity
            homeActivity.lifecycleScope.launch(
                block = HomeCardCollector(result, homeActivity, null, this, homeActivity)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, or no such key, the flag stays false and the fragment behaves
        // as the home flow.
        isActivationFlow = arguments?.getBoolean("IS_ACTIVATION_FLOW") ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding views
        // that no longer exist.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val vm = viewModel
        vm.analyticsTracker.trackScreen(Screen.AddPaymentMethod, null)
    }

    /**
     * Runs after onViewStateRestored, so values restored from the view model here are written
     * after that method's listeners and watchers are attached.
     */
    override fun onStart() {
        super.onStart()
        val viewBinding = binding!!
        val address = viewModel.currentAddress
        if (address != null) {
            bindAddress(viewBinding, address)
            val vm = viewModel
            // The address flag is copied from the view model only when an address exists;
            // otherwise it keeps whatever value the delegate already holds.
            isAddressValid = vm.isAddressValid
        }
        // Empty card number or CVV strings leave the inputs untouched rather than writing blank
        // text.
        if (viewModel.cardNumber.length > 0) {
            val cardNumber = viewModel.cardNumber
            viewBinding.cardNumberInput.setText(cardNumber)
        }
        if (viewModel.cvv.length > 0) {
            val cvv = viewModel.cvv
            viewBinding.cvvInput.setText(cvv)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = AddPaymentMethodBinding.bind(view)
        binding = viewBinding
        setupToolbar(viewBinding.toolbar)
        viewBinding.root.prepareRoot()
        val activity = requireActivity()
        val navigator = KoinJavaComponent.get<Navigator>(Navigator::class.java)
        val termsText = viewBinding.termsText
        // The terms text gets its full string first, because setClickableSpans is then given two
        // link strings paired with click handlers 0 and 1.
        termsText.text = termsText.context.getString(2132017441)
        val firstLink = termsText.context.getString(2132017443)
        val firstLinkHandler = LinkClickHandler(activity, navigator, 0)
        val firstSpan = Pair(firstLink, firstLinkHandler)
        val secondLink = termsText.context.getString(2132017442)
        val secondLinkHandler = LinkClickHandler(activity, navigator, 1)
        val secondSpan = Pair(secondLink, secondLinkHandler)
        termsText.setClickableSpans(arrayOf(firstSpan, secondSpan), ViewCallback(termsText, 4))
        val vm = viewModel
        // Restores the entry panel after recreation when the view model recorded it as open.
        if (vm.isAddressEntryShown) {
            showCardEntryPanel(viewBinding)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val viewBinding = binding!!
        // The suggestions adapter is rebuilt each time the view state is restored and stored in
        // the field so other members can reach it.
        val suggestionsAdapter = AddressSuggestionsAdapter(AddressClickCallback(13, this, viewBinding))
        adapter = suggestionsAdapter
        val addressInput = viewBinding.addressInput
        addressInput.suggestionsList.adapter = suggestionsAdapter

        val saveCardCheckBox = viewBinding.saveCardCheckBox
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. In the activation flow the checkbox is
        // hidden only when ActivationConfig.isEnabled() is true; outside that flow it is always
        // shown.
        saveCardCheckBox.visibility = if (isActivationFlow) {
            if (ActivationConfig.isEnabled()) 8 else 0
        } else {
            0
        }
        // Set before SaveCardCheckedListener is attached at the end of this method, so restoring
        // the value triggers no listener call.
        saveCardCheckBox.isChecked = viewModel.isSaveCardChecked

        val firstNameInput = viewBinding.firstNameInput
        firstNameInput.setText(viewModel.firstName)
        val lastNameInput = viewBinding.lastNameInput
        lastNameInput.setText(viewModel.lastName)
        viewBinding.infoText.text = viewModel.infoText

        val firstNameViewModel = viewModel
        val firstName = firstNameViewModel.firstName
        // A null name counts as invalid; a non-null one is judged by the view model's
        // nameValidator.
        isFirstNameValid = if (firstName != null) firstNameViewModel.nameValidator.isValid(firstName) else false
        val lastNameViewModel = viewModel
        val lastName = lastNameViewModel.lastName
        isLastNameValid = if (lastName != null) lastNameViewModel.nameValidator.isValid(lastName) else false

        // Name watchers are added after the names are set above, so the restored text does not
        // reach them.
        firstNameInput.addTextChangedListener(FieldTextWatcher(this, 1))
        lastNameInput.addTextChangedListener(FieldTextWatcher(this, 2))

        addressInput.addressLineInput.isEnabled = true
        val apartmentInput = addressInput.apartmentInput
        apartmentInput.isEnabled = true
        val addressLayout = addressInput.addressLayout
        // The address field's end icon starts hidden; its click handler is registered anyway.
        addressLayout.isEndIconVisible = false
        addressLayout.setEndIconOnClickListener(FormClickListener(2, viewBinding, this))
        val addressLineInput = addressInput.addressLineInput
        addressLineInput.onFocusChangeListener = FieldFocusListener(viewBinding, this)
        // The address formatter's tracker starts with no value, while the card-number one below
        // starts as an empty string.
        val lastAddressText = Ref.ObjectRef<String>()
        addressLineInput.addTextChangedListener(FormattingTextWatcher(lastAddressText, this, viewBinding))
        apartmentInput.addTextChangedListener(FieldTextWatcher(this, 0))

        val cardNumberFocusListener = FieldFocusListener(2, viewBinding, this)
        val cardNumberInput = viewBinding.cardNumberInput
        cardNumberInput.onFocusChangeListener = cardNumberFocusListener
        cardNumberInput.addTextChangedListener(CardFieldTextWatcher(0, viewBinding, this))
        val previousCardNumber = Ref.ObjectRef<String>()
        previousCardNumber.element = ""
        cardNumberInput.addTextChangedListener(FormattingTextWatcher(previousCardNumber, viewBinding, this))

        val months = requireContext().resources.getStringArray(2130903043)
        val context = requireContext()
        val monthAdapter = DateSpinnerAdapter(context, months, 2132017712)
        monthAdapter.setDropDownViewResource(2131558813)
        val monthSpinner = viewBinding.monthSpinner
        monthSpinner.adapter = monthAdapter
        val onMonthSelected = DateSelectionHandler(this, months, 0)
        monthSpinner.onItemSelectedListener = ItemSelectedListener(1, onMonthSelected)

        // The year spinner offers the current year and the eleven following ones
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // For a current year Y the list holds Y through Y+11, twelve entries.
        val years = Array(12) { (currentYear + it).toString() }
        val yearContext = requireContext()
        val yearAdapter = DateSpinnerAdapter(yearContext, years, 2132017714)
        yearAdapter.setDropDownViewResource(2131558813)
        val yearSpinner = viewBinding.yearSpinner
        yearSpinner.adapter = yearAdapter
        val onYearSelected = DateSelectionHandler(this, years, 1)
        yearSpinner.onItemSelectedListener = ItemSelectedListener(1, onYearSelected)

        // Stored expiry month and year are restored only when non-empty. A position outside the
        // adapter's range is skipped, so a stored value missing from the list leaves the spinner
        // at its default.
        if (viewModel.expiryMonth.length > 0) {
            val position = monthAdapter.getPosition(viewModel.expiryMonth)
            if (position >= 0 && position < monthAdapter.count) {
                monthSpinner.setSelection(position)
            }
        }
        if (viewModel.expiryYear.length > 0) {
            val position = yearAdapter.getPosition(viewModel.expiryYear)
            if (position >= 0 && position < yearAdapter.count) {
                yearSpinner.setSelection(position)
            }
        }

        val cvvFocusListener = FieldFocusListener(1, viewBinding, this)
        val cvvInput = viewBinding.cvvInput
        cvvInput.onFocusChangeListener = cvvFocusListener
        cvvInput.addTextChangedListener(CardFieldTextWatcher(1, viewBinding, this))
        // The CVV length cap is fixed when the view is restored: 4 digits when the view model's
        // card type is AMEX at that moment, otherwise 3.
        val cvvRequiredDigits = if (viewModel.cardType == CardType.AMEX) 4 else 3
        cvvInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(cvvRequiredDigits))
        val cvvInfoClickListener = CvvInfoClickListener(0)
        viewBinding.cvvLayout.setEndIconOnClickListener(cvvInfoClickListener)

        // Starts ObserveCardFormJob in the view's lifecycle scope, so it is cancelled when the
        // view is destroyed.
        viewLifecycleScope().launch(block = ObserveCardFormJob(this, viewBinding, null))

        val dataViewModel = viewModel
        // The suggestion data, status and event flows are all obtained from the view model but
        // collected against the view lifecycle owner, which ties delivery to the current view.
        val dataFlow = dataViewModel.dataUseCase.repository.observe(dataViewModel.viewModelScope)
        dataFlow.collectWithLifecycle(viewLifecycleOwner, SuggestionsCollector(viewBinding, this))

        val statusViewModel = viewModel
        val statusFlow = statusViewModel.statusObserver.observe(statusViewModel.viewModelScope)
        statusFlow.collectWithLifecycle(viewLifecycleOwner, FragmentCollector(this, 3))

        val events = viewModel.events
        events.collectWithLifecycle(viewLifecycleOwner, EventCollector(1, viewBinding, this))

        val loadViewModel = viewModel
        // Initial data is loaded in the view model's scope, after the collectors above are
        // registered.
        loadViewModel.viewModelScope.launch(block = LoadInitialDataJob(loadViewModel, null))

        // The checkbox and button listeners are attached last, after every restored value has been
        // written.
        saveCardCheckBox.setOnCheckedChangeListener(SaveCardCheckedListener(this, 0))
        viewBinding.addCardButton.setOnClickListener(FormClickListener(0, viewBinding, this))
        viewBinding.editAddressText.setOnClickListener(FormClickListener(1, viewBinding, this))
    }

    /**
     * Despite its name, this opens the address entry layout and hides the summary layout. It also
     * records in the view model that entry is showing, which onViewCreated reads after recreation.
     */
    fun showCardEntryPanel(binding: AddPaymentMethodBinding) {
        viewModel.isAddressEntryShown = true
        binding.addressSummaryLayout.visibility = 8
        binding.addressEntryLayout.visibility = 0
    }

    /**
     * With street, city and state all present, fills both the editable inputs and the summary
     * lines. Otherwise it clears the inputs and opens the entry panel.
     */
    fun bindAddress(binding: AddPaymentMethodBinding, address: Address?) {
        isUpdatingAddress = true
        val street = address?.streetAddress
        val apartment = address?.apartment
        val city = address?.city
        val state = address?.state
        if (street != null && city != null && state != null) {
            // address!! cannot fail here because a non-null street implies a non-null address.
            val fullAddress = formatFullAddress(street, city, state, address!!.zipCode)
            binding.addressInput.addressLineInput.setText(fullAddress)
            binding.addressInput.apartmentInput.setText(apartment)
            val firstLineText = binding.addressLine1Text
            val secondLineText = binding.addressLine2Text
            // Example: street "1 Main St", apartment "4B", city "Springfield", state "IL" and zip
            // "62701" give line one "1 Main St 4B" and line two "Springfield, IL 62701". With no
            // apartment, line one holds the full formatted address and line two is hidden.
            if (apartment != null && apartment.length != 0) {
                firstLineText.text = "$street $apartment"
                secondLineText.text = "$city, $state ${address.zipCode}"
                secondLineText.visibility = 0
                // Align the edit link with the second address line
                val constraintSet = ConstraintSet()
                val summaryLayout = binding.addressSummaryLayout
                constraintSet.clone(summaryLayout)
                // The two raw view ids are attached baseline to baseline in a cloned
                // ConstraintSet, which is then applied back to the summary layout.
                constraintSet.connect(2131362139, ConstraintSet.BASELINE, 2131361913, ConstraintSet.BASELINE)
                constraintSet.applyTo(summaryLayout)
            } else {
                firstLineText.text = fullAddress
                secondLineText.visibility = 8
            }
            binding.editAddressText.visibility = 0
        } else {
            binding.addressInput.addressLineInput.text?.clear()
            binding.addressInput.apartmentInput.text?.clear()
            showCardEntryPanel(binding)
        }
        isUpdatingAddress = false
    }

    companion object {
        @JvmStatic
        fun saveAddressIfChanged(fragment: AddPaymentMethodFragment) {
            val address = fragment.viewModel.currentAddress
            if (address != null) {
                val vm = fragment.viewModel
                val savedAddress = vm.savedAddress
                val currentAddress = vm.currentAddress
                if (savedAddress != null && currentAddress != null && !savedAddress.matches(currentAddress)) {
                    val previousAddress = fragment.viewModel.savedAddress
                    // The edited address keeps the saved address's id, so the update refers to the
                    // existing record.
                    val updatedAddress = address.copy(addressId = previousAddress?.addressId)
                    fragment.viewModel.addressCache.clear()
                    val activity = fragment.requireActivity()
                    val updateViewModel = fragment.viewModel
                    // replay = 1 keeps the update result for the collector below even if it
                    // subscribes after the job emits.
                    val result = MutableSharedFlow<Any?>(replay = 1)
                    val emitter = EmitAddressUpdateResult(result, null)
                    updateViewModel.viewModelScope.launch(
                        block = UpdateAddressJob(result, emitter, null, updateViewModel, updatedAddress)
                    )
                    // The result is collected in the activity's lifecycle scope rather than the
                    // fragment's, so it is still handled if the fragment's view is gone.
                    activity.lifecycleScope.launch(
                        block = AddressUpdateCollector(result, activity, null, fragment, updatedAddress, activity)
                    )
                }
            }
        }

        @JvmStatic
        fun updateInputsValid(fragment: AddPaymentMethodFragment) {
            // The combined flag is true only when all six field flags are true. For example, a
            // valid form with an expiry date still unset gives false.
            fragment.areInputsValid = fragment.isFirstNameValid &&
                fragment.isLastNameValid &&
                fragment.isAddressValid &&
                fragment.isCardNumberValid &&
                fragment.isExpDateValid &&
                fragment.isCvvValid
        }
    }
}
