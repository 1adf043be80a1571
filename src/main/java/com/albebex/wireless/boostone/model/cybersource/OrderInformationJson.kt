package com.albebex.wireless.boostone.model.cybersource

import Qd.JsonClass

@JsonClass(generateAdapter = true)
class OrderInformationJson(
    val billTo: BillToJson,
)
