/*
 * Carries pinNumber; correlationId defaults to a fresh random UUID string per instance.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
class PatchVoucherMethodRequest(
    var pinNumber: String,
    var correlationId: String = UUID.randomUUID().toString(),
)
