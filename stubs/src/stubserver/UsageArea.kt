// Stand-in for the app's server (part of StubServer): each account's usage per line and its devices' financing, its Boost Coins and the coins it
// earned and redeemed, and redeeming coins or a Re-Boost card for a bill credit.
package stubserver

import com.albebex.wireless.boostone.model.PointList
import com.albebex.wireless.boostone.model.Points
import com.albebex.wireless.boostone.model.PointsSummary
import com.albebex.wireless.boostone.model.RedeemCoinsConditions
import com.albebex.wireless.boostone.model.RedeemPointsRequestTO
import com.albebex.wireless.boostone.model.RedeemPointsResponse
import com.albebex.wireless.boostone.model.device.DeviceFinancing
import com.albebex.wireless.boostone.model.device.DeviceFinancingList
import com.albebex.wireless.boostone.model.usage.BalanceSet
import com.albebex.wireless.boostone.model.usage.DataUsageBalance
import com.albebex.wireless.boostone.model.usage.DataUsageSubBalance
import com.albebex.wireless.boostone.model.usage.UsageSummary
import com.squareup.moshi.Moshi
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** What the server holds for one account's usage and coins (`StubServer.AccountState.usage`). */
class UsageState {
    /** The Boost Coin balance. */
    @Volatile var coins: Int = 0

    /** The coins earned (positive `rewards`) and redeemed (negative), oldest first. */
    val history: MutableList<PointList> = CopyOnWriteArrayList()

    /** Re-Boost cards not redeemed yet: each card number's dollar amount. */
    val reboostCards: MutableMap<String, Double> = ConcurrentHashMap()

    /** Each line's usage in the current cycle, by subscription id. */
    val lines: MutableMap<String, LineUsage> = ConcurrentHashMap()

    /** The financing of each line's device, by subscription id (the device's IMEI names its line to the app). */
    val financing: MutableMap<String, DeviceFinancing> = ConcurrentHashMap()
}

/** A line's usage in the current cycle: data in GB, talk in minutes, texts; used and what the plan allows. */
data class LineUsage(
    val dataUsed: Double,
    val dataAllowed: Double,
    val talkUsed: Int = 0,
    val talkAllowed: Int = 0,
    val textUsed: Int = 0,
    val textAllowed: Int = 0,
)

/** The line's usage as the app reads it: premium data, talk and text balances of the cycle ending next month. */
private fun usageSummary(subscriptionId: String, usage: LineUsage): UsageSummary {
    val renewal = LocalDate.now().withDayOfMonth(1).plusMonths(1).toString()
    fun balance(key: String, unit: String, used: Number, allowed: Number) = DataUsageSubBalance(
        displayKey = key, subBalanceType = key, unitType = unit, remainingBalance = "${allowed.toDouble() - used.toDouble()}",
        totalBalance = "$allowed", usedBalance = "$used", depletionAction = "throttled", renewalDate = renewal,
        expiryDate = renewal, plans = null, boltons = null, addons = null, subscriptionId = subscriptionId,
        balanceType = "recurring", hotspotEnabled = false,
    )
    val subBalances = listOf(
        balance("premium_data", "GB", usage.dataUsed, usage.dataAllowed),
        balance("talk", "MIN", usage.talkUsed, usage.talkAllowed),
        balance("text", "SMS", usage.textUsed, usage.textAllowed),
    )
    return UsageSummary(BalanceSet("DISH", listOf(DataUsageBalance("recurring", false, subBalances))))
}

private val usageMoshi = Moshi.Builder().build()

/** The answer to a GET of the usage area, null for a path of another area. */
internal fun StubServer.usageGet(path: String, state: StubServer.AccountState): StubServer.Reply? = when (path) {
    "/points" -> json(Points::class.java, Points(totalPoints = state.usage.coins))
    "/devices/financing" -> json(DeviceFinancingList::class.java, DeviceFinancingList(state.usage.financing.values.toList()))
    "/points/summary" -> state.usage.history.map { it.rewards?.toIntOrNull() ?: 0 }.let { amounts ->
        val summary = PointsSummary(
            EARNED = amounts.filter { it > 0 }.sum().toString(), NEGATIVE = amounts.filter { it < 0 }.sum().toString(),
            appuserid = state.account.id, pointlist = state.usage.history.reversed(), totalpoints = state.usage.coins,
        )
        json(PointsSummary::class.java, summary)
    }
    else -> Regex("/subscriptions/([^/]+)/usage").matchEntire(path)?.groupValues?.get(1)?.let { id ->
        state.usage.lines[id]?.let { json(UsageSummary::class.java, usageSummary(id, it)) }
            ?: StubServer.Reply(404, errorBody("not_found", "No usage for $id"))
    }
}

/**
 * `POST /points/redeem`: trades coins for a credit on the current bill, at remote config `redeem_coins_conditions`'
 * `dollarToCoinsValue` coins a dollar; refused when the account holds fewer coins than it asks for.
 */
internal fun StubServer.redeemPoints(body: String, state: StubServer.AccountState): StubServer.Reply {
    val request = usageMoshi.adapter(RedeemPointsRequestTO::class.java).fromJson(body)!!
    val points = request.redeem_point ?: 0
    val rate = remoteConfig["redeem_coins_conditions"]
        ?.let { usageMoshi.adapter(RedeemCoinsConditions::class.java).fromJson(it)?.dollarToCoinsValue } ?: 0
    if (points <= 0 || rate <= 0) return StubServer.Reply(400, errorBody("invalid_request", "Nothing to redeem"))
    synchronized(state) {
        if (points > state.usage.coins) return StubServer.Reply(400, errorBody("insufficient_points", "Not enough coins"))
        state.usage.coins -= points
        val amount = points.toDouble() / rate
        state.credits += amount
        val now = LocalDateTime.now().withNano(0)
        state.usage.history += PointList(
            "Bill credit", "REDEEM", now.toString(), "boost", "-$points", now.toLocalDate().toString(), now.toString(),
        )
        return json(RedeemPointsResponse::class.java, RedeemPointsResponse("200", "SUCCESS", points, amount.toFloat()))
    }
}

/** `POST /reboost/redeem`: a Re-Boost card the server holds puts its amount on the current bill, once. */
internal fun StubServer.redeemCard(body: String, state: StubServer.AccountState): StubServer.Reply {
    val number = usageMoshi.adapter(Map::class.java).fromJson(body)?.get("cardNumber")?.toString().orEmpty()
    val amount = state.usage.reboostCards.remove(number)
        ?: return StubServer.Reply(400, errorBody("invalid_card", "This card number isn't valid or was already used"))
    state.credits += amount
    return StubServer.Reply(200, usageMoshi.adapter(Map::class.java).toJson(mapOf("amount" to amount, "message" to "Your Re-Boost card was redeemed")))
}
