package com.albebex.wireless.boostone.model.bill

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The bill as the server sends it, read and written through its generated Moshi adapter. */
class BillDetailsJsonTest {

    /**
     * The builder has no reflection factory, so BillDetails needs its generated adapter; Moshi
     * refuses Kotlin classes without one.
     */
    private val adapter = Moshi.Builder().build().adapter(BillDetails::class.java)

    /**
     * The keys are in the order the adapter writes them, and the doubles are written as Moshi
     * prints them (65.5, 10.0), because the round trip compares whole strings.
     */
    private val json = """{"accountId":"A-100","accountStatus":"ACTIVE","autopayEnabled":true,""" +
        """"billTotal":{"value":65.5},"billingDate":"2026-12-01",""" +
        """"currentBillCycle":{"endDate":"2026-12-31","startDate":"2026-12-01"},""" +
        """"taxes":{"breakdown":[{"amount":{"value":3.5},"name":"Sales tax"}],"total":{"value":3.5}},""" +
        """"applicableFunds":{"value":10.0},"autopayDiscount":{"value":5.0},""" +
        """"discounts":{"total":{"value":7.0},"breakdown":[{"type":"AUTOPAY","amount":{"value":5.0}},""" +
        """{"type":"LOYALTY","amount":{"value":2.0}}]}}"""

    @Test
    fun readsTheBillAndWritesTheSameJsonBack() {
        val bill = adapter.fromJson(json)!!

        assertEquals("A-100", bill.accountId)
        assertEquals(true, bill.autopayEnabled)
        assertEquals("2026-12-31", bill.currentBillCycle?.endDate)
        assertEquals("Sales tax", bill.taxes?.breakdown?.single()?.name)
        // 55.5 is billTotal 65.5 minus applicableFunds 10.0.
        assertEquals(55.5, bill.amountDue, 0.0)
        // discount is the autopayDiscount of 5.0, while totalDiscount is discounts.total, 7.0 =
        // 5.0 + 2.0.
        assertEquals(5.0, bill.discount, 0.0)
        assertEquals(7.0, bill.totalDiscount, 0.0)
        assertEquals(listOf("AUTOPAY", "LOYALTY"), bill.discounts.map { it.type })
        assertEquals(json, adapter.toJson(bill))
    }

    @Test
    fun missingRequiredFieldAndNullForNonNullFieldNameTheField() {
        val missing = assertThrows(JsonDataException::class.java) {
            // The comma is removed with the field so the rest is still valid JSON.
            adapter.fromJson(json.replace(""""accountStatus":"ACTIVE",""", ""))
        }
        assertTrue(missing.message, missing.message!!.contains("accountStatus"))

        val nulled = assertThrows(JsonDataException::class.java) {
            adapter.fromJson(json.replace(""""accountId":"A-100"""", """"accountId":null"""))
        }
        assertTrue(nulled.message, nulled.message!!.contains("accountId"))
    }
}
