/*
 * Converts ShippingAccount objects to and from JSON objects with Moshi, treating all eleven fields
 * as optional strings. fromJson collects each recognized key into a local variable, skips any
 * other key, and then builds the object in one positional constructor call; toJson writes the same
 * keys in a fixed order. One shared string adapter handles every field in both directions, and the
 * key table and the when branches are tied together by index.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ShippingAccountJsonAdapter(moshi: Moshi) : JsonAdapter<ShippingAccount>() {
    /**
     * Position in this list is the index that selectName returns, so each entry must stay aligned
     * with its matching branch in fromJson; inserting or reordering a name without renumbering the
     * branches would send values into the wrong fields.
     */
    private val options: Options = Options.of(
        "shippingContactLast", "shippingContactFirst", "shippingContactPhone",
        "shippingContactEmail", "shippingAddressId", "shipToAddress1", "shipToCity",
        "shipToState", "shipToZip", "shipToCountry", "shipmentMethod",
    )

    /**
     * The last argument only names a field for Moshi's error messages; this same adapter instance
     * serves all eleven fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "shippingContactLast")

    override fun fromJson(reader: JsonReader): ShippingAccount {
        reader.beginObject()
        // Every field starts as null, so a key missing from the input leaves that field null in
        // the result.
        var shippingContactLast: String? = null
        var shippingContactFirst: String? = null
        var shippingContactPhone: String? = null
        var shippingContactEmail: String? = null
        var shippingAddressId: String? = null
        var shipToAddress1: String? = null
        var shipToCity: String? = null
        var shipToState: String? = null
        var shipToZip: String? = null
        var shipToCountry: String? = null
        var shipmentMethod: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key that matches no option is consumed together with its whole value,
                    // nested objects included, so unknown fields are ignored instead of failing
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                // If a key appears twice, the later value overwrites the earlier one.
                0 -> shippingContactLast = nullableStringAdapter.fromJson(reader)
                1 -> shippingContactFirst = nullableStringAdapter.fromJson(reader)
                2 -> shippingContactPhone = nullableStringAdapter.fromJson(reader)
                3 -> shippingContactEmail = nullableStringAdapter.fromJson(reader)
                4 -> shippingAddressId = nullableStringAdapter.fromJson(reader)
                5 -> shipToAddress1 = nullableStringAdapter.fromJson(reader)
                6 -> shipToCity = nullableStringAdapter.fromJson(reader)
                7 -> shipToState = nullableStringAdapter.fromJson(reader)
                8 -> shipToZip = nullableStringAdapter.fromJson(reader)
                9 -> shipToCountry = nullableStringAdapter.fromJson(reader)
                10 -> shipmentMethod = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are passed by position, so their order must follow the parameter order of the
        // ShippingAccount constructor.
        return ShippingAccount(
            shippingContactLast, shippingContactFirst, shippingContactPhone,
            shippingContactEmail, shippingAddressId, shipToAddress1, shipToCity,
            shipToState, shipToZip, shipToCountry, shipmentMethod,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ShippingAccount?) {
        // A null root value is rejected here; callers that may hold null need the nullSafe()
        // wrapper, which writes JSON null without calling this method.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        // A name is written for every field, even a null one; whether a name with a null value
        // actually appears in the output depends on the writer's serializeNulls setting.
        writer.name("shippingContactLast")
        nullableStringAdapter.toJson(writer, value_.shippingContactLast)
        writer.name("shippingContactFirst")
        nullableStringAdapter.toJson(writer, value_.shippingContactFirst)
        writer.name("shippingContactPhone")
        nullableStringAdapter.toJson(writer, value_.shippingContactPhone)
        writer.name("shippingContactEmail")
        nullableStringAdapter.toJson(writer, value_.shippingContactEmail)
        writer.name("shippingAddressId")
        nullableStringAdapter.toJson(writer, value_.shippingAddressId)
        writer.name("shipToAddress1")
        nullableStringAdapter.toJson(writer, value_.shipToAddress1)
        writer.name("shipToCity")
        nullableStringAdapter.toJson(writer, value_.shipToCity)
        writer.name("shipToState")
        nullableStringAdapter.toJson(writer, value_.shipToState)
        writer.name("shipToZip")
        nullableStringAdapter.toJson(writer, value_.shipToZip)
        writer.name("shipToCountry")
        nullableStringAdapter.toJson(writer, value_.shipToCountry)
        writer.name("shipmentMethod")
        nullableStringAdapter.toJson(writer, value_.shipmentMethod)
        writer.endObject()
    }

    /**
     * The capacity 37 equals the length of the appended text: 21 characters for the prefix and
     * opening parenthesis, 15 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(ShippingAccount)") }
}
