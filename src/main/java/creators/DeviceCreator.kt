/*
 * Rebuilds a Device from a Parcel: an int read as a boolean, where any nonzero value is true, then
 * two nullable strings, in writing order.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import com.albebex.wireless.model.subscription.Device

class DeviceCreator : Parcelable.Creator<Device> {
    override fun createFromParcel(parcel: Parcel): Device {
        return Device(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<Device?> = arrayOfNulls(size)
}
