/*
 * Converts AddressList to and from a JSON object holding one required array, "addresses", whose
 * elements are handled by the Address adapter Moshi resolves.
 */
package com.albebex.wireless.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class AddressListJsonAdapter(moshi: Moshi) : JsonAdapter<AddressList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("addresses")

    /**
     * Types.newParameterizedType builds the List<Address> type so Moshi can find an adapter for
     * the elements and not just for a raw List.
     */
    private val listOfAddressAdapter: JsonAdapter<List<Address>> = moshi.adapter(Types.newParameterizedType(List::class.java, Address::class.java), emptySet(), "addresses")

    override fun fromJson(reader: JsonReader): AddressList {
        reader.beginObject()
        var addresses: List<Address>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An empty array is valid and yields an empty list; only a JSON null or a
                    // missing key is rejected, and any element error from the Address adapter
                    // propagates out of this call.
                    addresses = this.listOfAddressAdapter.fromJson(reader)
                    if (addresses == null) {
                        throw Util.unexpectedNull("addresses", "addresses", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (addresses == null) {
            throw Util.missingProperty("addresses", "addresses", reader)
        }
        return AddressList(addresses)
    }

    override fun toJson(writer: JsonWriter, value_: AddressList?) {
        // Throws on null input; use nullSafe() to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addresses")
        this.listOfAddressAdapter.toJson(writer, value_.addresses)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(AddressList)"
        return sb
    }
}
