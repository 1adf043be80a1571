/*
 * Moshi-mapped bill line item that pairs an amount with its item id; toString shows both fields.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillBreakdown(val amount: Amount, val billItemId: String) {
    override fun toString(): String {
        return "BillBreakdown(amount=${amount}, billItemId=$billItemId)"
    }
}
