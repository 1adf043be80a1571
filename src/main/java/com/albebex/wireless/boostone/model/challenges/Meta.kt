/*
 * Holds a required template and an optional title, readable from JSON with Moshi and Parcelable
 * for Android.
 */
package com.albebex.wireless.boostone.model.challenges

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Meta(
    val template: Template,
    val title: String?
): Parcelable
