package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Generated JSON adapter for [DealsMerchantDetails].
 *
 * Provides [fromJson] and [toJson] for serializing the data class to/from JSON.
 * All six properties are nullable and are read/written by name ("contactType",
 * "locationId", "merchantAddress", "merchantName", "merchantPhone", "offerId").
 *
 * @param moshi The generated adapter uses this [Moshi] to resolve adapters for
 * the property types (String and [MerchantAddress]).
 */
class DealsMerchantDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<DealsMerchantDetails>() {
    // Option set for properties to select the corresponding options by the name.
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contactType",
        "locationId",
        "merchantAddress",
        "merchantName",
        "merchantPhone",
        "offerId",
    )

    // Adapters for the properties that supports [String], which accepts null.
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "contactType",
    )

    // Adapters for the properties that supports [MerchantAddress], which accepts null.
    private val nullableMerchantAddressAdapter: JsonAdapter<MerchantAddress?> = moshi.adapter(
        MerchantAddress::class.java,
        emptySet(),
        "merchantAddress",
    )

    /**    Deserializes a JSON object into [DealsMerchantDetails].
     *  Unknown properties are silently ignored (not thrown).
     *
     *  @param reader The JSON source to read from.
     *  @return The deserialized [DealsMerchantDetails] instance.
     */
    override fun fromJson(reader: JsonReader): DealsMerchantDetails {
        var contactType: String? = null
        var locationId: String? = null
        var merchantAddress: MerchantAddress? = null
        var merchantName: String? = null
        var merchantPhone: String? = null
        var offerId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contactType = nullableStringAdapter.fromJson(reader)

                1 -> locationId = nullableStringAdapter.fromJson(reader)

                2 -> merchantAddress = nullableMerchantAddressAdapter.fromJson(reader)

                3 -> merchantName = nullableStringAdapter.fromJson(reader)

                4 -> merchantPhone = nullableStringAdapter.fromJson(reader)

                5 -> offerId = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip unknown name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DealsMerchantDetails(
            contactType = contactType,
            locationId = locationId,
            merchantAddress = merchantAddress,
            merchantName = merchantName,
            merchantPhone = merchantPhone,
            offerId = offerId,
        )
    }

    /** Serializes [DealsMerchantDetails] into a JSON object.
     *  Property names are written as "contactType", "locationId", "merchantAddress",
     *  "merchantName", "merchantPhone", "offerId".
     *
     *  @param writer The JSON destination to write to.
     *  @param value_ The instance to serialize; must not be null.
     */
    override fun toJson(writer: JsonWriter, value_: DealsMerchantDetails?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("contactType")
        nullableStringAdapter.toJson(writer, value_.contactType)
        writer.name("locationId")
        nullableStringAdapter.toJson(writer, value_.locationId)
        writer.name("merchantAddress")
        nullableMerchantAddressAdapter.toJson(writer, value_.merchantAddress)
        writer.name("merchantName")
        nullableStringAdapter.toJson(writer, value_.merchantName)
        writer.name("merchantPhone")
        nullableStringAdapter.toJson(writer, value_.merchantPhone)
        writer.name("offerId")
        nullableStringAdapter.toJson(writer, value_.offerId)
        writer.endObject()
    }

    /** Returns a string representation of this adapter, suitable for debugging and logging.
     *
     *  @return Always the same string: "GeneratedJsonAdapter(DealsMerchantDetails)".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("DealsMerchantDetails").append(')')
    }
}
