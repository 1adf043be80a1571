/*
 * Holds a device financing agreement, read from JSON through a Moshi-generated adapter, and
 * derives payoff progress and loan status from it.
 */
package com.albebex.wireless.boostone.model.device

import com.squareup.moshi.JsonClass
import kotlin.math.roundToInt

@JsonClass(generateAdapter = true)
data class DeviceLoanDetails(
    val agreementNumber: String,
    val agreementDate: String,
    val financedAmount: Double,
    val monthlyPayment: Double,
    val remainingPayments: Int,
    val dueForPayoff: Double,
) {
    // Percentage of the financed amount that has already been paid off
    fun getPaymentProgress(): Int {
        // A zero financed amount returns 0 here, so the division below never divides by zero.
        if (financedAmount == 0.0) return 0
        // For example, 1000 financed with 250 still due gives (1000 - 250) / 1000 * 100 = 75.
        val percentage: Double = (financedAmount - dueForPayoff) / financedAmount * 100
        return percentage.roundToInt()
    }

    fun isPurchasedUnderLoan(): Boolean {
        // Any nonzero count, including a negative one, counts as still under loan.
        return remainingPayments != 0
    }
}
