/*
 * Pairs a required Template with an optional title; the parcel holds the template's fields inline,
 * with no presence flag, then the title, which may be null.
 */
package com.albebex.wireless.model.challenges

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import creators.MetaCreator

@JsonClass(generateAdapter = true)
data class Meta(
    val template: Template,
    val title: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        template.writeToParcel(out, flags)
        out.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meta> = MetaCreator()
    }
}
