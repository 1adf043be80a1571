package com.albebex.wireless.boostone.model.cybersource

import Qd.JsonClass

@JsonClass(generateAdapter = true)
class JwkJson(
    val e: String,
    val n: String,
    val kid: String,
)
