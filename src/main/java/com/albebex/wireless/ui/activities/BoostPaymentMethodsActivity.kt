/*
 * Shows the user's saved payment methods and lets them pick one, change the default, delete one or
 * add a card. onCreate starts a fetch through the view model and observes its result, its delete
 * result and, per selection, its default-update result; each successful fetch rebuilds the list
 * adapter, refills savedPaymentMethods and appends an add-card row for each eligible "Card"
 * method. A selection either warns about an expired card, updates the default, or, when opened
 * with a bill or autopay extra, hands the chosen method back in a result intent and finishes.
 * Adding a card starts BoostAddPaymentMethodActivity, either forwarding its result to this
 * screen's caller or under request code 100, which onActivityResult handles by refetching and
 * confirming.
 */
package com.albebex.wireless.ui.activities

import am.WindowUtils
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.PaymentMethodItemBinding
import com.albebex.wireless.myaccountfoundation.activities.PaymentMethodsActivity
import com.albebex.wireless.myaccountfoundation.model.SavedPaymentMethod
import com.albebex.wireless.network.NetworkResult
import ga.SpaceItemDecoration
import ja.AccountInfo
import m9.AnalyticsTracker2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ra.PaymentMethodsViewModel
import x7.DateFormats
import y7.AnalyticsEvent
import y9.PaymentMethodSelectionListener
import z9.SavedPaymentMethodsAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Passed to SavedPaymentMethodsAdapter as the selection listener, so the positions it receives
 * index into savedPaymentMethods.
 */
class BoostPaymentMethodsActivity : PaymentMethodsActivity(), PaymentMethodSelectionListener {

    private val analyticsTracker: AnalyticsTracker2 by inject()
    private val preferences: AccountInfo by inject()
    private val paymentMethodsViewModel: PaymentMethodsViewModel by viewModel()
    /**
     * Null until the first successful fetch; if a selection arrives before then with a bill or
     * autopay extra, the activity still finishes, returning an intent with no extras.
     */
    private var savedPaymentMethods: List<SavedPaymentMethod>? = null
    /**
     * Only ever set to true, when a fetch returns an empty saved list, and forwarded as the
     * "firstcard" extra to the add-card screen.
     */
    var isFirstCard = false
    /**
     * Filled from the "fromChallenge" extra in onCreate; decides whether a successful add under
     * request code 100 shows the payment-added dialog instead of a message.
     */
    var fromChallenge = false

