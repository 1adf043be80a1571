/*
 * Reads and writes ShippingNotification as a JSON object through Moshi, with every field an
 * optional string handled by one shared string adapter. fromJson gathers recognized keys into
 * locals by option index, skips unknown keys, and constructs the notification positionally; toJson
 * emits the keys in the same fixed order. The JSON keys estimatedShipDate and status map to the
 * raw properties, so the strings that are read are written back unchanged.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShippingNotificationJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingNotification>() {
    /**
     * Each index in this list must match its when branch in fromJson; entries 3 and 8 are the keys
     * stored into rawEstimatedShipDate and rawStatus.
     */
    private val options: Options = Options.of(
        "id", "shipDate", "carrier",
        "estimatedShipDate", "trackingNumber", "sku", "groupId",
        "trackingURL", "status", "itemAvailability",
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ShippingNotification {
        reader.beginObject()
        // Fields absent from the input stay null, and a repeated key keeps its last value.
        var id: String? = null
        var shipDate: String? = null
        var carrier: String? = null
        var estimatedShipDate: String? = null
        var trackingNumber: String? = null
        var sku: String? = null
        var groupId: String? = null
        var trackingURL: String? = null
        var status: String? = null
        var itemAvailability: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields in
                    // the input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> shipDate = nullableStringAdapter.fromJson(reader)
                2 -> carrier = nullableStringAdapter.fromJson(reader)
                3 -> estimatedShipDate = nullableStringAdapter.fromJson(reader)
                4 -> trackingNumber = nullableStringAdapter.fromJson(reader)
                5 -> sku = nullableStringAdapter.fromJson(reader)
                6 -> groupId = nullableStringAdapter.fromJson(reader)
                7 -> trackingURL = nullableStringAdapter.fromJson(reader)
                8 -> status = nullableStringAdapter.fromJson(reader)
                9 -> itemAvailability = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This is a positional call: the argument order must follow the constructor's parameters,
        // which put the estimated ship date fourth and the status ninth.
        return ShippingNotification(
            id, shipDate, carrier, estimatedShipDate, trackingNumber,
            sku, groupId, trackingURL, status, itemAvailability,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShippingNotification?) {
        // Null roots are rejected; wrap the adapter with nullSafe() when the value may be null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("shipDate")
        nullableStringAdapter.toJson(writer, value_.shipDate)
        writer.name("carrier")
        nullableStringAdapter.toJson(writer, value_.carrier)
        writer.name("estimatedShipDate")
        // The raw string is written rather than the parsed Date, so the received text round-trips
        // exactly.
        nullableStringAdapter.toJson(writer, value_.rawEstimatedShipDate)
        writer.name("trackingNumber")
        nullableStringAdapter.toJson(writer, value_.trackingNumber)
        writer.name("sku")
        nullableStringAdapter.toJson(writer, value_.sku)
        writer.name("groupId")
        nullableStringAdapter.toJson(writer, value_.groupId)
        writer.name("trackingURL")
        nullableStringAdapter.toJson(writer, value_.trackingURL)
        writer.name("status")
        // Writing rawStatus keeps an unrecognized status string as it was received, instead of the
        // PROCESSING fallback that the status property would give.
        nullableStringAdapter.toJson(writer, value_.rawStatus)
        writer.name("itemAvailability")
        nullableStringAdapter.toJson(writer, value_.itemAvailability)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact length of the text: 21 characters for the prefix with its
     * parenthesis, 20 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ShippingNotification)") }
}
