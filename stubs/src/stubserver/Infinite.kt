// Stand-in for the app's server (part of StubServer): the Boost Infinite phone page's view of a phone of the account.
package stubserver

import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap

/** What the server holds of an account's phones beyond its lines (`StubServer.AccountState.infinite`). */
class InfiniteState {
    /** Each phone's last reported state and the plan's notes, by IMEI. */
    val phones: MutableMap<String, PhoneStatus> = ConcurrentHashMap()
}

/** A phone's [temperature] (°F) and [battery] (%), the monthly [priceDecrease] its trade-in brings, the plan's notes. */
data class PhoneStatus(
    val temperature: Int,
    val battery: Int,
    val priceDecrease: Double = 0.0,
    val about: String = "",
    val mobileVideo: String = "",
    val devicePpu: String = "",
)

/**
 * `GET /devices/{imei}`: the line that holds the phone (its plan, its data of the cycle), the account's payments, coins
 * and bill, and the credit of the line's trade-in; 404 when no line of the account holds the phone.
 */
internal fun StubServer.infiniteGet(path: String, state: StubServer.AccountState): StubServer.Reply? {
    val imei = Regex("/devices/([^/]+)").matchEntire(path)?.groupValues?.get(1) ?: return null
    val line = state.subscriptions.firstOrNull { it.imei == imei }
        ?: return StubServer.Reply(404, errorBody("not_found", "No phone $imei"))
    val phone = state.infinite.phones[imei]
    val usage = state.usage.lines[line.subscriptionId]
    val bill = billOf(state)
    val nextBilling = LocalDate.parse(bill.billingDate!!)
    val device = mapOf(
        "subscriptionId" to line.subscriptionId,
        "brand" to line.device.manufacturer, "description" to line.device.marketingName,
        "temperature" to phone?.temperature, "battery" to phone?.battery,
        "planName" to line.name, "planPrice" to line.planPrice?.toDoubleOrNull(),
        "daysRemaining" to ChronoUnit.DAYS.between(LocalDate.now(), nextBilling),
        "totalDataGB" to usage?.dataAllowed, "usedDataGB" to usage?.dataUsed,
        "totalPaid" to state.payments.sum(), "balanceDue" to bill.amountDue,
        "tradeInCredit" to (state.tradeIns[line.subscriptionId]?.flatFee ?: 0.0), "priceDecrease" to phone?.priceDecrease,
        "walletCoins" to state.usage.coins, "nextMonthlyCharges" to bill.billTotal?.value,
        "nextBillingDate" to bill.billingDate, "autoPay" to bill.autopayEnabled,
        "about" to phone?.about, "mobileVideo" to phone?.mobileVideo, "devicePpu" to phone?.devicePpu,
    )
    return StubServer.Reply(200, moshi.adapter(Map::class.java).toJson(device))
}
