package com.albebex.wireless.myaccountfoundation.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.model.Amount
import com.albebex.wireless.myaccountfoundation.model.BillDetails
import com.albebex.wireless.myaccountfoundation.model.PaymentMethodsDO
import com.albebex.wireless.myaccountfoundation.model.PaymentResponseDO
import com.albebex.wireless.myaccountfoundation.model.Taxes
import databinding.ActivityLegacyBillSummaryBinding

/**
 * Base of the legacy bill summary: the amount due of the bill (its items, taxes and surcharges, less the payments
 * made), the saved method it is paid with and "pay now". Its subclass loads the bill and the methods, and handles the
 * clicks of the payment method, "pay now" (with the button's text: pay now, or add a method) and the two dropdowns.
 */
abstract class BillSummaryActivity : AppCompatActivity() {

    lateinit var binding: ActivityLegacyBillSummaryBinding

    var instance: Activity? = null

    var tenant: String? = null

    /** The bill's cycle as the receipt shows it ("start - end"). */
    var billPeriod: String? = null

    /** The brand of the method the bill is paid with. */
    var cardBrand: String? = null

    var surchargesExpanded = false

    var taxesExpanded = false

    private var amountDue = 0.0

    private var hasPaymentMethod = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (tenant == null) tenant = intent.getStringExtra("tenant")
        binding = ActivityLegacyBillSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        listOf(binding.paymentSection, binding.payMyBillNowBtn, binding.surchargesDropdown, binding.taxesDropdown).forEach { view ->
            view.setOnClickListener { handleClick(it, binding.payMyBillNowBtn.text.toString()) }
        }
    }

    abstract fun handleClick(view: View, paymentStatus: String)

    open fun navigateToConfirmation(paymentResponse: PaymentResponseDO?, billPeriod: String?, email: String?, cardBrand: String?) {}

    fun setLoading(loading: Boolean) {
        binding.loadingLayout.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) binding.errorText.visibility = View.GONE
    }

    fun showError(show: Boolean) {
        binding.errorText.visibility = if (show) View.VISIBLE else View.GONE
        binding.loadingLayout.visibility = View.GONE
        setPaymentLoading(false)
    }

    fun setBillVisible(visible: Boolean) {
        binding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) binding.loadingLayout.visibility = View.GONE
    }

    fun setPaymentLoading(loading: Boolean) {
        binding.paymentProgress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.payMyBillNowBtn.isEnabled = !loading && amountDue > 0
    }

    fun bindBillDetails(bill: BillDetails) {
        amountDue = (bill.billTotal?.value ?: 0.0) - bill.applicableFunds.value
        billPeriod = bill.currentBillCycle?.let { "${it.startDate} - ${it.endDate}" }
        binding.billPeriodText.text = billPeriod.orEmpty()
        binding.dueDateText.text = bill.billingDate?.let { getString(R.string.due_date_format, it) }.orEmpty()
        rows(binding.billBreakdownList, bill.billBreakdown.orEmpty().map { it.billItemId to it.amount })
        section(bill.taxes, binding.taxesDropdown, binding.taxesTotalText, binding.taxesList)
        section(bill.surcharges, binding.surchargesDropdown, binding.surchargesTotalText, binding.surchargesList)
        binding.fundsText.text = if (bill.applicableFunds.value > 0) getString(R.string.legacy_payments_made, money(bill.applicableFunds.value)) else ""
    }

    /** Shows the amount still due and what "pay now" does: pay, add a method first, or nothing once paid. */
    fun refreshBill() {
        binding.amountDueText.text = money(maxOf(amountDue, 0.0))
        binding.payMyBillNowBtn.text = getString(
            when {
                amountDue <= 0 -> R.string.legacy_bill_paid
                hasPaymentMethod -> R.string.pay_now
                else -> R.string.add_payment
            },
        )
        binding.payMyBillNowBtn.isEnabled = amountDue > 0
    }

    /** Shows the default saved method (else the first) as the one the bill is paid with, or the way to add one. */
    fun bindPaymentMethods(paymentMethods: PaymentMethodsDO) {
        val method = paymentMethods.savedPaymentMethods.firstOrNull { it.isDefault } ?: paymentMethods.savedPaymentMethods.firstOrNull()
        hasPaymentMethod = method != null
        binding.paymentSection.visibility = if (method != null) View.VISIBLE else View.GONE
        binding.addMethodButton.visibility = if (method != null) View.GONE else View.VISIBLE
        if (method != null) {
            cardBrand = method.brand
            binding.addMethodButton2.text = getString(R.string.legacy_pay_with)
            binding.paymentInfo.text = if (method.tokenType == "PYPL") "PayPal"
            else method.brand + " " + getString(R.string.last_four_digits, method.lastFourDigits)
        }
        refreshBill()
    }

    fun toggleSurchargesDropdown(expanded: Boolean) {
        surchargesExpanded = !expanded
        binding.surchargesList.visibility = if (surchargesExpanded) View.VISIBLE else View.GONE
    }

    fun toggleTaxesDropdown(expanded: Boolean) {
        taxesExpanded = !expanded
        binding.taxesList.visibility = if (taxesExpanded) View.VISIBLE else View.GONE
    }

    private fun section(taxes: Taxes?, header: View, total: TextView, list: ViewGroup) {
        header.visibility = if (taxes == null) View.GONE else View.VISIBLE
        total.text = taxes?.let { money(it.total.value) }.orEmpty()
        rows(list, taxes?.breakdown.orEmpty().map { it.name to it.amount })
    }

    private fun rows(list: ViewGroup, items: List<Pair<String, Amount>>) {
        list.removeAllViews()
        for ((name, amount) in items) {
            val row = layoutInflater.inflate(R.layout.item_legacy_breakdown, list, false)
            row.findViewById<TextView>(R.id.breakdown_name).text = name
            row.findViewById<TextView>(R.id.breakdown_amount).text = money(amount.value)
            list.addView(row)
        }
    }

    private fun money(value: Double) = "$" + String.format("%.2f", value)
}
