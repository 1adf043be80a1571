/*
 * Holds a link's required href and rel and an optional meta, readable from JSON with Moshi and
 * Parcelable for Android.
 */
package com.albebex.wireless.boostone.model.challenges

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Link(
        val href: String,
        val meta: Meta?,
        val rel: String
): Parcelable
