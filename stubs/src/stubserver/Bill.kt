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

    /** How many monthly cycles were billed before the current one. */
    @Volatile
    var pastCycles: Int = 0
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

/** `GET /bill-history`: the [BillState.pastCycles] cycles before the current one, newest first, each with its dates,
 *  its total (the plan prices of the lines not terminated) and what the payments taken in it paid. */
internal fun billHistoryReply(state: StubServer.AccountState): Pair<Int, String> {
    val current = LocalDate.now().withDayOfMonth(1)
    val total = state.subscriptions.filterNot { it.isTerminated }.sumOf { it.planPrice?.toDoubleOrNull() ?: 0.0 }
    val cycles = (1..state.billing.pastCycles).map { back ->
        val start = current.minusMonths(back.toLong())
        val end = start.plusMonths(1).minusDays(1)
        val paid = state.paymentHistory.filter { LocalDate.parse(it.date) in start..end }.sumOf { it.amount }
        mapOf("startDate" to start.toString(), "endDate" to end.toString(), "total" to total, "paid" to paid)
    }
    val list = payMoshi.adapter<List<Any?>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, Any::class.java))
    return 200 to list.toJson(cycles)
}

/** A payment the server took: [amount] on the saved method [methodId] ([brand] ending [lastFour]) on [date]. */
class PaymentRecord(
    val id: String,
    val date: String,
    val amount: Double,
    val methodId: String,
    val brand: String?,
    val lastFour: String?,
    val status: String,
)

/** What a test sets about paying: cards the processor declines, and whether the processor fails. */
class PaymentRules {
    val declinedMethodIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @Volatile
    var processorFails: Boolean = false
}

private val rulesByAccount = ConcurrentHashMap<StubServer.AccountState, PaymentRules>()
private val recordsByAccount = ConcurrentHashMap<StubServer.AccountState, MutableList<PaymentRecord>>()

val StubServer.AccountState.paymentRules: PaymentRules get() = rulesByAccount.getOrPut(this) { PaymentRules() }

/** The payments the server took for the account, oldest first. */
val StubServer.AccountState.paymentHistory: MutableList<PaymentRecord>
    get() = recordsByAccount.getOrPut(this) { CopyOnWriteArrayList() }

private val payMoshi = com.squareup.moshi.Moshi.Builder().build()
private val payMap = payMoshi.adapter<Map<String, Any?>>(
    com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
)

/** `POST /payments` `{"paymentMethodId", "amount"}`: charges a saved method toward the bill. Refused with 402
 *  `card_declined` for a card the test marks declined, 402 `card_expired` for an expired card, 502
 *  `processing_failed` when the processor fails, 400 `invalid_amount` for nothing or more than is due. */
internal fun payBill(state: StubServer.AccountState, body: String): Pair<Int, String> {
    val request = payMap.fromJson(body).orEmpty()
    val method = state.paymentMethods.firstOrNull { it.id == request["paymentMethodId"] }
        ?: return 404 to payError("not_found", "No such payment method")
    val amount = (request["amount"] as? Number)?.toDouble() ?: 0.0
    val expiry = method.expirationDate?.let { runCatching { java.time.YearMonth.parse(it, java.time.format.DateTimeFormatter.ofPattern("MM/yy")) }.getOrNull() }
    return when {
        method.id in state.paymentRules.declinedMethodIds -> 402 to payError("card_declined", "The card was declined")
        method.isExpired == true || (expiry != null && expiry < java.time.YearMonth.now()) -> 402 to payError("card_expired", "The card is expired")
        state.paymentRules.processorFails -> 502 to payError("processing_failed", "The payment could not be processed")
        amount <= 0.0 || amount > billOf(state).amountDue + 0.005 -> 400 to payError("invalid_amount", "Amount $amount")
        else -> {
            val record = PaymentRecord(
                "P-${state.account.id}-${state.paymentHistory.size + 1}", LocalDate.now().toString(), amount, method.id,
                method.brand, method.lastFourDigits, "SUCCESS",
            )
            state.payments += amount
            state.paymentHistory += record
            200 to payMap.toJson(
                mapOf(
                    "paymentDetails" to mapOf(
                        "paymentId" to record.id,
                        "authCode" to "A${record.id.hashCode().toUInt() % 1000000u}",
                        "amount" to mapOf("value" to amount),
                        "paymentMethod" to mapOf("type" to "PAY", "lastFour" to method.lastFourDigits),
                    ),
                ),
            )
        }
    }
}

private fun payError(code: String, message: String) = payMap.toJson(mapOf("error" to code, "error_description" to message))

/** `GET /payment-history`: the account's payments, newest first, each with the URL of its details;
 *  `GET /payment-history/{id}`: one payment (404 for another account's or an unknown id). */
internal fun paymentHistoryReply(state: StubServer.AccountState, path: String, baseUrl: String): Pair<Int, String> {
    fun json(record: PaymentRecord) = mapOf(
        "id" to record.id, "date" to record.date, "amount" to record.amount, "paymentMethodId" to record.methodId,
        "brand" to record.brand, "lastFour" to record.lastFour, "status" to record.status,
        "detailsUrl" to "${baseUrl}payment-history/${record.id}",
    )
    val id = path.removePrefix("/payment-history").trimStart('/')
    if (id.isEmpty()) {
        val list = payMoshi.adapter<List<Any?>>(com.squareup.moshi.Types.newParameterizedType(List::class.java, Any::class.java))
        return 200 to list.toJson(state.paymentHistory.reversed().map(::json))
    }
    val record = state.paymentHistory.firstOrNull { it.id == id } ?: return 404 to payError("not_found", "No payment $id")
    return 200 to payMap.toJson(json(record))
}

/** A payment of [amount] taken on [date] with the saved method [methodId]: toward the bill, and in the history. */
fun StubServer.AccountState.recordPayment(amount: Double, methodId: String, date: LocalDate): PaymentRecord {
    val method = paymentMethods.first { it.id == methodId }
    val record = PaymentRecord(
        "P-${account.id}-${paymentHistory.size + 1}", date.toString(), amount, method.id, method.brand, method.lastFourDigits, "SUCCESS",
    )
    payments += amount
    paymentHistory += record
    return record
}
