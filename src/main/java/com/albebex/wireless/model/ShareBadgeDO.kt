/*
 * Holds one share entry, parsed from JSON through Moshi and passed between Android components as a
 * Parcelable. A Parcel carries no field names, so writeToParcel and createFromParcel must handle
 * the six strings in the same order.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareBadgeDO(
    val shareType: String,
    val badgeType: String?, // optional
    val shareImageTitle: String,
    val shareImageMessage: String,
    val shareMessage: String,
    val emailSubject: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ShareBadgeDO> {

        override fun createFromParcel(parcel: Parcel): ShareBadgeDO {
            // Fields are read in the order they were written. Each readString()!! throws if a
            // required field comes back null, while badgeType may be null.
            return ShareBadgeDO(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShareBadgeDO?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(shareType)
        out.writeString(badgeType)
        out.writeString(shareImageTitle)
        out.writeString(shareImageMessage)
        out.writeString(shareMessage)
        out.writeString(emailSubject)
    }
}
