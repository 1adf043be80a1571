/*
 * Holds a nullable username and avatar, with a generated Moshi adapter and Parcelable support.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoostProfile(val username: String?,
        val avatar: String?) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes username before avatar, and reading must follow the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeString(avatar)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BoostProfile> = BoostProfileCreator()
    }
}
