/*
 * Carries a validity window with an optional end and a required start, and moves it through an
 * Android Parcel field by field.
 */
package com.albebex.wireless.myaccountfoundation.model

import android.os.Parcel
import android.os.Parcelable

data class ValidFor(
    val endDateTime: String?,
    val startDateTime: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel.
        out.writeString(endDateTime)
        out.writeString(startDateTime)
    }

    class ValidForParcelCreator : Parcelable.Creator<ValidFor> {
        override fun createFromParcel(parcel: Parcel): ValidFor {
            return ValidFor(
                endDateTime = parcel.readString(),
                startDateTime = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ValidFor?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static field by name when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ValidFor> = ValidForParcelCreator()
    }
}
