/*
 * Rebuilds a Link from a Parcel: a required string, then an int flag where 0 means no Meta and
 * anything else means a Meta follows, then a second required string.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import com.albebex.wireless.model.challenges.Link
import com.albebex.wireless.model.challenges.Meta

class LinkCreator : Parcelable.Creator<Link> {
    override fun createFromParcel(parcel: Parcel): Link {
        return Link(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel),
            parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
}
