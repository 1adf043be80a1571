package com.albebex.wireless.app_boostone.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Pontos totais de um utilizador.
 */
@JsonClass(generateAdapter = true)
data class Points(
    val id: Int = 0,

    @Json(name = "totalpoints")
    val totalPoints: Int
)
