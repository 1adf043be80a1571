/*
 * Profile holding a nullable username and avatar, turned into JSON by Moshi's generated adapter
 * and rebuilt from a Parcel by BoostProfileCreator.
 */
package com.albebex.wireless.app_boostone.model

import android.os.Parcel
import android.os.Parcelable

import creators.BoostProfileCreator

import com.squareup.moshi.JsonClass

// Dados de perfil do utilizador
@JsonClass(generateAdapter = true)
data class BoostProfile(
    val username: String?,
    val avatar: String?
) : Parcelable {

    /**
     * Username is written before avatar, so the creator must read them in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(username)
        dest.writeString(avatar)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoostProfile> = BoostProfileCreator()
    }
}
