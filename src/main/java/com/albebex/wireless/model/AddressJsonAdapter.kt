/*
 * Converts Address to and from JSON, treating role and zip as required non-null strings and line1,
 * line2, city, state and id as optional. Reading fills local variables key by key in any order and
 * skips unknown keys. Only after the object closes does it check the two required fields and build
 * the Address. Writing always emits all seven names in a fixed order and passes nulls to the
 * nullable adapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    private val options: JsonReader.Options = JsonReader.Options.of("role", "line1", "line2", "city", "state", "zip", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "role")

    /**
     * Same String type as stringAdapter, but typed nullable so a JSON null is stored as null
     * instead of being rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "line1")

    override fun fromJson(reader: JsonReader): Address {
        reader.beginObject()
        var role: String? = null
        var line1: String? = null
        var line2: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
        var id: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    role = this.stringAdapter.fromJson(reader)
                    if (role == null) {
                        throw Util.unexpectedNull("role", "role", reader)
                    }
                }
                // Optional fields have no null check, so both an explicit null and a missing key
                // leave them null; {"role":"home","zip":"1"} parses with the other five fields
                // null.
                1 -> line1 = this.nullableStringAdapter.fromJson(reader)
                2 -> line2 = this.nullableStringAdapter.fromJson(reader)
                3 -> city = this.nullableStringAdapter.fromJson(reader)
                4 -> state = this.nullableStringAdapter.fromJson(reader)
                5 -> {
                    zip = this.stringAdapter.fromJson(reader)
                    if (zip == null) {
                        throw Util.unexpectedNull("zip", "zip", reader)
                    }
                }
                6 -> id = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only role and zip are checked here because they are the only non-null constructor
        // parameters.
        if (role == null) {
            throw Util.missingProperty("role", "role", reader)
        }
        if (zip == null) {
            throw Util.missingProperty("zip", "zip", reader)
        }
        return Address(role, line1, line2, city, state, zip, id)
    }

    override fun toJson(writer: JsonWriter, value_: Address?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("role")
        this.stringAdapter.toJson(writer, value_.role)
        writer.name("line1")
        // Whether a null value is written as null or dropped along with its name depends on the
        // writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.line1)
        writer.name("line2")
        this.nullableStringAdapter.toJson(writer, value_.line2)
        writer.name("city")
        this.nullableStringAdapter.toJson(writer, value_.city)
        writer.name("state")
        this.nullableStringAdapter.toJson(writer, value_.state)
        writer.name("zip")
        this.stringAdapter.toJson(writer, value_.zip)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(Address)"
        return sb
    }
}
