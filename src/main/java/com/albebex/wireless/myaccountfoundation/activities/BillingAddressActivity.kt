/*
 * Lets a user view and change a billing address. onCreate inflates the layout, hands one shared
 * flag object to both the street field's text watcher and its touch listener, and subscribes to
 * the view model's lookup results and errors. Each non-empty lookup refills the suggestions list
 * and rebinds the list view, and picking a suggestion copies its fields into currentAddress and
 * enables saving. currentAddress is also the baseline for the apartment field, which enables
 * saving only while its text differs from line2.
 */
package com.albebex.wireless.myaccountfoundation.activities

import adapters.SuggestionAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.internal.Ref.BooleanRef as u_2
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.model.Address
import com.smartystreets.api.us_autocomplete_pro.Lookup
import com.smartystreets.api.us_autocomplete_pro.Suggestion
import databinding.ActivityBillingAddressBinding
import helpers.SnackbarHelper
import listeners.AddressTouchListener
import ba.AddressResponse
import am.WindowUtils
import viewmodels.AddressViewModel

/**
 * Open so subclasses can change onAddressClick; implementing SuggestionListener lets each
 * SuggestionAdapter report a picked row back through onSuggestionSelected.
 */
open class BillingAddressActivity : AppCompatActivity(), SuggestionAdapter.SuggestionListener {
    lateinit var binding:ActivityBillingAddressBinding
    lateinit var validateAddress: AddressViewModel
    var addressId: String?=null
    var sessionToken = "YOUR_SMARTY_KEY"
    var domainPattern = "*.provider.example"
    /**
     * Every SuggestionAdapter is given this same list instance, and onLookupReceived clears and
     * refills it in place, so an index from onSuggestionSelected refers to the latest lookup.
     */
    var suggestions = ArrayList<Suggestion>()
    /**
     * Starts with seven empty strings and is mutated in place by showAddresses and
     * onSuggestionSelected rather than replaced.
     */
    var currentAddress = Address("","","","","","","")

