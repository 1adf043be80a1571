/*
 * Loads the account's bill through AccountRepository and publishes it in two forms.
 * billDetailsState gets the repository model, and billResult gets the legacyBill conversion
 * wrapped in a NetworkResult. Each load makes its own repository request, so the two LiveData fill
 * independently. The companion's helpers map the newer amount, tax and cycle models onto the
 * legacy ones field by field.
 */
package ra

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.dataremote.model.AmountJson
import com.albebex.wireless.boostone.model.bill.BillDetails
import com.albebex.wireless.myaccountfoundation.model.Amount
import com.albebex.wireless.myaccountfoundation.model.BillBreakdown
import com.albebex.wireless.myaccountfoundation.model.BillCycle
import com.albebex.wireless.myaccountfoundation.model.TaxBreakdown
import com.albebex.wireless.myaccountfoundation.model.Taxes
import com.albebex.wireless.network.NetworkResult
import kotlinx.coroutines.launch
import com.albebex.wireless.myaccountfoundation.model.BillDetails as LegacyBill

/** The legacy screens' bill: [billDetailsState] is the account's current bill, or null when it can't be had;
 *  [billResult] is the same bill in the legacy bill summary's model. */
class BillViewModel(private val repository: AccountRepository) : ViewModel() {

    val billDetailsState = MutableLiveData<BillDetails?>()

    val billResult = MutableLiveData<NetworkResult<LegacyBill>>()

    fun loadBillDetails() {
        viewModelScope.launch { billDetailsState.value = repository.bill() }
    }

    /**
     * A null bill from the repository becomes a failure that carries no message.
     */
    fun fetchBill() {
        viewModelScope.launch {
            val bill = repository.bill()
            billResult.value = if (bill == null) NetworkResult.Failure(null) else NetworkResult.Success(legacyBill(bill))
        }
    }

    companion object {
        /**
         * Every amount is tagged USD, and only its value is copied.
         */
        private fun amount(json: AmountJson) = Amount("USD", json.value)

        /**
         * A null tax block stays null. Otherwise each breakdown line keeps its name and amount,
         * and the total is carried over.
         */
        private fun taxes(taxes: com.albebex.wireless.boostone.model.Taxes?) =
            taxes?.let { Taxes(it.breakdown.map { tax -> TaxBreakdown(amount(tax.amount), tax.name) }, amount(it.total)) }

        /**
         * A missing cycle stays null, but a missing start or end date inside one becomes an empty
         * string.
         */
        private fun cycle(cycle: com.albebex.wireless.boostone.model.bill.BillCycle?) =
            cycle?.let { BillCycle(it.endDate.orEmpty(), it.startDate.orEmpty()) }

        /** The server's bill as the legacy screens read it (amounts in dollars). */
        fun legacyBill(bill: BillDetails) = LegacyBill(
            bill.accountId, bill.accountStatus, bill.autopayEnabled,
            bill.billBreakdown?.map { BillBreakdown(amount(it.amount), it.billItemId) },
            bill.billTotal?.let(::amount), bill.billSubtotal?.let(::amount), bill.billingDate,
            cycle(bill.currentBillCycle), cycle(bill.nextBillCycle), taxes(bill.surcharges), taxes(bill.taxes),
            amount(bill.applicableFunds),
        )
    }
}
