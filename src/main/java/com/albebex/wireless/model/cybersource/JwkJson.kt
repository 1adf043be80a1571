package com.albebex.wireless.model.cybersource

import yc.r_2

@r_2(generateAdapter = true)
class JwkJson(
    val e: String,
    val n: String,
    val kid: String
)
