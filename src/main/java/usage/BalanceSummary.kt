package usage

import com.albebex.wireless.model.usage.UsageBalance

/**
 * Several balances of one kind (data, hotspot...) summed: the amount [remaining] of [total], the [threshold] after
 * which the data slows down (the allowance, none when unlimited) and the first date one of them ends.
 */
class BalanceSummary(
    val remaining: Double,
    val total: Double,
    val threshold: Double?,
    val expirationDate: String?,
) {
    companion object {
        @JvmStatic
        fun fromBalances(balances: List<UsageBalance>?): BalanceSummary {
            val shown = balances.orEmpty()
            val total = shown.sumOf { it.totalValue }
            return BalanceSummary(
                remaining = shown.sumOf { it.remainingValue },
                total = total,
                threshold = total.takeIf { shown.isNotEmpty() && shown.none { it.unlimited } },
                expirationDate = shown.mapNotNull { it.endDateTime }.minOrNull(),
            )
        }
    }
}
