/*
 * Pairs an error code with its message, decoded by Moshi and written into Android Parcels as two
 * strings, code first, then message.
 */
package com.albebex.wireless.model.subscription

import E6.ValidityCallback
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionError(
    val code: String,
    val message: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionError> = ValidityCallback()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(message)
    }

    override fun describeContents() = 0
}
