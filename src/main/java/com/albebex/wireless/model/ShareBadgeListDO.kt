/*
 * Wraps the list of share entries and makes it Parcelable. It writes a count followed by each
 * entry in ShareBadgeDO's own parcel layout.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareBadgeListDO(
    val shareList: List<ShareBadgeDO>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ShareBadgeListDO> {

        override fun createFromParcel(parcel: Parcel): ShareBadgeListDO {
            return ShareBadgeListDO(arrayListOf<ShareBadgeDO>().apply {
                // The count written first says how many entries to read. Each createFromParcel
                // call consumes one entry's six strings in turn, so the two layouts must stay in
                // step.
                val size: Int = parcel.readInt()
                for (i in 0 until size) {
                    add(ShareBadgeDO.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<ShareBadgeListDO?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            shareList.let {
                // An empty list writes only 0 and reads back as an empty list.
                writeInt(it.size)
                for (share in it) {
                    share.writeToParcel(out, flags)
                }
            }
        }
    }
}
