/*
 * Holds a body string and a method string, both required, readable from JSON with Moshi and
 * Parcelable for Android.
 */
package com.albebex.wireless.boostone.model.challenges

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Template(
    val body: String,
    val method: String
): Parcelable
