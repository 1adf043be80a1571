/*
 * Holds an optional end and start date-time, both as strings. It writes them to a Parcel end first
 * and then start, and the creator has to read them in that order.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Period(val endDateTime: String?, val startDateTime: String?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(endDateTime)
        out.writeString(startDateTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Period> = PeriodCreator()
    }
}
