/*
 * Lets the user view and edit a billing address. On view creation it wires back handling, address
 * suggestions, text watchers and the save button to BillingAddressViewModel. It loads the first
 * stored address into the inputs and keeps it in address as the baseline for detecting changes.
 * editingState is the shared flag: the line-one end icon sets it, toggleEditMode clears it or
 * navigates back, and its collector mirrors it into isEditing and the inputs' enabled state.
 */
package com.albebex.wireless.app_infinite.ui.screens.billingaddress

import adapters.AddressSuggestionsAdapter
import analytics.AnalyticsScreen
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import bindings.BillingAddressBinding
import callbacks.ValidityCallback
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.app_infinite.ui.setupTopBar
import com.albebex.wireless.model.Address
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import helpers.DateParser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import repositories.AddressRepository

class BillingAddressFragment : Fragment(R.layout.screen_billing_address) {
    var isEditing = false
    var isFillingFields = false
    private val analytics: ValidityCallback by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ValidityCallback>() }
    private val addressViewModel: AddressRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<AddressRepository>() }
    private val viewModel: BillingAddressViewModel by viewModel()
    /**
     * Null until the repository delivers an address, and while it is null the save button state is
     * never recalculated.
     */
    var address: Address? = null

    val editingState = MutableStateFlow(false)

    companion object {
        const val DEFAULT_ID = 0

        fun updateSaveButton(
            binding: BillingAddressBinding,
            address: Address
        ) {
            val line1 = binding.addressLine1Input.text.toString()
            val city = binding.cityInput.text.toString()
            val state = binding.stateInput.text.toString()
            val zip = binding.zipInput.text.toString()
            val line2 = binding.addressLine2Input.text.toString()

            // Line two is optional, so only the other four inputs must be non-blank.
            val isComplete = !line1.isBlank() && !city.isBlank()
                    && !state.isBlank() && !zip.isBlank()

            // Any of the five fields differing from the loaded address makes the form dirty, and
            // retyping the original text makes it clean again.
            val isDirty = line1 != address.line1 ||
                    line2 != address.line2 ||
                    city != address.city ||
                    state != address.state ||
                    zip != address.zip

            // Both must hold, so a complete but unedited form, or an edited form with a blank
            // city, leaves Save disabled.
            binding.saveButton.isEnabled = isComplete && isDirty
        }

        fun setFieldsEnabled(
            binding: BillingAddressBinding,
            enabled: Boolean
        ) {
            binding.addressLine1Input.isEnabled = enabled
            binding.addressLine2Input.isEnabled = enabled
        }
    }

    fun fillAddressFields(
        binding: BillingAddressBinding,
        address: Address
    ) {
        // The flag lets the line-one watcher, which setText runs synchronously, skip searching for
        // text being filled in, so it is cleared only after the last setText.
        isFillingFields = true

        binding.addressLine1Input.setText(address.line1)
        binding.addressLine2Input.setText(address.line2)
        binding.cityInput.setText(address.city)
        binding.stateInput.setText(address.state)
        binding.zipInput.setText(address.zip)
        isFillingFields = false
    }

    // Leaves edit mode if it is active, otherwise closes the screen
    fun toggleEditMode() {
        if (!editingState.value) {
            DateParser.navigateBack(this, true)
        } else {
            editingState.value = false
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.trackScreen(
            AnalyticsScreen.BillingAddress,
            null
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val binding = BillingAddressBinding.bind(view)

        // The top-bar action, the back button and the system back callback all route through
        // toggleEditMode, so a first press leaves edit mode and a second one navigates back.
        setupTopBar(
            binding.topBar,
            actions = listOf(
                Pair(R.drawable.arrow_back, { toggleEditMode() })
            )
        )

        binding.topBar.backButton.setOnClickListener {
            toggleEditMode()
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            toggleEditMode()
        }

        binding.addressLine1Layout.setEndIconOnClickListener {
            editingState.value = true
        }

        // Picking a suggestion fills all five inputs, and because fillAddressFields raises
        // isFillingFields, this does not start a new search.
        val billingShippingAdapter = AddressSuggestionsAdapter(
            emptyList()
        ) { selected ->
            fillAddressFields(binding, selected)
        }
        binding.addressList.adapter = billingShippingAdapter

        viewModel.suggestions.observe(viewLifecycleOwner) { suggestions ->
            billingShippingAdapter.update(suggestions)
            binding.addressList.isVisible = suggestions.isNotEmpty()
        }

        // Holds the last searched text so that a watcher call with unchanged text triggers no
        // second search.
        var lastQuery: String? = null

        binding.addressLine1Input.doAfterTextChanged { text ->
            val query = text.toString()
            if (!isFillingFields && query != lastQuery) {
                lastQuery = query
                viewModel.searchAddresses(query)
            }
        }
        // This second watcher ignores isFillingFields, so a programmatic fill also recomputes the
        // save button once address is set.
        binding.addressLine1Input.doAfterTextChanged {
            address?.let { updateSaveButton(binding, it) }
        }
        binding.addressLine2Input.doAfterTextChanged {
            address?.let { updateSaveButton(binding, it) }
        }


        binding.saveButton.setOnClickListener {
            viewModel.saveAddress(
                billingAddressInput = binding.addressLine1Input.text.toString(),
                addressLine2 = binding.addressLine2Input.text.toString(),
                billingCity = binding.cityInput.text.toString(),
                billingState = binding.stateInput.text.toString(),
                billingZip = binding.zipInput.text.toString()
            )
        }

        // Only the first address is used, and a null or empty data list leaves the fields and
        // address unchanged.
        viewModel.repository.getAddresses().observe(viewLifecycleOwner) { result ->
            result.data?.firstOrNull()?.let { loaded ->
                address = loaded
                fillAddressFields(binding, loaded)
            }
        }

        // The collection starts with the current value of false, which disables the two
        // address-line inputs until editing begins.
        DateParser.scopeOf(this).launch {
            editingState.collect { editing ->
                isEditing = editing
                setFieldsEnabled(binding, editing)
            }
        }
    }

    /**
     * Shows the hint only while the field is empty: the layout keeps the hint, and the edit text's
     * own hint appears only while it has focus.
     */
    fun setupFocusHint(
        editText: TextInputEditText,
        @StringRes hintResId: Int,
        textLayout: TextInputLayout
    ) {
        // Set initial hint
        if (editText.text.isNullOrBlank()) {
            editText.hint = getString(hintResId)
        }

        // Handle focus changes
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (editText.text.isNullOrEmpty()) {
                if (hasFocus) {
                    // When focused
                    editText.hint = getString(hintResId)
                    textLayout.hint = getString(hintResId)
                } else {
                    // When lost focus
                    editText.hint = null
                    textLayout.hint = getString(hintResId)
                }
            }
        }
    }
}
