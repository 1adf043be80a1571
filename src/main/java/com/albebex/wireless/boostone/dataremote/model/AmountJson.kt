/*
 * A money value that defaults to zero, which Moshi reads from JSON and Android can parcel.
 */
package com.albebex.wireless.boostone.dataremote.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AmountJson(val value: Double = 0.0) : Parcelable
