package com.albebex.wireless.app_infinite.model.invoice

import com.albebex.wireless.boostone.model.bill.BillDetails

/**
 * The bill of the current cycle as Boost Infinite's My Bill shows it: the total and what is still due, the due date,
 * the cycle, and the credits applied; [lines] are its charges by phone number.
 */
class Invoice2(
    val totalAmountDue: Double,
    val paidOrCurrentDue: Double,
    val dueDate: String?,
    val billingPeriod: BillingPeriod,
    val isPaid: Boolean,
    val creditedAmount: Double?,
    val lines: Map<String, BillLine>,
) {
    /** The cycle's dates, as one text. */
    class BillingPeriod(val intervalString: String?)

    companion object {
        /** The server's bill; its taxes, surcharges and discount are the account's, shown with its first line. */
        fun from(bill: BillDetails, planNames: Map<String, String?>): Invoice2 {
            val first = bill.billBreakdown?.firstOrNull()?.billItemId
            val lines = bill.billBreakdown.orEmpty().associate { item ->
                val isFirst = item.billItemId == first
                val discount = bill.totalDiscount.takeIf { it > 0.0 && isFirst }
                val taxes = bill.taxes?.breakdown?.map { LineCharge(it.name, it.amount.value) }?.takeIf { isFirst }
                val surcharges = bill.surcharges?.breakdown?.map { LineCharge(it.name, it.amount.value) }?.takeIf { isFirst }
                val amount = item.amount.value - (discount ?: 0.0) + taxes.orEmpty().sumOf { it.amount } + surcharges.orEmpty().sumOf { it.amount }
                item.billItemId to BillLine(
                    lineDetails = BillLine.LineDetails(amount),
                    planPrice = listOf(LineCharge(planNames[item.billItemId], item.amount.value, discount?.let { "Discounts" }, discount)),
                    surcharges = surcharges,
                    taxes = taxes,
                )
            }
            val cycle = bill.currentBillCycle
            return Invoice2(
                totalAmountDue = bill.billTotalValue,
                paidOrCurrentDue = bill.amountDue,
                dueDate = bill.billingDate,
                billingPeriod = BillingPeriod(cycle?.let { "${it.startDate} - ${it.endDate}" }),
                isPaid = bill.amountDue <= 0.0,
                creditedAmount = bill.applicableFunds.value,
                lines = lines,
            )
        }
    }
}

/** One charge of a line, with the discount that comes off it. */
class LineCharge(
    val description: String?,
    val amount: Double,
    val discountDescription: String? = null,
    val discountAmount: Double? = null,
    val isAmazonRebate: Boolean = false,
)

/** What one line is charged in the cycle; [lineNumber] is set when the line is matched to the account's lines. */
class BillLine(
    val lineDetails: LineDetails?,
    val planPrice: List<LineCharge>?,
    val deviceFinancing: List<LineCharge>? = null,
    val chargeRecurring: List<LineCharge>? = null,
    val chargeOneTime: List<LineCharge>? = null,
    val surcharges: List<LineCharge>? = null,
    val taxes: List<LineCharge>? = null,
) {
    var lineNumber: Int = 0

    /** The line's total. */
    class LineDetails(val amount: Double)
}
