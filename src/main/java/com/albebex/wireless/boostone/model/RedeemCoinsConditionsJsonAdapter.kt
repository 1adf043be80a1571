/*
 * Converts RedeemCoinsConditions to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each property name against a fixed options table and passes its value to one of
 * three nullable delegate adapters (String, Int, Float). It keeps each value in a local and builds
 * the data class once the object closes. toJson writes all eight properties in a fixed order
 * through the same delegates. No property is required, so a missing key or a JSON null leaves that
 * field null.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RedeemCoinsConditionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RedeemCoinsConditions>() {

    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * this list without reordering the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "autoPayMessage",
        "creditPendingMessage",
        "dollarToCoinsValue",
        "enoughCoinsMessage",
        "minimumDollarCredit",
        "notEnoughCoinsMessage",
        "enoughCoinsDescription",
        "notEnoughCoinsDescription"
    )

    /**
     * One String? delegate serves all six text properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "autoPayMessage")

    /**
     * javaObjectType requests the boxed Integer adapter, which accepts a JSON null; the primitive
     * int adapter would throw on one.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "dollarToCoinsValue")

    /**
     * Boxed Float for the same reason, e.g. 5.5 reads as 5.5f while null stays null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "minimumDollarCredit")

    /**
     * A key that never appears keeps its null initializer, and a repeated key overwrites the
     * earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): RedeemCoinsConditions {
        reader.beginObject()
        var autoPayMessage: String? = null
        var creditPendingMessage: String? = null
        var dollarToCoinsValue: Int? = null
        var enoughCoinsMessage: String? = null
        var minimumDollarCredit: Float? = null
        var notEnoughCoinsMessage: String? = null
        var enoughCoinsDescription: String? = null
        var notEnoughCoinsDescription: String? = null
        while (reader.hasNext()) {
            // selectName gives the index into options, or -1 for an unlisted name, e.g.
            // "dollarToCoinsValue" yields 2.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> autoPayMessage = nullableStringAdapter.fromJson(reader)
                1 -> creditPendingMessage = nullableStringAdapter.fromJson(reader)
                2 -> dollarToCoinsValue = nullableIntAdapter.fromJson(reader)
                3 -> enoughCoinsMessage = nullableStringAdapter.fromJson(reader)
                4 -> minimumDollarCredit = nullableFloatAdapter.fromJson(reader)
                5 -> notEnoughCoinsMessage = nullableStringAdapter.fromJson(reader)
                6 -> enoughCoinsDescription = nullableStringAdapter.fromJson(reader)
                7 -> notEnoughCoinsDescription = nullableStringAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so the reader is positioned after this object for whatever
        // encloses it.
        reader.endObject()
        return RedeemCoinsConditions(
            autoPayMessage,
            creditPendingMessage,
            dollarToCoinsValue,
            enoughCoinsMessage,
            minimumDollarCredit,
            notEnoughCoinsMessage,
            enoughCoinsDescription,
            notEnoughCoinsDescription
        )
    }

    /**
     * Null fields go through the nullable delegates; the writer's serializeNulls setting decides
     * whether they appear as JSON null or are left out. A null top-level value is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: RedeemCoinsConditions?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap " +
                    "in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("autoPayMessage")
        nullableStringAdapter.toJson(writer, value_.autoPayMessage)
        writer.name("creditPendingMessage")
        nullableStringAdapter.toJson(writer, value_.creditPendingMessage)
        writer.name("dollarToCoinsValue")
        nullableIntAdapter.toJson(writer, value_.dollarToCoinsValue)
        writer.name("enoughCoinsMessage")
        nullableStringAdapter.toJson(writer, value_.enoughCoinsMessage)
        writer.name("minimumDollarCredit")
        nullableFloatAdapter.toJson(writer, value_.minimumDollarCredit)
        writer.name("notEnoughCoinsMessage")
        nullableStringAdapter.toJson(writer, value_.notEnoughCoinsMessage)
        writer.name("enoughCoinsDescription")
        nullableStringAdapter.toJson(writer, value_.enoughCoinsDescription)
        writer.name("notEnoughCoinsDescription")
        nullableStringAdapter.toJson(writer, value_.notEnoughCoinsDescription)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RedeemCoinsConditions)"
    }
}
