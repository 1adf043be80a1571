/*
 * Edits the account's billing address and saves it through the shared AddressViewModel. On
 * creation it starts observing the fetched addresses, which toggle the form, suggestion and saving
 * states and record the account id and first address id. A click copies the form into the current
 * address, merges it into the list and saves it. onResume logs an analytics event and shows a
 * colored banner when the account status is delinquent.
 */
package com.albebex.wireless.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import ba.AddressResponse
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.activities.BillingAddressActivity
import com.albebex.wireless.myaccountfoundation.model.Address
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.font.DishEditTextRegularFont
import ja.AccountInfo
import m9.AnalyticsTracker2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ra.AddressViewModel
import x7.DateFormats
import y7.AnalyticsEvent

/**
 * Position of the fetched address whose id is reused for saves.
 */
private const val DEFAULT_INDEX = 0
class BoostAddressActivity : BillingAddressActivity() {
    private val viewModelLazy = viewModel<AddressViewModel>()

    private val viewModel: AddressViewModel
        get() = viewModelLazy.value


    private val trackerLazy = inject<AnalyticsTracker2>()
    private val accountStateLazy = inject<AccountInfo>()
    /**
     * Filled from the first fetched address and stamped onto currentAddress before each save.
     */
    private var addressId2 = ""
    private var accountId = ""
    private var addresses: ArrayList<Address> = ArrayList()
    /**
     * Built with the initial empty accountId; onAddressClick rebuilds it with current values
     * before every save.
     */
    private var addressData = AddressResponse(accountId, addresses)
    private val apiKey = "YOUR_API_KEY"
    private val hostname = "com.albebex.wireless.boostone.android"
    private fun observeAddresses() {
        viewModel.fetchAddresses()
        viewModel.addresses.observe(this) { result ->

            if(result is NetworkResult.Success) {
                (result.data as AddressResponse).run {
                    // An empty list shows the add-address prompt instead of the form.
                    if(addresses.isNotEmpty()) {
                        showAddresses(this)
                        setSavingState(false)
                        setAddressFieldsVisible(true)
                        setSuggestionsVisible(false)
                        this@BoostAddressActivity.accountId = this.accountId
                        addressId2 =this.addresses[DEFAULT_INDEX].id.toString()
                    }
                    else {
                        showAddAddressPrompt()
                    }
                }
                // Runs after every successful fetch, whether or not addresses came back.
                setSaveButtonEnabled(false)
            }

            // On a failed fetch the saving state is cleared so the form is usable again.
            if(result is NetworkResult.Failure) {
                setSavingState(false)
            }
        }
    }


    private fun saveAddress(addressResponse:AddressResponse) {
        viewModel.saveAddresses(addressResponse)
        // Each save calls saveAddresses, but only the first call registers the observer, so each
        // result is handled once rather than once per earlier save.
        if (viewModel.saveResult.hasObservers()) return
        viewModel.
            saveResult
            .observe(this) { result ->
                if(result is NetworkResult.Success) {
                    setSavingState(true)
                    // On success the list is fetched again, and observeAddresses then resets the
                    // saving state and form.
                    viewModel.fetchAddresses()
                    showUpdateResult(true)
                }

                if(result is NetworkResult.Failure) {
                    showUpdateResult(false)
                }
            }
    }
    override fun onAddressClick(view: View) {
        currentAddress.id = addressId2
        this.currentAddress.line2 = findViewById<DishEditTextRegularFont>(R.id.apt_number).text.toString()
        // With no stored addresses, the current one becomes the only entry.
        if(addresses.isEmpty()) {
            this.addresses.add(currentAddress)
        }
        else {
            // Replaces every entry whose role is BILLING with the current address; other roles are
            // kept.
            addresses.forEachIndexed { index, address ->
                if(address.role.equals("BILLING")) {
                    this.addresses.set(index, currentAddress)
                }
            }
        }
        this.addressData = AddressResponse(accountId, addresses)

        // The save button and the apartment field both save; the delinquent banner opens the bill
        // summary.
        when (view.id) {
            R.id.save_address_btn -> {
                setSavingState(true)
                saveAddress(this.addressData)
            }

            R.id.apt_number ->{
                setSavingState(true)
                saveAddress(this.addressData)
            }

            R.id.delinquent_account_layout -> {
                startActivity(Intent(this, BoostBillSummaryActivity::class.java).putExtra("tenant", "BOOST"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so these values are already set when the base onCreate
        // runs.
        addressId = "BOOST"
        sessionToken = apiKey
        domainPattern = hostname
        super.onCreate(savedInstanceState)
        observeAddresses()
        DateFormats.initialize(this)
    }

    override fun onResume() {
        super.onResume()
        trackerLazy.value.track(AnalyticsEvent.EDIT_ADDRESS)
        // The status is compared to DELINQUENT without regard to case.
        if (accountStateLazy.value.status().equals("DELINQUENT", true)) {

            val delinquentBannerMessage = this.getString(R.string.pay_now)
            binding.delinquentAccountLayout.visibility = View.VISIBLE
            val spannable = SpannableStringBuilder(this@BoostAddressActivity.getString(R.string.delinquent_banner_message))
            // The first span colors the whole base message, for example 0 to 30 for a 30-character
            // text.
            spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.boost_text_light)), 0, spannable.length, 0)
            spannable.append(" $delinquentBannerMessage")
            // After appending, the span begins at the total length minus the pay-now text's
            // length. With a 30-character base and a 7-character pay-now text it covers 31 to 38,
            // so the space at 30 is not colored red.
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.error)),
                spannable.length - delinquentBannerMessage.length, spannable.length, 0
            )
            binding.delinquentAccount.bannerMessage.setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }
}
