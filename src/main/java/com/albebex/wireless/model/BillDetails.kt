/*
 * Holds one account's bill snapshot for Moshi, with required account id, status and applicable
 * funds and optional breakdown, totals, cycles, surcharges and taxes. Equality is by content: two
 * snapshots taken at different moments with the same bill data are equal, which lets callers tell
 * whether fresh data actually changed.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillDetails(
    val _internalId: Int = 0,
    val accountId: String,
    val accountStatus: String,
    val autopayEnabled: Boolean?,
    val billBreakdown: List<BillBreakdown>?,
    val billTotal: Amount?,
    val billSubtotal: Amount?,
    val billingDate: String?,
    val currentBillCycle: BillCycle?,
    val nextBillCycle: BillCycle?,
    val surcharges: Taxes?,
    val taxes: Taxes?,
    val applicableFunds: Amount,
    val timestamp: Long = System.currentTimeMillis()
) {
    // _internalId and timestamp are left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so null or any other type returns false before the cast
        // below.
        if (javaClass != other?.javaClass) return false

        other as BillDetails

        if (accountId != other.accountId) return false
        if (accountStatus != other.accountStatus) return false
        if (autopayEnabled != other.autopayEnabled) return false
        // Lists compare element by element in order, using each BillBreakdown's data-class equals.
        if (billBreakdown != other.billBreakdown) return false
        if (billTotal != other.billTotal) return false
        if (billSubtotal != other.billSubtotal) return false
        if (billingDate != other.billingDate) return false
        if (currentBillCycle != other.currentBillCycle) return false
        if (nextBillCycle != other.nextBillCycle) return false
        if (surcharges != other.surcharges) return false
        if (taxes != other.taxes) return false
        if (applicableFunds != other.applicableFunds) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, using 0 for a null field; it
        // covers exactly the fields equals checks, so equal objects hash alike.
        var result = accountId.hashCode()
        result = 31 * result + accountStatus.hashCode()
        result = 31 * result + (autopayEnabled?.hashCode() ?: 0)
        result = 31 * result + (billBreakdown?.hashCode() ?: 0)
        result = 31 * result + (billTotal?.hashCode() ?: 0)
        result = 31 * result + (billSubtotal?.hashCode() ?: 0)
        result = 31 * result + (billingDate?.hashCode() ?: 0)
        result = 31 * result + (currentBillCycle?.hashCode() ?: 0)
        result = 31 * result + (nextBillCycle?.hashCode() ?: 0)
        result = 31 * result + (surcharges?.hashCode() ?: 0)
        result = 31 * result + (taxes?.hashCode() ?: 0)
        result = 31 * result + applicableFunds.hashCode()
        return result
    }
}
