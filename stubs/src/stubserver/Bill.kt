// The bill area of the stub server (part of the stand-in for the app's server): the bill of the current cycle,
// computed from the account's lines (billed by phone number), the discounts and taxes a test sets, and the payments made.
package stubserver

import com.albebex.wireless.boostone.dataremote.model.AmountJson
import com.albebex.wireless.boostone.model.TaxBreakdown
import com.albebex.wireless.boostone.model.Taxes
import com.albebex.wireless.boostone.model.bill.BillBreakdown
import com.albebex.wireless.boostone.model.bill.BillCycle
import com.albebex.wireless.boostone.model.bill.BillDetails
import com.albebex.wireless.boostone.model.bill.DiscountBreakdown
import com.albebex.wireless.boostone.model.bill.Discounts
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What the server holds for an account's bill besides its lines and payments. */
class BillState {
    /** Discounts of the current cycle, by type (e.g. "AUTOPAY"). */
    val discounts: MutableMap<String, Double> = ConcurrentHashMap()

    /** Taxes and fees of the current cycle, by name. */
    val taxes: MutableList<Pair<String, Double>> = CopyOnWriteArrayList()
}

private val billStates = ConcurrentHashMap<StubServer.AccountState, BillState>()

val StubServer.AccountState.billing: BillState get() = billStates.getOrPut(this) { BillState() }

/** The bill of the current cycle: each line not terminated at its plan price, less the discounts, plus the taxes;
 *  the payments made toward it are its applicable funds. */
internal fun billOf(state: StubServer.AccountState): BillDetails {
    val cycleStart = LocalDate.now().withDayOfMonth(1)
    val lines = state.subscriptions.filterNot { it.isTerminated }
    val breakdown = lines.map { BillBreakdown(AmountJson(it.planPrice?.toDoubleOrNull() ?: 0.0), it.msisdn ?: it.subscriptionId) }
    val discounts = state.billing.discounts.map { (type, amount) -> DiscountBreakdown(type, AmountJson(amount)) }
    val discountTotal = discounts.sumOf { it.amount.value }
    val taxes = state.billing.taxes.map { (name, amount) -> TaxBreakdown(AmountJson(amount), name) }
    val taxTotal = taxes.sumOf { it.amount.value }
    val subtotal = breakdown.sumOf { it.amount.value }
    return BillDetails(
        accountId = state.account.id,
        accountStatus = state.account.billingAccountStatus,
        autopayEnabled = state.paymentMethods.any { it.autoPayEnabled },
        billBreakdown = breakdown,
        billTotal = AmountJson(subtotal - discountTotal + taxTotal),
        billSubtotal = AmountJson(subtotal),
        billingDate = cycleStart.plusMonths(1).toString(),
        currentBillCycle = BillCycle(cycleStart.plusMonths(1).minusDays(1).toString(), cycleStart.toString()),
        nextBillCycle = null,
        surcharges = null,
        taxes = if (taxes.isEmpty()) null else Taxes(taxes, AmountJson(taxTotal)),
        applicableFunds = AmountJson(state.payments.sum() + state.credits.sum()),
        autopayDiscount = state.billing.discounts["AUTOPAY"]?.let(::AmountJson),
        autopayDiscountPending = null,
        rawDiscounts = Discounts(AmountJson(discountTotal), discounts),
    )
}
