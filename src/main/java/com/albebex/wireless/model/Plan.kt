/*
 * A plan's optional name, price and lines, which can be passed in an Android Parcel and converted
 * to and from JSON.
 */
package com.albebex.wireless.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Plan (
    val name: String?,
    val price: Amount?,
    val lines: List<Line>?
): Parcelable {
    override fun describeContents(): Int = 0
}