    /**
     * The outcome arrives through the deletePaymentMethodResult observer registered in onCreate,
     * which refetches the list on both success and failure.
     */
    override fun deletePaymentMethod(paymentId: String) {
       showUpdating(true)
        paymentMethodsViewModel.deletePaymentMethod(paymentId)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onPaymentMethodSelected(position: Int) {
        val paymentMethod = savedPaymentMethods?.get(position)?.id
        val paymentOption = savedPaymentMethods?.get(position)
        // Comparing with true means only an explicit true flag counts as expired; such a card is
        // neither made default nor returned to a caller.
        if (paymentOption != null && (paymentOption.isExpired == true)) {
            val expiredCardDialog = Dialog(this)
            expiredCardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so only the OK button closes the warning.
            expiredCardDialog.setCancelable(false)
            expiredCardDialog.setContentView(R.layout.expired_card_dialog)
            expiredCardDialog.findViewById<TextView>(R.id.title).text =
                getString(R.string.expired_card)
            expiredCardDialog.findViewById<TextView>(R.id.error_message_tv).text =
                getString(R.string.expired_card_error)
            val window = expiredCardDialog.window

            if (window != null) {
                WindowUtils.styleWindow(0, window)
            }
            expiredCardDialog.findViewById<Button>(R.id.okBtn).setOnClickListener {
                expiredCardDialog.dismiss()
            }
            expiredCardDialog.show()

        } else {
            if (paymentOption != null) {
                // The default is changed only when the screen was not opened with a
                // paymentRequestCode extra and the chosen method is not already the default.
                if (!intent.hasExtra("paymentRequestCode") && !paymentOption.isDefault) {
                    showUpdating(true)
                    val defaultPaymentViewModel: PaymentMethodsViewModel by viewModel()
                    defaultPaymentViewModel.updateDefaultPaymentMethod(paymentOption)
                    // On success with data.success the list is refetched so the new default shows;
                    // an unsuccessful reply or a network failure shows the generic error message
                    // instead.
                    defaultPaymentViewModel.defaultPaymentMethodResult.observe(this) {
                        if (it is NetworkResult.Success) {
                            if (it.data.success) {
                                paymentMethodsViewModel.fetchPaymentMethods()
                                showResultMessage(true, it.data.message)
                            } else {
                                showResultMessage(
                                    false, getString(R.string.error_message)
                                )
                            }
                        }
                        if (it is NetworkResult.Failure) {
                            showResultMessage(
                                false, getString(R.string.error_message)
                            )
                        }
                    }
                }
            }

            // Runs after any default update has been started above, so a bill or autopay caller
            // gets the selection back without waiting for that update.
            if (intent.hasExtra("bill") || intent.hasExtra("autopay")) {
                val intent = Intent()
                // "PAY" tokens carry an expiry in MM/yyyy form, which is compared against the
                // current month before any details are returned.
                if (savedPaymentMethods?.get(position)?.tokenType == "PAY") {
                    val sdf = SimpleDateFormat("MM/yyyy")
                    val expiryDate = savedPaymentMethods?.get(position)?.expirationDate
                    val d = sdf.parse(expiryDate)
                    val c = Calendar.getInstance()
                    val today = Date()
                    c.time = today
                    c[Calendar.DAY_OF_MONTH] = 1
                    // Only cards expiring in the current month or later are handed back
                    if ((d!!.year <= c.time.year && d.month < c.time.month)
                        || d.year < c.time.year
                    ) {

                    } else {
                        intent.putExtra("tenant", "BOOST")
                        intent.putExtra("paymentMethodId", savedPaymentMethods?.get(position)?.id)
                        intent.putExtra(
                            "paymentMethodLastFour", savedPaymentMethods?.get(position)?.lastFourDigits
                        )
                        intent.putExtra(
                            "expDate", savedPaymentMethods?.get(position)?.expirationDate
                        )
                        intent.putExtra(
                            "paymentMethodBrand", savedPaymentMethods?.get(position)?.brand
                        )
                        intent.putExtra("tokenType", savedPaymentMethods?.get(position)?.tokenType)
                    }
                } else if (savedPaymentMethods?.get(position)?.tokenType == "PYPL") {
                    intent.putExtra("tenant", "BOOST")
                    intent.putExtra("paymentMethodId", savedPaymentMethods?.get(position)?.id)
                    intent.putExtra("tokenType", savedPaymentMethods?.get(position)?.tokenType)
                }

                // The result code is RESULT_CANCELED in every case, so only the extras tell a
                // chosen method apart from an expired card or an unknown token type.
                setResult(RESULT_CANCELED, intent)
                finish()
            }
        }
    }

    /**
     * Only the credit/debit card label is acted on; any other payment type string is ignored.
     */
    override fun onAddPaymentTypeSelected(paymentType: String) {
        if (paymentType == getString(R.string.credit_debit_card)) {
            val intent = Intent(this, BoostAddPaymentMethodActivity::class.java)
            intent.putExtra("firstcard", isFirstCard)
            if (getIntent().getBooleanExtra("autopay", false) || getIntent()
                    .getBooleanExtra("bill", false)
            ) {
                // With FLAG_ACTIVITY_FORWARD_RESULT the add-card screen's result goes straight to
                // whoever started this activity, and finishing removes this screen from the stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                startActivity(intent)
                finish()
            } else {
                // Request code 100 marks this path so onActivityResult can offer the challenge
                // dialog.
                startActivityForResult(intent, 100)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent is ignored entirely, so the list is not refetched and no message is
        // shown.
        if (data != null) {

            // Defaults to true, so a result intent without a "success" extra is treated as a
            // successful add.
            if (data.getBooleanExtra("success", true)) {
                showProgress(true)
                paymentMethodsViewModel.fetchPaymentMethods()
                if (requestCode == 100) {
                    if (fromChallenge) {
                        val expiredCardDialog = Dialog(this)
                        expiredCardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        expiredCardDialog.setCancelable(false)
                        expiredCardDialog.setContentView(R.layout.payment_added_dialog)
                        val window = expiredCardDialog.window
                        if (window != null) {
                            WindowUtils.styleWindow(0, window)
                        }

                        // The button is looked up as a TextView, so any TextView-based view with
                        // this id works.
                        val gotItBtn = expiredCardDialog.findViewById<TextView>(R.id.gotItBtn)
                        gotItBtn.setOnClickListener {
                            expiredCardDialog.dismiss()
                        }
                        expiredCardDialog.show()
                    } else {
                        showResultMessage(
                            true, data.getStringExtra("message")
                                ?: getString(R.string.add_payment_success))
                    }
                } else {
                    showResultMessage(
                        true, data.getStringExtra("message")
                            ?: getString(R.string.add_payment_success))
                }
            } else {
                showResultMessage(
                    false, getString(R.string.error_message))
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activity = this
        super.onCreate(savedInstanceState)
        DateFormats.initialize(this)
        // The fetch starts before the observer below is registered; observe(this) delivers the
        // latest value once the activity is active, so an early result is not missed.
        paymentMethodsViewModel.fetchPaymentMethods()
        val p = preferences.sharedPreferences.getString("FUNDS", null)
        val funds = preferences.sharedPreferences.getString("FUNDS", null)
        // A missing FUNDS preference is shown as an empty string.
        if (funds != null) {
            setFunds(funds)
        } else {
            setFunds("")
        }
        // Only fromChallenge is kept from the launch extras; the other values read here are not
        // stored.
        if (intent.hasExtra("paymentID")) {
            val paymentID = intent.getStringExtra("paymentID")
        }
        if (intent.hasExtra("fromChallenge")) {
            fromChallenge = intent.getBooleanExtra("fromChallenge", false)
        }
        val paymentMethodsLiveData = paymentMethodsViewModel.paymentMethodsResult
        paymentMethodsLiveData.observe(this) {
            if (it is NetworkResult.Success) {
                val response = it.data
                // Hiding the layout on an empty list is repeated by the isNotEmpty check below,
                // which also shows it again when cards exist.
                val finishApp = response?.savedPaymentMethods?.isEmpty() == true
                if (finishApp) {
                    binding.savedPaymentMethodsLayout.visibility = View.GONE
                }
                response!!

                val layoutManager = LinearLayoutManager(this)
                layoutManager.orientation = LinearLayoutManager.VERTICAL
                binding.savedPaymentMethodsList.layoutManager = layoutManager
                // The observer runs after every fetch, so the decoration is added only once to
                // keep the spacing from stacking.
                if (binding.savedPaymentMethodsList.itemDecorationCount == 0) binding.savedPaymentMethodsList.addItemDecoration(SpaceItemDecoration(this))
                // A fresh adapter is built on each successful fetch and bound to the same
                // RecyclerView.
                savedPaymentMethodsAdapter = SavedPaymentMethodsAdapter(
                    this, response.savedPaymentMethods, this
                )
                savedPaymentMethodsAdapter.swapData(response.savedPaymentMethods)
                binding.savedPaymentMethodsList.adapter = savedPaymentMethodsAdapter
                savedPaymentMethodsAdapter.notifyDataSetChanged()
                populateCards(response)
                if (response.savedPaymentMethods.isNotEmpty()) {
                    binding.savedPaymentMethodsLayout.visibility = View.VISIBLE
                } else {
                    binding.savedPaymentMethodsLayout.visibility = View.GONE
                }
                val paymentMethodContainer = binding.addPaymentItemsContainer
                // Each eligible method named "Card", ignoring case, appends one row that opens the
                // add-card flow when tapped.
                response.eligibleMethods.forEach { paymentMethod ->
                    if (paymentMethod.paymentMethodName.equals("Card",ignoreCase = true)) {
                        val paymentMethodTypeView = LayoutInflater.from(this)
                            .inflate(R.layout.payment_method_item, null, false)
                        val binding = PaymentMethodItemBinding.bind(paymentMethodTypeView)

                        paymentMethodContainer.addView(binding.root)
                        if (paymentMethod.paymentMethodName.equals("Card",true)) {
                            binding.paymentMethodLabelText.text =
                                getString(R.string.credit_debit_card)
                            binding.paymentProviderLogoSmall.setImageResource(R.drawable.ic_credit_card)
                        }
                        binding.root.setOnClickListener {
                            onAddPaymentTypeSelected(getString(R.string.credit_debit_card))
                        }
                    }
                }
                showProgress(false)
                showUpdating(false)
                // Stored after the UI is built; onPaymentMethodSelected reads positions from this
                // list.
                savedPaymentMethods = response.savedPaymentMethods
                // An empty list marks the next added card as the first one.
                if (response.savedPaymentMethods?.isEmpty() == true) {
                    isFirstCard = true
                }
            }

            // A failed fetch shows a non-cancelable dialog whose OK button closes it and then
            // leaves the screen through onBackPressed.
            if (it is NetworkResult.Failure) {
                val errorDialog = Dialog(this)
                errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                errorDialog.setCancelable(false)
                errorDialog.setContentView(R.layout.something_went_wrong_dialog)
                errorDialog.findViewById<TextView>(R.id.error_message_tv).text =
                    getString(R.string.error_message)
                val window = errorDialog.window
                if (window != null) {
                    WindowUtils.styleWindow(0, window)
                }

                errorDialog.findViewById<Button>(R.id.okBtn).setOnClickListener {
                    errorDialog.dismiss()
                    onBackPressed()
                }
                errorDialog.show()
            }
        }

        val deletePaymentMethodLiveData = paymentMethodsViewModel.deletePaymentMethodResult
        // Success with data.success refetches and confirms the deletion; success without it shows
        // only an error, while a network failure shows an error and still refetches so the list
        // matches the server.
        deletePaymentMethodLiveData.observe(this) {
            if (it is NetworkResult.Success) {
                if (it.data.success) {
                    paymentMethodsViewModel.fetchPaymentMethods()
                     showResultMessage(true, getString(R.string.delete_success_message ))

                } else {
                    showResultMessage(
                        false, getString(R.string.error_message)
                    )
                }
            }
            if (it is NetworkResult.Failure) {
                showResultMessage(
                    false, getString(R.string.error_message)
                )
                paymentMethodsViewModel.fetchPaymentMethods()
            }
        }
    }

    override fun onNetworkError() {
        super.onNetworkError()
    }

    override fun onNetworkSuccess() {
        super.onNetworkSuccess()
    }

    /**
     * Tracked on every resume, including returns from the add-card screen.
     */
    override fun onResume() {
        super.onResume()
        analyticsTracker.trackEvent(AnalyticsEvent.SAVED_PAYMENT_METHODS)
    }
}
