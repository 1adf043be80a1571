/*
 * Parcelable, Moshi-serializable pair of a unit string and a Double value, each with a default
 * when absent.
 */
package com.albebex.wireless.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Amount(
    val unit: String = "",
    val value: Double = 0.0
) : Parcelable
