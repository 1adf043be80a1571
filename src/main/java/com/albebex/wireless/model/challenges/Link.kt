/*
 * Holds a link's href, optional meta and rel; JSON goes through a generated Moshi adapter, and the
 * Parcel form is written by hand.
 */
package com.albebex.wireless.model.challenges

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import creators.LinkCreator

@JsonClass(generateAdapter = true)
data class Link(
    val href: String,
    val meta: Meta?,
    val rel: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is href, a 0/1 flag for meta, meta's fields only when present, then rel; reading must
     * follow it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(href)

        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meta.writeToParcel(out, flags)
        }

        out.writeString(rel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Link> = LinkCreator()
    }
}
