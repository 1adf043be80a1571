package com.albebex.wireless.boostone.ui.screens.partialpayment

import account.AccountRepository
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.albebex.wireless.boostone.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import payment.PaymentViewModel
import java.util.Locale

/** Paying the bill, in full (the amount due is filled in) or in part, with the default saved method; it opens again
 *  for the screen ([Owner]) that left it for another step. The screen that opened it follows the payment. */
class PartialPaymentBottomSheet : BottomSheetDialogFragment() {

    /** The screens that open the sheet. */
    enum class Owner { MY_ACCOUNT, INVOICE, BILL_DETAIL }

    private val repository: AccountRepository by inject()
    private val paymentViewModel: PaymentViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_partial_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val due = view.findViewById<TextView>(R.id.partial_payment_due)
        val amount = view.findViewById<EditText>(R.id.partial_payment_amount)
        val error = view.findViewById<TextView>(R.id.partial_payment_error)
        val methodText = view.findViewById<TextView>(R.id.partial_payment_method)
        val pay = view.findViewById<MaterialButton>(R.id.partial_payment_pay)
        viewLifecycleOwner.lifecycleScope.launch {
            val bill = repository.bill() ?: return@launch
            val method = repository.paymentMethods().firstOrNull { it.isDefault }
            val amountDue = bill.amountDue
            due.text = getString(R.string.partial_payment_due, amountDue)
            amount.setText(String.format(Locale.US, "%.2f", amountDue))
            methodText.text = method?.let { getString(R.string.partial_payment_method, it.brand, it.lastFourDigits) }
            pay.isEnabled = true
            pay.setOnClickListener {
                val value = amount.text.toString().trim().toDoubleOrNull()
                val refusal = when {
                    value == null || value <= 0.0 -> getString(R.string.partial_payment_empty)
                    value > amountDue -> getString(R.string.partial_payment_too_large, amountDue)
                    method == null -> getString(R.string.partial_payment_no_method)
                    else -> null
                }
                error.text = refusal
                error.visibility = if (refusal == null) View.GONE else View.VISIBLE
                if (refusal == null) {
                    val cycle = bill.currentBillCycle
                    paymentViewModel.pay(value!!, method!!, cycle?.let { "${it.startDate} - ${it.endDate}" })
                    dismiss()
                }
            }
        }
    }

    companion object {
        /** The screen the sheet opens again for, when that screen comes back. */
        var pendingReopenOwner: Owner? = null

        /** Whether the sheet has opened again already. */
        var isReopened: Boolean = false
    }
}
