/*
 * Rebuilds a Meta from a Parcel: first a Template read in place by its own creator, then a
 * nullable string, in writing order.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import com.albebex.wireless.model.challenges.Meta
import com.albebex.wireless.model.challenges.Template

class MetaCreator : Parcelable.Creator<Meta> {
    override fun createFromParcel(parcel: Parcel): Meta {
        return Meta(
            Template.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<Meta?> = arrayOfNulls(size)
}
