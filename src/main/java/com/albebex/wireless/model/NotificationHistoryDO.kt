/*
 * Parcels one notification history record, with required account and notification ids, optional
 * content fields and a mutable read flag. writeToParcel and NotificationHistoryCreator must agree
 * on field order, since the parcel holds values without names.
 */
package com.albebex.wireless.model

import android.os.Parcel
import android.os.Parcelable

data class NotificationHistoryDO(
    val accountId: String,
    val notificationId: String,
    val title: String?,
    val body: String?,
    val image: String?,
    val deepLink: String?,
    val timestamp: Long?,
    val displayDate: String?,
    val category: String?,
    val sender: String?,
    var read: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountId)
        out.writeString(notificationId)
        out.writeString(title)
        out.writeString(body)
        out.writeString(image)
        out.writeString(deepLink)
        // Parcel has no nullable long, so a 0/1 marker comes before the value. For null only the 0
        // is written; for 1700 the writer emits 1, then 1700.
        if (timestamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(timestamp)
        }
        out.writeString(displayDate)
        out.writeString(category)
        out.writeString(sender)
        // Booleans go as ints; the reader treats any nonzero value as true.
        out.writeInt(if (read) 1 else 0)
    }

    class NotificationHistoryCreator : Parcelable.Creator<NotificationHistoryDO> {
        override fun newArray(size: Int) = arrayOfNulls<NotificationHistoryDO>(size)

        /**
         * Named arguments are evaluated in the order written, so these reads follow the write
         * order exactly, including the marker read just before the timestamp.
         */
        override fun createFromParcel(parcel: Parcel): NotificationHistoryDO =
            NotificationHistoryDO(
                accountId = parcel.readString()!!,
                notificationId = parcel.readString()!!,
                title = parcel.readString(),
                body = parcel.readString(),
                image = parcel.readString(),
                deepLink = parcel.readString(),
                timestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                displayDate = parcel.readString(),
                category = parcel.readString(),
                sender = parcel.readString(),
                read = parcel.readInt() != 0
            )
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NotificationHistoryDO> = NotificationHistoryCreator()
    }
}