    companion object {
        const val NO_FLAGS = 0
    }
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            binding = ActivityBillingAddressBinding.inflate(layoutInflater)
            setContentView(binding.root)
            // addressId starts null, so unless something sets it before this point the screen
            // opens on the add-address prompt; this must run after binding is assigned because
            // showAddresses writes to binding views.
            if (TextUtils.isEmpty(addressId)) {
                showAddresses(null)
            }
        validateAddress = ViewModelProvider(this).get(AddressViewModel::class.java)
        val suggestionAdapter = SuggestionAdapter(suggestions,this)
        val layoutManager = LinearLayoutManager(this)
        binding.addressSuggestionRv.layoutManager = layoutManager
        binding.addressSuggestionRv.adapter = suggestionAdapter
        // search state shared by the address text watcher and touch listener
        val searchRef = u_2()
        binding.addressEdtTxt.addTextChangedListener(AddressTextWatcher(searchRef,this))
        binding.addressEdtTxt.setOnTouchListener(AddressTouchListener(this,searchRef))
        binding.aptNumber.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Every edit first disables saving, and the later callbacks decide again, so the
                // button ends enabled only when the field differs from the stored apartment.
                setSaveButtonEnabled(false)
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!=null) {
                    if (s == currentAddress.line2) {
                        setSaveButtonEnabled(false)
                    } else {
                        setSaveButtonEnabled(true)
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // Example: with currentAddress.line2 "4B", typing "4C" enables save and
                        // changing back to "4B" disables it again.
                        if (s.toString() == currentAddress.line2) {
                            setSaveButtonEnabled(false)
                        } else {
                            setSaveButtonEnabled(true)
                        }
                    }
            }
        })

        binding.saveAddressBtn.setOnClickListener {
            onAddressClick(it)
        }

        // The delinquent-account row shares onAddressClick with the save button, which tells the
        // two apart by view id.
        binding.delinquentAccountLayout.setOnClickListener{
            onAddressClick(it)
        }
        // Observing with this activity as lifecycle owner means results and errors are delivered
        // only while the activity is at least started.
        validateAddress.lookupResult.observe(this, Observer {onLookupReceived(it) })
        validateAddress.errorMessage.observe(this, Observer {onLookupError(it)})

    }

    private fun onLookupReceived(lookup: Lookup?) {
        // A null lookup, a null result or an empty result leaves the current suggestions and
        // adapter untouched.
        if (lookup!=null && lookup.result!=null && lookup.result.size != 0) {
            suggestions.clear()
            for (sug in lookup.result) {
                suggestions.add(sug)
            }
            // A fresh adapter and layout manager replace the ones set in onCreate, which rebinds
            // the list to the refilled suggestions.
            val suggestionAdapter = SuggestionAdapter(suggestions,this)
            val layoutManager = LinearLayoutManager(this)
            binding.addressSuggestionRv.layoutManager = layoutManager
            binding.addressSuggestionRv.adapter = suggestionAdapter
        }
    }

    private fun onLookupError(errorMessage: String?) {
        // Errors are only printed, with a fallback text for a null message; the screen does not
        // change.
        println(errorMessage?:"lookup error")
    }

    /**
     * Resets to an empty entry state: saved-address fields and suggestions are hidden, the street
     * field is cleared, and the shimmer placeholder gives way to the card and save button.
     */
    fun showAddAddressPrompt(){
            binding.tvActionbar.text = getString(R.string.add_address)
            setAddressFieldsVisible(false)
            setSuggestionsVisible(false)
            binding.addressEdtTxt.text?.clear()
            binding.addressShimmerItem.shimmerFrameLayout.visibility = View.GONE
            binding.addressCv.visibility = View.VISIBLE
            binding.saveAddressBtn.visibility = View.VISIBLE
    }


    fun showAddresses(response: AddressResponse?) {
        // A null response and an empty address list both fall back to the add-address prompt.
        if (response==null || response.addresses.isEmpty()) {
            showAddAddressPrompt()
        } else {
            binding.tvActionbar.text = getString(R.string.address)
            setAddressFieldsVisible(true)
            setSuggestionsVisible(false)
            if (response!=null) {
                // Every address with role "BILLING" is written to the views and to currentAddress,
                // so if there are several the last one wins.
                for (add in response.addresses){
                    if (add.role.equals("BILLING")){
                        // With an empty line2 the apartment field is left as it is and
                        // currentAddress.line2 keeps its previous value; otherwise line1 gets a
                        // trailing ", " and the apartment field is filled.
                        if (add.line2=="") {
                            binding.tvAddrLine1.text = add.line1
                            currentAddress.line1 = add.line1
                        }
                        else {
                            binding.tvAddrLine1.text = add.line1 + ", "
                            binding.aptNumber.setText(add.line2)
                            currentAddress.line1 = add.line1
                            currentAddress.line2 = add.line2
                        }
                        // Example: city "Austin", state "TX", zip "78701" gives "Austin, TX,
                        // 78701".
                        binding.tvAddrLine2.text = add.city + ", " + add.state + ", " + add.zip
                        binding.addressEdtTxt.setText(add.line1)
                        currentAddress.role = "BILLING"
                        currentAddress.city=add.city
                        currentAddress.state=add.state
                        currentAddress.zip=add.zip
                    }
                }
            }
            binding.addressShimmerItem.shimmerFrameLayout.visibility = View.GONE
            binding.addressCv.visibility = View.VISIBLE
            binding.saveAddressBtn.visibility = View.VISIBLE
        }

    }

    /**
     * GONE rather than INVISIBLE, so the hidden rows also give up their space in the layout.
     */
    fun setAddressFieldsVisible(visible: Boolean) {
        if (visible){
            binding.addressLnr.visibility = View.VISIBLE
            binding.tvAddrLine1.visibility = View.VISIBLE
            binding.tvAddrLine2.visibility = View.VISIBLE
            binding.aptNumberLnr.visibility = View.VISIBLE
        } else {
            binding.addressLnr.visibility = View.GONE
            binding.tvAddrLine1.visibility = View.GONE
            binding.tvAddrLine2.visibility = View.GONE
            binding.aptNumberLnr.visibility = View.GONE
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setSaveButtonEnabled(enabled: Boolean) {
        if (enabled){
            binding.saveAddressBtn.background =
                resources.getDrawable(R.drawable.round_corner_rectangle_color_primary)
            binding.saveAddressBtn.isFocusable = true
            binding.saveAddressBtn.isClickable = true
            binding.saveAddressBtn.isEnabled = true
        } else {
            binding.saveAddressBtn.background =
                resources.getDrawable(R.drawable.rounded_corner_disabled_btn)
            binding.saveAddressBtn.isFocusable = false
            binding.saveAddressBtn.isClickable = false
            binding.saveAddressBtn.isEnabled = false

        }

    }

    fun setSuggestionsVisible(visible: Boolean) {
        if (visible){
            binding.addressSuggestionRv.visibility = View.VISIBLE
        } else binding.addressSuggestionRv.visibility = View.GONE
    }

    /**
     * Success shows a snackbar on addressLayout; failure shows a non-cancelable, untitled dialog
     * that only its OK button dismisses.
     */
    fun showUpdateResult(success: Boolean) {
        if (success) {
            SnackbarHelper().show(
                binding.addressLayout,
                getString(R.string.address_update_success_message),this
            )
        } else {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.something_went_wrong_dialog)
            val tv =dialog.findViewById<TextView>(R.id.error_message_tv)
            tv.text  = getString(R.string.error_message)
            val window: Window? = dialog.window
            // The dialog's window can be null, in which case styling is skipped and the dialog is
            // still shown.
            if (window != null) {
                WindowUtils.styleWindow(0, window)
            }
            val okBtn: Button = dialog.findViewById<View>(R.id.okBtn) as Button
            okBtn.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setSavingState(saving: Boolean) {
        if (saving){
            binding.savingProgressBar.visibility = View.VISIBLE
            binding.tvSaveAddress.text = getString(R.string.saving)
            binding.saveAddressBtn.background =
                resources.getDrawable(R.drawable.round_corner_rectangle_color_secondary)
        } else {
            binding.savingProgressBar.visibility = View.GONE
            binding.tvSaveAddress.text = getString(R.string.save_address)
            binding.saveAddressBtn.background =
                resources.getDrawable(R.drawable.round_corner_rectangle_color_primary)
        }

    }



    /**
     * aptIndex indexes the shared suggestions list, so an index past its end throws
     * IndexOutOfBoundsException here.
     */
    override fun onSuggestionSelected(aptIndex: Int) {
        suggestions.get(aptIndex)
        currentAddress.line1 = suggestions[aptIndex].streetLine
        // A missing secondary line becomes an empty string, so line2 is never null for the
        // apartment comparison.
        currentAddress.line2 = suggestions[aptIndex].secondary ?: ""
        currentAddress.city =  suggestions[aptIndex].city
        currentAddress.state =  suggestions[aptIndex].state
        currentAddress.zip =  suggestions[aptIndex].zipcode
        currentAddress.role ="BILLING"
        // Saving is enabled after any pick, even one that matches the address already shown.
        setSaveButtonEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, which replaces the previous listeners; calling super skips any
        // onBackPressed override in subclasses.
        binding.backArrow.setOnClickListener { super.onBackPressed() }
        binding.tvActionbar.setOnClickListener { super.onBackPressed() }
    }

    /**
     * Tapping save only switches the button into its saving state here; the delinquent row opens
     * BillSummaryActivity, and any other id is ignored.
     */
    open fun onAddressClick(view: View) {
        when (view.id) {
            R.id.save_address_btn -> setSavingState(true)
            R.id.delinquent_account_layout -> {startActivity(Intent(this, BillSummaryActivity::class.java))}
        }
    }

}
