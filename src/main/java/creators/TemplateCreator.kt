/*
 * Rebuilds a Template from a Parcel by reading two strings, both required. A null one throws
 * NullPointerException.
 */
package creators

import android.os.Parcel
import android.os.Parcelable
import com.albebex.wireless.model.challenges.Template

class TemplateCreator : Parcelable.Creator<Template> {
    override fun createFromParcel(parcel: Parcel): Template {
        return Template(
            parcel.readString()!!,
            parcel.readString()!!
        )
    }

    override fun newArray(size: Int): Array<Template?> = arrayOfNulls(size)
}
