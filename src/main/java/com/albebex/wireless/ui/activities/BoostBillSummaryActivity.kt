/*
 * Drives the BOOST tenant's bill payment screen on top of BillSummaryActivity: it loads the bill,
 * picks a default saved payment method, lets the user choose another method in
 * BoostPaymentMethodsActivity, and submits the payment. Bill, payment-method and payment results
 * arrive as NetworkResult values through LiveData observers registered in onCreate and
 * fetchBillDetails, and each success or failure updates the bound views and logs an analytics
 * event. billDetails, paymentSelection, selectedPaymentId and selectedPaymentType are shared
 * state: fetchBillDetails clears paymentSelection, onActivityResult or the pay button fill it, and
 * the payment observer reads its amount for tracking. A delinquent account gets a status popup and
 * a refetch of surcharges and bill instead of the confirmation screen.
 */
package com.albebex.wireless.ui.activities

import ja.AccountInfo
import m9.AnalyticsTracker2
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.AppContext
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.activities.BillSummaryActivity
import com.albebex.wireless.myaccountfoundation.model.Amount
import com.albebex.wireless.myaccountfoundation.model.BillDetails
import com.albebex.wireless.myaccountfoundation.model.PaymentResponseDO
import com.albebex.wireless.network.NetworkResult
import com.google.gson.Gson
import config.ComposeUtils
import models.CustomerCareConfig
import y7.AnalyticsEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import e4.AppLogger as Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment.PaymentSelection
import x7.DateFormats
import ra.BillViewModel
import ra.PaymentMethodsViewModel
import ra.PaymentViewModel
import viewmodel.SurchargeViewModel

class BoostBillSummaryActivity : BillSummaryActivity() {
    val analyticsTracker: AnalyticsTracker2 by inject()
    val subscriptionRepository: AccountInfo by inject()
    private val surchargeViewModel: SurchargeViewModel by viewModel()
    /**
     * The three view models come from their initializer objects on first access, and NONE mode
     * does no locking around that first creation.
     */
    private val primaryViewModel by lazy(LazyThreadSafetyMode.NONE, BillSummaryPrimaryViewModelInit(this))
    private val paymentViewModel: PaymentViewModel by lazy(LazyThreadSafetyMode.NONE, BillSummarySecondaryViewModelInit(this))
    val paymentMethodsViewModel: PaymentMethodsViewModel by lazy(LazyThreadSafetyMode.NONE, BillSummaryTertiaryViewModelInit(this))
    private var billDetails: BillDetails? = null
    private var paymentSelection: PaymentSelection? = null
    /**
     * Starts as an empty string rather than null, so the isNullOrBlank check in the
     * payment-methods observer treats it as unset until a saved method is chosen.
     */
    private var selectedPaymentId: String? = ""
    /**
     * Holds the tokenType of the last method returned from the picker, such as PAY or PYPL, and
     * trackPaymentResult maps it to the analytics method name.
     */
    private  var selectedPaymentType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both are assigned before super.onCreate so they already hold these values while the base
        // class's onCreate runs.
        instance = this
        tenant = "BOOST"
        super.onCreate(savedInstanceState)

        fetchBillDetails()
        DateFormats.initialize(this)

        paymentViewModel.paymentResult.observe(this) {
            if (it is NetworkResult.Success) {
                val paymentResponse = it.data
                // The account status is checked before success, so a delinquent account takes this
                // branch for both outcomes and never reaches the confirmation screen.
                if (subscriptionRepository.tucowsStatus() == "DELINQUENT") {
                    // The customer care number comes from the JSON config under
                    // "customer_care_details", and the first entry of contact_support.details
                    // supplies the number shown and dialed in the popup.
                    val customerConfig = ComposeUtils.getConfig(AppContext.context).getString("customer_care_details")
                    val customerCareConfig =
                        Gson().fromJson(customerConfig, CustomerCareConfig::class.java)
                    val contactSupport = customerCareConfig?.contact_support
                    val contactNumber = contactSupport!!.details[0].contactNumber
                    delinquentPaymentStatusDialog(paymentResponse.success, contactNumber)
                    // Refetching surcharges lets the surcharge observer below store the account
                    // status again, and refetching the bill redraws the screen with the new
                    // balance.
                    surchargeViewModel.fetchSurcharges()
                    fetchBillDetails()
                    // The logged amount comes from paymentSelection, or 0.0 when none was built,
                    // and a missing error text is logged as "No reason found".
                    trackPaymentResult(paymentResponse.success, paymentSelection?.amount?.value ?: 0.0, paymentResponse.error ?: "No reason found")
                } else if (paymentResponse.success) {
                    navigateToConfirmation(
                        paymentResponse,
                        billPeriod,
                        subscriptionRepository.email(),
                        cardBrand
                    )
                    trackPaymentResult(true, paymentSelection?.amount?.value ?: 0.0, paymentResponse.error ?: "No reason found")
                } else {
                    Logger.log("BoostBillSummaryActivity", "Payment Failed")
                    trackPaymentResult(false, paymentSelection?.amount?.value ?: 0.0, paymentResponse.error ?: "No reason found")
                    showError(true)
                }

            }
            if (it is NetworkResult.Failure) {
                trackPaymentResult(false, paymentSelection?.amount?.value ?: 0.0, "No reason found")
                showError(true)
            }
        }

