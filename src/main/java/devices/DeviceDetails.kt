package devices

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A phone of the account as the Boost Infinite phone page shows it: the phone, the plan and data of its line, the
 * account's payments, coins and bill, and the credits of the phone's trade-in.
 */
class DeviceDetails(
    val brand: String,
    val description: String,
    val temperature: Int,
    val battery: Int,
    val planName: String,
    val planPrice: Double,
    /** Days left until the next bill. */
    val daysRemaining: Int,
    val totalDataGB: Double,
    val usageTotalGBValues: Double,
    val totalPaid: Double,
    val balanceDue: Double,
    /** The credit the trade-in gives, and the monthly price decrease it brings. */
    val totalCreditsAmount: Double,
    val priceDecrease: Double,
    val walletCredits: Int,
    val nextMonthlyCharges: Double,
    val nextBillingDate: Date,
    val autoPay: Boolean,
    val about: About,
    val usage: List<LineUsage>,
    val ftnType: String? = null,
    val showCancelPlanInfo: Boolean? = null,
    val hasEligibleRedemptionOffer: Boolean = false,
) {
    /** The share of the data allowance still left, in percent. */
    val remainingDataPercent: Int
        get() = if (totalDataGB <= 0) 0 else ((totalDataGB - usageTotalGBValues) * 100 / totalDataGB).toInt().coerceIn(0, 100)

    /** The month of the current cycle, e.g. "December". */
    fun getMonthTitle(): String = SimpleDateFormat("MMMM", Locale.US).format(Date())

    /** What the plan includes. */
    class About(val about: String, val mobileVideo: String, val devicePpu: String)

    /** The line the phone is on. */
    class LineUsage(val subscriptionId: String)
}
