package bill

import account.AccountRepository
import accountdata.AccountServiceImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import com.albebex.wireless.boostone.model.bill.BillDetails
import core.BoostApi
import core.apiCall
import features.FeatureFlags
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import model.Charge
import model.Invoice
import model.LineCharges
import model.PlanCharge
import model.ServiceCharge
import result.Success

/** The invoice of the current cycle, built from the account's bill and lines on the server. */
class InvoiceViewModel(
    private val repository: AccountRepository,
    private val api: BoostApi,
    private val accountService: AccountServiceImpl,
) : ViewModel() {
    val featureFlags: FeatureFlags = FeatureFlags

    /** The invoice document; none is served, so it stays unset. */
    val invoicePdf: LiveData<Any?> = MutableLiveData()

    val message: LiveData<Any?> = MutableLiveData()

    private val status = MutableStateFlow<BillStatus?>(null)

    /** Whether the bill is paid and autopay is on, once the bill is loaded. */
    val subscriptionStatus: Flow<BillStatus> = status.filterNotNull()

    private val state = MutableLiveData<Any?>()

    /** [InvoiceState] of the current cycle; a null invoice when the bill can't be had. */
    val invoiceState: LiveData<Any?> = state

    init {
        load()
    }

    /** Loads the bill and the lines again. */
    fun load() {
        viewModelScope.launch {
            val bill = repository.bill()
            val lines = (apiCall { api.subscriptions() } as? Success)?.data.orEmpty()
                .filterNot { it.isTerminated }
                .mapIndexed { index, line -> Subscription.from(line.toSubscription(index + 1)) to line.name }
            val invoice = bill?.let { toInvoice(it, lines.associate { (line, plan) -> line.phoneNumber to plan }) }
            if (bill != null && invoice != null) status.value = BillStatus(bill.autopayEnabled == true, invoice.isPaid())
            state.value = InvoiceState(invoice, ArrayList(lines.map { it.first }))
        }
    }

    private suspend fun toInvoice(bill: BillDetails, planNames: Map<String?, String>): Invoice {
        val account = accountService.load()
        // The bill's taxes and surcharges are the account's, shown with its first line
        val firstLine = bill.billBreakdown?.firstOrNull()?.billItemId
        val charges = bill.billBreakdown.orEmpty().associate { item ->
            val discount = bill.totalDiscount.takeIf { it > 0.0 && item.billItemId == firstLine }
            val taxes = bill.taxes?.breakdown?.map { Charge(it.name, it.amount.value) }?.takeIf { item.billItemId == firstLine }
            val surcharges = bill.surcharges?.breakdown?.map { Charge(it.name, it.amount.value) }?.takeIf { item.billItemId == firstLine }
            val total = item.amount.value - (discount ?: 0.0) + taxes.orEmpty().sumOf { it.amount } + surcharges.orEmpty().sumOf { it.amount }
            item.billItemId to LineCharges(
                total = Charge(null, total),
                plans = listOf(PlanCharge(planNames[item.billItemId], item.amount.value)),
                services = discount?.let { listOf(ServiceCharge(null, 0.0, it)) },
                surcharges = surcharges,
                taxes = taxes,
            )
        }
        return Invoice(
            totalAmount = bill.billTotalValue,
            amountDue = bill.amountDue,
            amountPaid = bill.applicableFunds.value,
            dueDate = bill.billingDate,
            credit = null,
            billingAccount = Invoice.BillingAccount(account?.firstName, account?.lastName),
            charges = charges,
        )
    }

    /** The invoice and the account's lines it is matched to. */
    class InvoiceState(val invoice: Invoice?, val subscriptions: ArrayList<Subscription>)

    class BillStatus(val autopay: Boolean, val paid: Boolean)
}