        paymentMethodsViewModel.paymentMethodsResult.observe(this) {
            if (it is NetworkResult.Success) {
                val paymentMethodDO = it.data
                bindPaymentMethods(paymentMethodDO)
                //Fetch the default payment settled method id
                if(paymentMethodDO.savedPaymentMethods.isNotEmpty()){
                    for (savedPayment in paymentMethodDO.savedPaymentMethods){
                        if(savedPayment.isDefault){
                            selectedPaymentId = savedPayment.id
                            break
                        }
                    }

                    if (selectedPaymentId.isNullOrBlank()){
                        selectedPaymentId = paymentMethodDO.savedPaymentMethods[0].id
                    }
                }


            }
            if (it is NetworkResult.Failure) {
                showError(true)
            }
        }
        surchargeViewModel.surcharges.observe(this) { it ->
            if (it != null) {
                // Only the first surcharge entry's status is stored, and a null list leaves the
                // stored status unchanged.
                subscriptionRepository.updateTucowsStatus(it[0].tucowsAccountStatus)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        analyticsTracker.trackScreen(AnalyticsEvent.MY_PAYMENT)
    }

    fun fetchBillDetails() {
        setLoading(true)
        val billViewModel: BillViewModel by viewModel()
        billViewModel.fetchBill()
        val observer = billViewModel.billResult
        // Each call triggers a new fetch, but the observer is registered only once. Later calls
        // return here and rely on the existing observer to handle the new result.
        if (observer.hasObservers()) return
        observer.observe(this) {
            if (it is NetworkResult.Success) {
                val billDetailsDO = it.data
                billDetails = billDetailsDO
                // Clearing the selection makes the next pay action rebuild the amount from this
                // fresh bill instead of reusing one built from an older total.
                paymentSelection = null
                // A success whose billTotal is null is treated as a failed load and logged with
                // its own reason.
                if (billDetailsDO.billTotal != null) { // to avoid blank/null response
                    bindBillDetails(billDetailsDO)
                    setBillVisible(true)
                    // Payment methods are fetched only after a complete bill has been bound, so
                    // the default method id is chosen once the bill is on screen.
                    refreshBill()
                    //Fetch payment method Ids
                    paymentMethodsViewModel.fetchPaymentMethods()
                } else {
                    trackBillFailure("Bill response is incomplete")
                    showError(true)
                }
            }
            if (it is NetworkResult.Failure) {
                trackBillFailure("No reason found")
                showError(true)
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 0 is the one handleClick uses when opening BoostPaymentMethodsActivity, and
        // any other code triggers a full bill reload.
        if (requestCode == 0) {
             if (data != null) {
            // The payable amount is the bill total minus applicable funds. For example, a total of
            // 50.0 with 10.0 in funds gives a PaymentSelection of 40.0 for the returned method id.
            if (billDetails != null && billDetails!!.billTotal != null) {
                //Constructing payment selection dto
                val amount = Amount(
                    billDetails!!.billTotal?.unit ?: "",
                    (billDetails!!.billTotal?.value ?: 0.0) - billDetails!!.applicableFunds.value
                )
                paymentSelection = PaymentSelection(amount, data.getStringExtra("paymentMethodId")!!)

                val paymentMethodText = data.getStringExtra("paymentMethodBrand")
                val payLastFourDigits = data.getStringExtra("paymentMethodLastFour")

                val expDate = data.getStringExtra("expDate")
                val tokenType = data.getStringExtra("tokenType")!!

                setBillVisible(false)

                // PayPal always shows the payment section with the make-payment label. Card tokens
                // (PAY) without a last-four value switch the screen back to the add-method state.
                if (tokenType == "PYPL") {
                    binding.paymentSection.visibility = View.VISIBLE
                    binding.addMethodButton.visibility = View.GONE
                    binding.addMethodButton2.text = getString(R.string.make_payment)
                    binding.paymentInfo.text = "PayPal"

                } else if (tokenType == "PAY") {
                    if (payLastFourDigits == null) { //add method
                        binding.paymentSection.visibility = View.GONE
                        binding.addMethodButton.visibility = View.VISIBLE
                        binding.addMethodButton2.text = getString(R.string.add_payment)
                    } else {
                        binding.paymentSection.visibility = View.VISIBLE
                        binding.addMethodButton.visibility = View.GONE
                        binding.addMethodButton2.text = getString(R.string.make_payment)
                        binding.paymentInfo.text = paymentMethodText + " " + String.format(
                            getString(R.string.last_four_digits),
                            payLastFourDigits
                        )
                    }

                    // "MM/yyyy" parses to the first day of the expiry month, so the warning
                    // appears once that day falls within three months of now. A card whose expiry
                    // month starts more than three months ahead shows no status.
                    val formatter = SimpleDateFormat("MM/yyyy")
                    val expirationDate = formatter.parse(expDate)
                    val threeMonthsFromNow = Calendar.getInstance()
                    threeMonthsFromNow.add(Calendar.MONTH, 3)
                    val result = threeMonthsFromNow.time
                    if (result.after(expirationDate)) { //card expires within three months
                        binding.addPaymentStatus.visibility = View.VISIBLE
                        binding.statusIcon.setImageDrawable(
                            resources.getDrawable(R.drawable.ic_alert_circle_yellow))
                        binding.paymentExpiration.text = "Expires $expDate"
                        binding.paymentExpiration.setTextColor(ContextCompat.getColor(this,R.color.warning))
                    } else {
                        binding.addPaymentStatus.visibility = View.GONE
                    }
                }

                // These are read from the same extras as above, so the selection used by the pay
                // button and the analytics method both match what the picker returned.
                selectedPaymentType = data.getStringExtra("tokenType")!!
                selectedPaymentId = data.getStringExtra("paymentMethodId")!!
                cardBrand = data.getStringExtra("paymentMethodBrand")

                setPaymentLoading(false)

            }
        } else {
                // A result with no data restores the bill view and reloads payment methods, so the
                // observer reselects the default method.
                setBillVisible(true)
                refreshBill()
                paymentMethodsViewModel.fetchPaymentMethods()
            }
        } else {
            fetchBillDetails()
        }
    }

    /**
     * Shows the inline popup instead of navigating. On success its button only hides the popup. On
     * failure the message includes the customer care number, and the button opens the dialer with
     * a tel: URI for it.
     */
    fun delinquentPaymentStatusDialog(success: Boolean, customerCare: String) {
        val popup = binding.delinquentAccountPopup
        popup.root.visibility = View.VISIBLE
        if (success) {
            popup.statusImage.setImageDrawable(resources.getDrawable(R.drawable.ic_delinquent_payment_successful))
            popup.titleText.text = getString(R.string.payment_successful)
            popup.messageText.text = getString(R.string.delinquent_payment_successful)
            popup.actionButton.setOnClickListener {
                popup.root.visibility = View.GONE
            }
        } else {
            popup.statusImage.setImageDrawable(resources.getDrawable(R.drawable.ic_delinquent_payment_failed))
            popup.titleText.text = getString(R.string.payment_failed)
            popup.messageText.text = String.format(getString(R.string.delinquent_payment_failure), customerCare)
            popup.actionButton.setOnClickListener {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$customerCare")))
            }
        }
    }

   /**
    * Success events carry the amount and a method name of credit_card for PAY, paypal for PYPL, or
    * an empty string otherwise. Failure events carry the amount, both account statuses and the
    * reason.
    */
   private fun trackPaymentResult(paymentStartus: Boolean, amount: Double, reason: String) {
        if (paymentStartus) {
            var method = ""
            if(selectedPaymentType == "PAY"){
                method = "credit_card"
            } else if(selectedPaymentType == "PYPL"){
                method = "paypal"
            }
            val bundle = Bundle()
            bundle.putDouble("amount", amount)
            bundle.putString("method", method)
            analyticsTracker.logEvent("payment_success", bundle)
        } else {
            val bundle = Bundle()
            bundle.putDouble("amount", amount)
            bundle.putString("tucows_status", subscriptionRepository.tucowsStatus())
            bundle.putString("subscription_status", subscriptionRepository.subscriptionStatus())
            bundle.putString("reason", reason)
            analyticsTracker.logEvent("payment_failure", bundle)
        }
    }

    /**
     * Logged whenever the bill cannot be shown, with the same status fields as a payment failure.
     */
    private fun trackBillFailure(reason: String) {
        val bundle = Bundle()
        bundle.putString("tucows_status", subscriptionRepository.tucowsStatus())
        bundle.putString("subscription_status", subscriptionRepository.subscriptionStatus())
        bundle.putString("reason", reason)
        analyticsTracker.logEvent("bill_api_failure", bundle)
    }

    override fun navigateToConfirmation(paymentResponse: PaymentResponseDO?, billPeriod: String?, email: String?, cardBrand: String?) {
        val intent = Intent(this, BoostBillPaymentConfirmationActivity::class.java)
        // FLAG_ACTIVITY_FORWARD_RESULT passes the confirmation screen's result on to whoever
        // started this activity, and finish removes this screen from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        intent.putExtra("tenant","BOOST")
        intent.putExtra("paymentresponse", paymentResponse)
        intent.putExtra("bill_period",billPeriod)
        intent.putExtra("email",email)
        intent.putExtra("card_brand",cardBrand)
        startActivity(intent)
        finish()
    }

    override fun handleClick( view: View, paymentStatus: String,) {
        when(view.id){
            R.id.payment_section -> {
                // Opens the picker with the current method id, and request code 0 routes the
                // chosen method back through onActivityResult.
                val intent = Intent(this, BoostPaymentMethodsActivity::class.java)
                intent.putExtra("tenant", "BOOST")
                intent.putExtra("bill", true)
                intent.putExtra("paymentID",selectedPaymentId)
                intent.putExtra("paymentRequestCode", 5)
                startActivityForResult(intent, 0)
            }

            R.id.pay_my_bill_now_btn -> {
                // The button's label text decides the action. When it reads pay_now a payment is
                // submitted; otherwise the picker opens to add a method.
                if (paymentStatus == getString(R.string.pay_now)) {
                    setPaymentLoading(true)
                    val billAmount = billDetails!!.billTotal?.value ?: 0.0
                    val applicableFunds = billDetails!!.applicableFunds
                    // Applicable funds are subtracted when present, so a total of 30.0 with 12.5
                    // in funds gives 17.5. A null total yields a null payable and an amount of
                    // 0.0.
                    val payable: Double? = if (applicableFunds != null) {
                        billDetails!!.billTotal?.value?.minus(applicableFunds.value?: 0.0)
                    } else {
                        billAmount
                    }
                    val amount = Amount(
                        billDetails?.billTotal?.unit ?: "",
                        payable ?: 0.0
                    )

                    // A selection already built by onActivityResult is kept, so its amount and
                    // method id take precedence over the ones computed here.
                    if(paymentSelection == null){
                        paymentSelection = PaymentSelection(amount,selectedPaymentId)
                    }

                   // A non-positive amount, such as a bill fully covered by funds, submits nothing
                   // and only refreshes the bill.
                   if(paymentSelection!!.amount.value > 0){
                       val payment = paymentSelection
                       paymentViewModel.makePayment(payment!!)
                   }else{
                       refreshBill()
                   }

                } else {
                    val intent = Intent(this, BoostPaymentMethodsActivity::class.java)
                    intent.putExtra("tenant", "BOOST")
                    intent.putExtra("bill", true)
                    startActivityForResult(intent, 0)
                }
            }
            R.id.surcharges_dropdown -> {
                toggleSurchargesDropdown(surchargesExpanded)
            }
            R.id.taxes_dropdown -> {
                toggleTaxesDropdown(taxesExpanded)
            }
        }
    }
}
