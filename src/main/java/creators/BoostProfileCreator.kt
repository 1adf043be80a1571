/*
 * Rebuilds a BoostProfile from a Parcel by reading two nullable strings, in the same order the
 * writer put them.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import com.albebex.wireless.app_boostone.model.BoostProfile

class BoostProfileCreator : Parcelable.Creator<BoostProfile> {
    override fun createFromParcel(parcel: Parcel): BoostProfile {
        return BoostProfile(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<BoostProfile?> = arrayOfNulls(size)
}
