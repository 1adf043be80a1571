/*
 * Holds a bill decoded from JSON by a generated Moshi adapter, plus amounts derived from it. The
 * JSON "discounts" object lands in rawDiscounts, and the ignored totalDiscount and discounts then
 * default from it. The secondary constructor takes those two values ready-made instead. amountDue,
 * and canAddFunds after it, derive from billTotal and applicableFunds.
 */
package com.albebex.wireless.boostone.model.bill

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.albebex.wireless.boostone.dataremote.model.AmountJson
import com.albebex.wireless.boostone.model.Taxes

/**
 * Generated adapters need defaults for ignored properties, and those defaults read rawDiscounts,
 * so rawDiscounts must be declared before them.
 */
@JsonClass(generateAdapter = true)
data class BillDetails(
    val accountId: String,
    val accountStatus: String,
    val autopayEnabled: Boolean?,
    val billBreakdown: List<BillBreakdown>?,
    val billTotal: AmountJson?,
    val billSubtotal: AmountJson?,
    val billingDate: String?,
    val currentBillCycle: BillCycle?,
    val nextBillCycle: BillCycle?,
    val surcharges: Taxes?,
    val taxes: Taxes?,
    val applicableFunds: AmountJson,
    val autopayDiscount: AmountJson?,
    val autopayDiscountPending: Boolean?,
    @Json(name = "discounts") val rawDiscounts: Discounts,
    @Json(ignore = true) var totalDiscount: Double = rawDiscounts.total.value,
    @Json(ignore = true) var discounts: List<BillDiscount> = readDiscounts(rawDiscounts)
) {
    // Without raw discount data, an empty Discounts with a zero total is used.
    constructor(
        accountId: String,
        accountStatus: String,
        autopayEnabled: Boolean? = null,
        billBreakdown: List<BillBreakdown>? = null,
        billTotal: AmountJson? = null,
        billSubtotal: AmountJson? = null,
        billingDate: String? = null,
        currentBillCycle: BillCycle? = null,
        nextBillCycle: BillCycle? = null,
        surcharges: Taxes? = null,
        taxes: Taxes? = null,
        applicableFunds: AmountJson,
        autopayDiscount: AmountJson? = null,
        autopayDiscountPending: Boolean? = null,
        totalDiscount: Double,
        discounts: List<BillDiscount>
    ) : this(
        accountId,
        accountStatus,
        autopayEnabled,
        billBreakdown,
        billTotal,
        billSubtotal,
        billingDate,
        currentBillCycle,
        nextBillCycle,
        surcharges,
        taxes,
        applicableFunds,
        autopayDiscount,
        autopayDiscountPending,
        Discounts(AmountJson(), emptyList()),
        totalDiscount,
        discounts
    )

    /**
     * Only the autopay discount counts here, with 0.0 when it is absent.
     */
    val discount: Double
        get() = autopayDiscount?.value ?: 0.0

    val billTotalValue: Double
        get() = billTotal?.value ?: 0.0

    val amountDue: Double
        get() {
            // A missing billTotal counts as 0.0, so funds of 20.0 give -20.0, which is clamped to
            // 0.0.
            val amt = billTotalValue - applicableFunds.value
            return if (amt < 0)
                0.0
            else
                amt
        }

    /**
     * This is an exact Double comparison, true whenever funds cover the total, e.g. total 50.0
     * with funds 60.0 gives amountDue 0.0.
     */
    val canAddFunds: Boolean
        get() = amountDue == 0.0

    companion object {
        /**
         * Keeps the breakdown's order, each entry reduced to its type and numeric amount, and an
         * empty breakdown yields an empty list.
         */
        private fun readDiscounts(discounts: Discounts): List<BillDiscount> {
            return discounts.breakdown.map {
                BillDiscount(it.type, it.amount.value)
            }
        }
    }
}
