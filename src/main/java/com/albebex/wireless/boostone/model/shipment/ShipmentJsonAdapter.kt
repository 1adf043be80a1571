/*
 * Converts Shipment to and from JSON with Moshi, mapping the JSON keys status, itemAvailability
 * and type onto the raw properties. fromJson walks the object key by key and dispatches on the
 * index that selectName returns for the options list. Each value goes to one of three delegate
 * adapters built once in the constructor, and unknown keys are skipped. Once the object is closed
 * it requires id, status and type, then calls the primary constructor, so trackingUrl is derived
 * from links and cancellationTimestamp and ordinal stay zero. toJson writes the twelve JSON fields
 * and never writes trackingUrl, cancellationTimestamp or ordinal.
 */
package com.albebex.wireless.boostone.model.shipment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.albebex.wireless.boostone.model.Link
import java.lang.reflect.Constructor

class ShipmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Shipment>() {
    /**
     * The key order here fixes the indices that selectName returns and that the when in fromJson
     * matches on, so adding or reordering a key means changing both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "orderId", "groupId", "deviceName", "deviceColor", "deviceMemorySize", "status",
        "itemAvailability", "type", "estimatedShippingDate", "trackingId", "links"
    )

    /**
     * Used for the required fields id, status and type. It can still return null for a JSON null,
     * which is why fromJson turns that result into unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * Resolves the same String type as stringAdapter; the optional fields differ only in that
     * fromJson stores a null result as it is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "orderId"
    )

    /**
     * Reads the links array as List<Link>; a JSON null leaves links null.
     */
    private val nullableListOfLinkAdapter: JsonAdapter<List<Link>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Link::class.java
        ), emptySet(), "links"
    )

    @Volatile
    private var constructorRef: Constructor<Shipment>? = null

    override fun fromJson(reader: JsonReader): Shipment {
        var id: String? = null
        var orderId: String? = null
        var groupId: String? = null
        var deviceName: String? = null
        var deviceColor: String? = null
        var deviceMemorySize: String? = null
        var rawStatus: String? = null
        var rawItemAvailability: String? = null
        var rawType: String? = null
        var estimatedShippingDate: String? = null
        var trackingId: String? = null
        var links: List<Link>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A present key with a null value fails here at once, naming both the Kotlin
                // property and the JSON key.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                1 -> orderId = this.nullableStringAdapter.fromJson(reader)

                2 -> groupId = this.nullableStringAdapter.fromJson(reader)

                3 -> deviceName = this.nullableStringAdapter.fromJson(reader)

                4 -> deviceColor = this.nullableStringAdapter.fromJson(reader)

                5 -> deviceMemorySize = this.nullableStringAdapter.fromJson(reader)

                6 -> rawStatus = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rawStatus", "status", reader
                )

                7 -> rawItemAvailability = this.nullableStringAdapter.fromJson(reader)

                8 -> rawType = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rawType", "type", reader
                )

                9 -> estimatedShippingDate = this.nullableStringAdapter.fromJson(reader)

                10 -> trackingId = this.nullableStringAdapter.fromJson(reader)

                11 -> links = this.nullableListOfLinkAdapter.fromJson(reader)

                -1 -> {
                    // When selectName returns -1 it has not consumed the name, so both the name
                    // and the value are skipped to leave the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent required keys are detected only here, after endObject. For example,
        // {"id":"a","type":"x"} throws missingProperty for rawStatus.
        return if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (rawStatus == null) {
            throw Util.missingProperty("rawStatus", "status", reader)
        } else if (rawType == null) {
            throw Util.missingProperty("rawType", "type", reader)
        } else {
            // Twelve positional arguments that end in links select the primary constructor, so the
            // defaults for trackingUrl, cancellationTimestamp and ordinal apply.
            Shipment(
                id, orderId, groupId, deviceName, deviceColor, deviceMemorySize, rawStatus,
                rawItemAvailability, rawType, estimatedShippingDate, trackingId, links
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Shipment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("orderId")
        this.nullableStringAdapter.toJson(writer, value_.orderId)
        writer.name("groupId")
        this.nullableStringAdapter.toJson(writer, value_.groupId)
        writer.name("deviceName")
        this.nullableStringAdapter.toJson(writer, value_.deviceName)
        writer.name("deviceColor")
        this.nullableStringAdapter.toJson(writer, value_.deviceColor)
        writer.name("deviceMemorySize")
        this.nullableStringAdapter.toJson(writer, value_.deviceMemorySize)
        writer.name("status")
        this.stringAdapter.toJson(writer, value_.rawStatus)
        writer.name("itemAvailability")
        this.nullableStringAdapter.toJson(writer, value_.rawItemAvailability)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.rawType)
        writer.name("estimatedShippingDate")
        this.nullableStringAdapter.toJson(writer, value_.estimatedShippingDate)
        writer.name("trackingId")
        this.nullableStringAdapter.toJson(writer, value_.trackingId)
        // links is written as stored. A Shipment built by the secondary constructor therefore
        // writes null links, and its trackingUrl does not survive a round trip.
        writer.name("links")
        this.nullableListOfLinkAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(Shipment)")
        return sb.toString()
    }
}
