/*
 * Rebuilds a PendingDevice from a Parcel: three nullable strings, then two required ones, in
 * writing order. A null in either of the last two throws NullPointerException.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import com.albebex.wireless.model.subscription.PendingDevice

class PendingDeviceCreator : Parcelable.Creator<PendingDevice> {
    override fun createFromParcel(parcel: Parcel): PendingDevice {
        return PendingDevice(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<PendingDevice?> = arrayOfNulls(size)
}
