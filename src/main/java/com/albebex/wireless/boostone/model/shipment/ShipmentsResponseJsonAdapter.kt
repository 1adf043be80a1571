/*
 * Converts ShipmentsResponse to and from a JSON object with the single key pendingShipments,
 * handing each list element to the Shipment adapter that the given Moshi resolves. fromJson skips
 * other keys and throws when the key is absent or null; toJson writes the one field.
 */
package com.albebex.wireless.boostone.model.shipment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShipmentsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ShipmentsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pendingShipments")

    private val listOfShipmentAdapter: JsonAdapter<List<Shipment>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Shipment::class.java
            ), emptySet(), "pendingShipments"
        )

    override fun fromJson(reader: JsonReader): ShipmentsResponse {
        var pendingShipments: List<Shipment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A later duplicate pendingShipments key overwrites an earlier one, and a JSON
                // null throws unexpectedNull at once.
                0 -> pendingShipments =
                    this.listOfShipmentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pendingShipments", "pendingShipments", reader
                    )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object has been consumed, so null here means the key never
        // appeared. For example, {} throws missingProperty.
        return pendingShipments?.let { ShipmentsResponse(it) } ?: throw Util.missingProperty(
            "pendingShipments", "pendingShipments", reader
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShipmentsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pendingShipments")
        // The list is written through the same delegate that reads it, so each Shipment is written
        // by the Shipment adapter.
        this.listOfShipmentAdapter.toJson(writer, value_.pendingShipments)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(ShipmentsResponse)")
        return sb.toString()
    }
}
