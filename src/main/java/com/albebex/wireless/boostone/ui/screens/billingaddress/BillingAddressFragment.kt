/*
 * Runs the billing address edit screen. onViewCreated looks up every required view, fails with the
 * id of the first missing one, and otherwise builds a FragmentBillingAddressBinding. It then wires
 * the toolbar, back handling, an item list fed by viewModel.items, text watchers, the save button
 * and a stream of UI events from the view model's repository, and finally starts FieldsCollector.
 * The companion functions act on that same binding: populateFields copies an Address into the
 * inputs, setAddressFieldsEnabled toggles two of them, and updateSaveButton compares the inputs
 * with an Address. The address, isUpdatingFields and hasUnsavedChanges fields are state shared
 * with the listener objects that are given this fragment.
 */
package com.albebex.wireless.boostone.ui.screens.billingaddress

import adapters.ItemAdapter
import address.BillingAddressViewModel
import address.ChangeWatcher
import address.FieldFocusListener
import address.FieldTextWatcher
import address.FieldsCollector
import address.FragmentClickListener
import address.FragmentProducer
import address.UiEventObserver
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import bindings.DiscountRowBinding
import bindings.FragmentBillingAddressBinding
import bindings.ProgressIndicatorBinding
import clicks.ActionClickListener
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.domain.model.address.Address
import com.albebex.wireless.boostone.ui.setupToolbar
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dates.DateParser
import extensions.LiveDataExtensions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import layouts.FragmentBillHistoryBinding
import navigation.FragmentNavigator
import observers.LiveDataObserver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import screens.ActivationScreen
import selection.ItemSelectedCallback
import updaters.AdapterUpdater
import viewlookup.ViewLookup

class BillingAddressFragment : Fragment(R.layout.fragment_billing_address) {

