package model

/** The bill of the current cycle as the invoice screen shows it: totals, due date and the charges of each line. */
class Invoice(
    val totalAmount: Double,
    val amountDue: Double,
    val amountPaid: Double?,
    val dueDate: String?,
    val credit: Double?,
    val billingAccount: BillingAccount,
    /** The charges of each line, by line id. */
    val charges: Map<String, LineCharges>,
) {
    fun isPaid(): Boolean = amountDue <= 0.0

    /** The account holder the bill is addressed to. */
    class BillingAccount(val firstName: String?, val lastName: String?) {
        fun displayName(): String? = listOfNotNull(firstName, lastName).joinToString(" ").ifBlank { null }
    }
}

/** One named amount of a bill. */
class Charge(val name: String?, val amount: Double)

/** A plan's price, with the rebate that comes off it. */
class PlanCharge(val name: String?, val amount: Double, val rebateName: String? = null, val rebateAmount: Double? = null)

/** A service's price, with its discount. */
class ServiceCharge(val name: String?, val amount: Double, val discount: Double? = null)

/** What one line is charged in the cycle; [lineNumber] is set when the line is matched to the account's lines. */
class LineCharges(
    val total: Charge?,
    val plans: List<PlanCharge>?,
    val services: List<ServiceCharge>? = null,
    val oneTimeCharges: List<Charge>? = null,
    val otherCharges: List<Charge>? = null,
    val surcharges: List<Charge>? = null,
    val taxes: List<Charge>? = null,
) {
    var lineNumber: Int = 0
}
