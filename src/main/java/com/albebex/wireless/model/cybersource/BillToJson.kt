package com.albebex.wireless.model.cybersource

import yc.JsonClass

@JsonClass(generateAdapter = true)
class BillToJson(
    val postalCode: String,
)