    private val analyticsTracker by inject<AnalyticsTracker>()
    /**
     * Synchronized lazy that runs FragmentProducer(this, 2) once, on the first read of its value.
     */
    private val activityViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentProducer(this, 2))
    /**
     * Koin view model delegate, resolved on first access from onViewCreated.
     */
    private val viewModel by viewModel<BillingAddressViewModel>()

    /**
     * Starts null, while populateFields and updateSaveButton need a non-null Address, so a caller
     * must have one before filling or comparing fields.
     */
    var address: Address? = null

    var isEditMode = false
    /**
     * True only while populateFields writes the inputs. setText notifies text watchers
     * synchronously, so any watcher that reads this flag during those writes sees true.
     */
    var isUpdatingFields = false

    /**
     * Starts false. handleBack reads it and clears it, so any collector sees the drop back to
     * false.
     */
    val hasUnsavedChanges = MutableStateFlow(false)

    /** Leaves the screen, or only clears [hasUnsavedChanges] while it is set. */
    fun handleBack() {
        val state = hasUnsavedChanges
        if (!state.value) {
            FragmentNavigator.navigateBack(this, true)
        } else {
            // With the flag set, the first back press only resets it to false, and a second press
            // then reaches navigateBack.
            state.value = false
        }
    }

    /** Shows [hintRes] as hint while [text] is empty and keeps it in sync on focus changes. */
    fun setupFieldHint(text: EditText, hintRes: Int, layout: TextInputLayout) {
        val current = text.text
        // isNullOrBlank treats a field holding only spaces like an empty one, so "  " still gets
        // the hint.
        if (current.isNullOrBlank()) {
            text.hint = getString(hintRes)
        }
        // A view keeps only one focus listener, so this replaces any listener set earlier on the
        // same field.
        text.onFocusChangeListener = FieldFocusListener(text, this, hintRes, layout)
    }

    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen(ActivationScreen.BillingAddress, null)
    }

    @Suppress("CyclomaticComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are looked up one by one; the id of the first missing one goes into the error below.
        var id = 2131362157
        // Each result is cast to a nullable type, so a missing view yields null and ends the chain
        // instead of throwing here.
        val topShimmer = ViewLookup.find(2131362157, view) as ShimmerFrameLayout?
        if (topShimmer != null) {
            id = 2131362614
            val formView = ViewLookup.find(2131362614, view)
            if (formView != null) {
                // The included form is bound as a whole, and its street, apartment, end-icon and
                // list views are reached through it later.
                val addressForm = FragmentBillHistoryBinding.bindIncluded(formView)
                id = 2131362621
                val cityField = ViewLookup.find(2131362621, view) as TextInputEditText?
                if (cityField != null) {
                    id = 2131362622
                    // This view and some others are only checked for presence and are not kept in
                    // the binding.
                    if ((ViewLookup.find(2131362622, view) as TextInputLayout?) != null) {
                        id = 2131362623
                        if ((ViewLookup.find(2131362623, view) as TextView?) != null) {
                            id = 2131362626
                            val stateField = ViewLookup.find(2131362626, view) as TextInputEditText?
                            if (stateField != null) {
                                id = 2131362627
                                if ((ViewLookup.find(2131362627, view) as TextView?) != null) {
                                    id = 2131362628
                                    val zipcodeField = ViewLookup.find(2131362628, view) as TextInputEditText?
                                    if (zipcodeField != null) {
                                        id = 2131362629
                                        if ((ViewLookup.find(2131362629, view) as TextView?) != null) {
                                            id = 2131363134
                                            val saveButton = ViewLookup.find(2131363134, view) as MaterialButton?
                                            if (saveButton != null) {
                                                id = 2131363273
                                                if ((ViewLookup.find(2131363273, view) as TextInputLayout?) != null) {
                                                    id = 2131363275
                                                    val middleShimmer =
                                                        ViewLookup.find(2131363275, view) as ShimmerFrameLayout?
                                                    if (middleShimmer != null) {
                                                        id = 2131363410
                                                        val toolbarView = ViewLookup.find(2131363410, view)
                                                        if (toolbarView != null) {
                                                            val toolbar = DiscountRowBinding.bind(toolbarView)
                                                            id = 2131363499
                                                            val progressView = ViewLookup.find(2131363499, view)
                                                            if (progressView != null) {
                                                                // Unlike the checks above, this cast is non-null, so
                                                                // a view of another type throws ClassCastException
                                                                // rather than reaching the missing-view error.
                                                                val indicator = progressView as LinearProgressIndicator
                                                                val progress = ProgressIndicatorBinding(indicator, 0)
                                                                id = 2131363581
                                                                if ((ViewLookup.find(2131363581, view) as TextInputLayout?) != null) {
                                                                    id = 2131363583
                                                                    val bottomShimmer =
                                                                        ViewLookup.find(2131363583, view) as ShimmerFrameLayout?
                                                                    if (bottomShimmer != null) {
                                                                        // The root must be a LinearLayout, or this cast
                                                                        // throws.
                                                                        val root = view as LinearLayout
                                                                        // Every listener below gets this one binding, so all
                                                                        // of them read and write the same view instances.
                                                                        val b = FragmentBillingAddressBinding(
                                                                            root, topShimmer, addressForm, cityField,
                                                                            stateField, zipcodeField, saveButton,
                                                                            middleShimmer, toolbar, progress, bottomShimmer
                                                                        )
                                                                        DateParser.applyTo(root)
                                                                        setupToolbar(
                                                                            this, toolbar,
                                                                            mapOf(2131231134 to FragmentProducer(this, 0)),
                                                                            null, 22
                                                                        )
                                                                        toolbar.navigationIcon.setOnClickListener(
                                                                            ActionClickListener(this, 20)
                                                                        )

                                                                        // Tying the callback to viewLifecycleOwner removes
                                                                        // it when the view is destroyed, so recreating the
                                                                        // view does not stack extra callbacks, and the
                                                                        // system back gesture goes through handleBack.
                                                                        requireActivity().onBackPressedDispatcher
                                                                            .addCallback(viewLifecycleOwner) {
                                                                                handleBack()
                                                                            }

                                                                        (addressForm.firstView as TextInputLayout)
                                                                            .setEndIconOnClickListener(
                                                                                FragmentClickListener(this, b, 0)
                                                                            )

                                                                        // The selection callback gets both the fragment and
                                                                        // the binding, so a picked item can reach the form
                                                                        // fields.
                                                                        val itemAdapter = ItemAdapter(
                                                                            ItemSelectedCallback(10, this, b)
                                                                        )
                                                                        (addressForm.recyclerView as RecyclerView).adapter =
                                                                            itemAdapter

                                                                        // Observing with viewLifecycleOwner stops updates
                                                                        // once the view is destroyed. Each emission goes
                                                                        // through AdapterUpdater, which holds the same
                                                                        // adapter set on the list above.
                                                                        viewModel.items.observe(
                                                                            viewLifecycleOwner,
                                                                            LiveDataObserver(
                                                                                8,
                                                                                AdapterUpdater(this, b, itemAdapter, 8)
                                                                            )
                                                                        )

                                                                        // A mutable holder whose element starts null.
                                                                        // ChangeWatcher keeps it, so the value it stores
                                                                        // persists from one text change to the next.
                                                                        val pendingRef = Ref.ObjectRef<Any?>()
                                                                        val addressField: TextView =
                                                                            addressForm.addressField as TextInputEditText
                                                                        // Text watchers run in the order they are added, so
                                                                        // on each change to the street field ChangeWatcher
                                                                        // runs before FieldTextWatcher.
                                                                        addressField.addTextChangedListener(
                                                                            ChangeWatcher(pendingRef, this, b, 0)
                                                                        )
                                                                        // The last argument tells the two FieldTextWatcher
                                                                        // instances apart: 0 is the street field and 1 is
                                                                        // the apartment field.
                                                                        addressField.addTextChangedListener(
                                                                            FieldTextWatcher(this, b, 0)
                                                                        )
                                                                        (addressForm.apartmentField as TextInputEditText)
                                                                            .addTextChangedListener(
                                                                                FieldTextWatcher(this, b, 1)
                                                                            )

                                                                        // The save button and the end icon share
                                                                        // FragmentClickListener, told apart by 1 here and 0
                                                                        // above.
                                                                        saveButton.setOnClickListener(
                                                                            FragmentClickListener(this, b, 1)
                                                                        )

                                                                        val model = viewModel
                                                                        val viewModelScope = model.viewModelScope
                                                                        // flowIn is called each time onViewCreated runs and
                                                                        // is scoped to the view model, while collection
                                                                        // below follows viewLifecycleOwner.
                                                                        val flow = model.repository.flowIn(viewModelScope)
                                                                        LiveDataExtensions.collectIn(
                                                                            flow,
                                                                            viewLifecycleOwner,
                                                                            UiEventObserver(b, this)
                                                                        )

                                                                        // Launched last, after every listener and observer
                                                                        // has been attached.
                                                                        FragmentNavigator.lifecycleScopeOf(this)
                                                                            .launch(block = FieldsCollector(this, b, null))
                                                                        // Reached only when all lookups succeeded, which
                                                                        // skips the throw below.
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id holds the last lookup attempted. For example, if the zipcode field is absent, the
        // id was set to that field's id just before its lookup, so the message names that
        // resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    companion object {

        @JvmStatic
        fun populateFields(
            fragment: BillingAddressFragment,
            b: FragmentBillingAddressBinding,
            address: Address,
        ) {
            // The flag is raised before the first setText and lowered after the last one, covering
            // all five writes.
            fragment.isUpdatingFields = true
            val form = b.addressForm
            (form.addressField as TextInputEditText).setText(address.street)
            (form.apartmentField as TextInputEditText).setText(address.apartment)
            // City, state and zipcode are top-level binding fields, while street and apartment
            // live inside the included form.
            b.cityField.setText(address.city)
            b.stateField.setText(address.state)
            b.zipcodeField.setText(address.zipcode)
            fragment.isUpdatingFields = false
        }

        @JvmStatic
        fun setAddressFieldsEnabled(b: FragmentBillingAddressBinding, isEnabled: Boolean) {
            val form = b.addressForm
            // Only street and apartment are toggled. City, state and zipcode keep their current
            // enabled state.
            val fields = arrayOf(
                form.addressField as TextInputEditText,
                form.apartmentField as TextInputEditText,
            )
            for (field in fields) {
                field.isEnabled = isEnabled
            }
        }

        /**
         * Enables [FragmentBillingAddressBinding.saveButton] when street, city, state and zipcode
         * are filled and at least one field differs from [address].
         */
        @JvmStatic
        fun updateSaveButton(b: FragmentBillingAddressBinding, address: Address) {
            val form = b.addressForm
            val currentStreet = (form.addressField as TextInputEditText).text.toString()
            val currentCity = b.cityField.text.toString()
            val currentState = b.stateField.text.toString()
            val currentZipcode = b.zipcodeField.text.toString()
            val currentApartment = (form.apartmentField as TextInputEditText).text.toString()

            // Apartment is not required. isBlank means a field holding only spaces counts as
            // unfilled.
            val allFilled = !currentStreet.isBlank() &&
                    !currentCity.isBlank() &&
                    !currentState.isBlank() &&
                    !currentZipcode.isBlank()

            val sameStreet = currentStreet == address.street
            val sameApartment = currentApartment == address.apartment
            val sameCity = currentCity == address.city
            val sameState = currentState == address.state
            val sameZipcode = currentZipcode == address.zipcode
            // One differing field is enough. If only the city changes from the saved value,
            // hasChanges is true, and if every field matches, it is false.
            val hasChanges = !sameStreet || !sameApartment || !sameCity || !sameState || !sameZipcode
            // For example, with everything filled and only the zipcode edited, the button is
            // enabled. After restoring the original zipcode, or clearing the street, it is
            // disabled again.
            b.saveButton.isEnabled = allFilled && hasChanges
        }
    }
}
