/*
 * Reads and writes AccountAddress JSON, using a non-null string adapter for zip and a nullable one
 * for the four other keys. fromJson gathers values by key in any order and builds the address once
 * the object ends; only zip must be present and non-null.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountAddress>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "zip",
        "street1",
        "street2",
        "city",
        "state"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "zip"
    )

    /**
     * Same String type as stringAdapter but typed nullable, so a JSON null for street1, street2,
     * city or state is stored as null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "street1"
    )

    override fun fromJson(reader: JsonReader): AccountAddress {
        var zip: String? = null
        var street1: String? = null
        var street2: String? = null
        var city: String? = null
        var state: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null zip fails here at once; an absent zip fails after endObject
                    // through missingProperty.
                    zip = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zip", "zip", reader)
                }

                1 -> {
                    // An absent key and an explicit null both leave the field null, so the two
                    // cases cannot be told apart after parsing.
                    street1 = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    street2 = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    city = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    state = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"zip":"12345"} the result has zip set and street1, street2, city and state all
        // null.
        return AccountAddress(
            zip = zip ?: throw Util.missingProperty("zip", "zip", reader),
            street1 = street1,
            street2 = street2,
            city = city,
            state = state
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zip")
        stringAdapter.toJson(writer, value.zip)
        writer.name("street1")
        // Null optional fields still go through the nullable adapter after their name, so whether
        // the key shows up in the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.street1)
        writer.name("street2")
        nullableStringAdapter.toJson(writer, value.street2)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value.city)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountAddress)"
}
