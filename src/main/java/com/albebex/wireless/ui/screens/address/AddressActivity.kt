/*
 * Lets the user edit a billing address on top of the inherited BillingAddressActivity screen.
 * onCreate sets the connection fields, then loads stored addresses through AddressViewModel, and
 * the observer of that LiveData fills the form and records the account and address ids.
 * onAddressClick copies those ids and the apartment field into currentAddress, rebuilds the
 * AddressDO, and either saves it or opens the bill summary. A successful save starts a fresh load,
 * so the load observer refreshes the form after each save.
 */
package com.albebex.wireless.ui.screens.address

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.activities.BillingAddressActivity
import com.albebex.wireless.myaccountfoundation.model.Address
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.ui.screens.billsummary.BillSummaryActivity
import com.albebex.wireless.widgets.font.DishEditTextRegularFont
import account.AccountStatusProvider
import analytics.AnalyticsManager
import data.AddressDO
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.ScreenName
import utils.ActivityUtils
import viewmodels.AddressViewModel

class AddressActivity : BillingAddressActivity() {
    /**
     * Filled from the first loaded address and empty until a load succeeds; onAddressClick copies
     * it into currentAddress either way.
     */
    private var addressId: String = ""
    private var accountId: String = ""

    private val viewModel: AddressViewModel by viewModel()
    private val tracker: AnalyticsManager by inject()
    private val accountStatus by inject<AccountStatusProvider>()

    /**
     * Edited in place by onAddressClick; loaded results go to the inherited address field and are
     * not added here.
     */
    private var addresses: ArrayList<Address> = arrayListOf()
    /**
     * Built while accountId is still empty; onAddressClick replaces it before each save.
     */
    private var addressData = AddressDO(
        accountId, addresses
    )

    private val apiKey = "YOUR_API_KEY"
    private val hostname = "app.example"

    override fun onCreate(savedInstanceState: Bundle?) {
        client = apiKey
        host = hostname
        tenant = "BOOST"
        // The three inherited fields are assigned before super.onCreate, so they are already set
        // when the parent's onCreate runs.
        super.onCreate(savedInstanceState)

        loadDBAddresses()
        ActivityUtils.initialize(this)
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(ScreenName.EDIT_ADDRESS)

        // The comparison ignores case, so "delinquent" also shows the banner.
        if (accountStatus.getAccountStatus()
                .equals("DELINQUENT", ignoreCase = true)
        ) {
            val payText = getString(R.string.pay_now)
            binding.delinquentAccountLayout.visibility = View.VISIBLE

            val textBuilder = SpannableStringBuilder(getString(R.string.delinquent_banner_message))
            // Colors the whole message before the pay text is appended.
            textBuilder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.boost_text_light)),
                0, textBuilder.length, 0
            )
            textBuilder.append(" $payText")

            // Colors only the trailing pay text. With a 20-character message and a 7-character pay
            // text, the builder is 28 long and the span covers 21 to 28, which leaves the added
            // space in the first color.
            textBuilder.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.error)),
                textBuilder.length - payText.length, textBuilder.length, 0
            )
            binding.delinquentBanner.delinquentText.setText(textBuilder, TextView.BufferType.SPANNABLE)
        }
    }

    private fun loadDBAddresses() {
        viewModel.loadAddressFromDB()
        // The load starts on every call, but the observer is registered only once. Later calls,
        // such as the one after a save, reuse it.
        if (viewModel.addressesResult.hasObservers()) return
        viewModel.addressesResult.observe(this) {
            when (it) {
                is NetworkResult.Success -> {
                    val result = it.data as AddressDO
                    if (result.addresses.isNotEmpty()) {
                        address = result
                        showLoadingView(false)
                        showAddressEdit(true)
                        showAddressCard(false)
                        accountId = result.accountId
                        // Only the first address's id is kept, converted with toString.
                        addressId = result.addresses[0].id.toString()
                    } else
                        showBackButton()
                    // Runs in both the empty and non-empty success cases.
                    enableSaveBtn(false)
                }
                is NetworkResult.Failure -> {
                    showLoadingView(false)
                }
            }
        }
    }

    private fun saveAddress(addressDO: AddressDO) {
        viewModel.saveAddress(addressDO)
        if (viewModel.saveAddressResult.hasObservers()) return
        viewModel.saveAddressResult.observe(this) {
            when (it) {
                is NetworkResult.Success -> {
                    // The loading view stays up until the reload's observer hides it.
                    showLoadingView(true)
                    loadDBAddresses()
                    showSuccessBanner(true)
                }

                is NetworkResult.Failure -> {
                    showSuccessBanner(false)
                }
            }
        }
    }

    override fun onAddressClick(view: View) {
        currentAddress.id = addressId
        currentAddress.line2 = findViewById<DishEditTextRegularFont>(R.id.apt_number).text.toString()

        if (addresses.isEmpty()) {
            addresses.add(currentAddress)
        } else {
            // Replace every billing entry with the edited address
            for (i in 0 until addresses.size) {
                // The role match is case-sensitive, unlike the delinquency check.
                if (addresses[i].role.equals("BILLING", ignoreCase = false))
                    addresses[i] = currentAddress
            }
        }

        addressData = AddressDO(
            accountId,
            addresses
        )

        // Both the save button and the apartment field trigger a save. The delinquent banner
        // layout opens the bill summary with the BOOST tenant instead.
        when (view.id) {
            R.id.save_address_btn,
            R.id.apt_number -> {
                showLoadingView(true)
                saveAddress(addressData)
            }

            R.id.delinquent_account_layout -> {
                val billSummary = Intent(this, BillSummaryActivity::class.java).apply {
                    putExtra("tenant", "BOOST")
                }
                startActivity(billSummary)
            }
        }
    }
}
