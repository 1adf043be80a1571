/*
 * A Parcelable with no fields. writeToParcel writes nothing, and the creator builds a fresh
 * AlertDO, so every instance comes back from a Parcel as an empty one.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

class AlertDO : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
    }

    class AlertCreator : Parcelable.Creator<AlertDO> {
        override fun newArray(size: Int) = arrayOfNulls<AlertDO>(size)

        override fun createFromParcel(parcel: Parcel): AlertDO = AlertDO()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AlertDO> = AlertCreator()
    }
}
