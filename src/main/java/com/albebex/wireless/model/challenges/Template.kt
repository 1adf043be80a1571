/*
 * Holds a body and a method string, parsed from JSON by a generated Moshi adapter and written to a
 * Parcel as body then method, which is the order reading must follow.
 */
package com.albebex.wireless.model.challenges

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import creators.TemplateCreator

@JsonClass(generateAdapter = true)
data class Template(
    val body: String,
    val method: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(body)
        out.writeString(method)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Template> = TemplateCreator()
    }
}
