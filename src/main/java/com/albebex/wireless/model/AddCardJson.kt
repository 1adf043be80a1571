package com.albebex.wireless.model

import yc.r_2

@r_2(generateAdapter = true)
class AddCardJson(
    val brand: String,
    val expirationDate: String,
    val lastFourDigits: String,
    val token: String,
    val tokenType: String,
    val tokenIssuer: String
)
