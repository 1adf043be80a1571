/*
 * Time span with optional start and end strings, read from JSON via Moshi and parcelable through
 * PeriodJsonCreator.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PeriodJson (
    val endDateTime: String?,
    val startDateTime: String?
)  : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeriodJson> = PeriodJsonCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written end first, then start; null strings are accepted, and the reading side must
        // follow this order.
        parcel.writeString(this.endDateTime)
        parcel.writeString(this.startDateTime)
    }
}
