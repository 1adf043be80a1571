/*
 * Converts between JSON objects and PointsSummary values using Moshi. It reads five known keys and
 * writes all five back. The options table fixes the key order. fromJson maps each index that
 * selectName returns to a local holder, and toJson writes the keys in that same order. Every field
 * goes through a nullable delegate adapter, so an absent key and an explicit null both end up as
 * null, and no property is required.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PointsSummaryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PointsSummary>() {
    /**
     * Order matters here: selectName returns the position in this list, so "EARNED" is 0 and
     * "totalpoints" is 4. Reordering these names without changing the when branches would store
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("EARNED", "NEGATIVE",
        "appuserid", "pointlist", "totalpoints")

    /**
     * EARNED, NEGATIVE and appuserid all share this one String? adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "EARNED")

    private val nullableListOfPointListAdapter: JsonAdapter<List<PointList>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PointList::class.java),
        emptySet(), "pointlist")

    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null can come back as null instead
     * of needing a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "totalpoints")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PointsSummary").append(')') }

    override fun fromJson(reader: JsonReader): PointsSummary {
        var valueEARNED: String? = null
        var valueNEGATIVE: String? = null
        var valueAppuserid: String? = null
        var valuePointlist: List<PointList>? = null
        var valueTotalpoints: Int? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0x0 -> {
                    valueEARNED = nullableStringAdapter.fromJson(reader)
                }
                0b0000_0000_0000_0001 -> {
                    valueNEGATIVE = nullableStringAdapter.fromJson(reader)
                }
                0b0000_0000_0000_0010 -> {
                    valueAppuserid = nullableStringAdapter.fromJson(reader)
                }
                0b0000_0000_0000_0011 -> {
                    valuePointlist = nullableListOfPointListAdapter.fromJson(reader)
                }
                0b0000_0000_0000_0100 -> {
                    valueTotalpoints = nullableIntAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // Keys that never appeared stay null, so an empty object {} yields a PointsSummary with
        // all five properties null. If a key is repeated, the last value read wins.
        return PointsSummary(
            EARNED = valueEARNED,
            NEGATIVE = valueNEGATIVE,
            appuserid = valueAppuserid,
            pointlist = valuePointlist,
            totalpoints = valueTotalpoints
        )
    }

    override fun toJson(writer: JsonWriter, pointsSummary: PointsSummary?) {
        // A null argument throws instead of producing JSON output.
        if (pointsSummary == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Keys are written in the same order as the options list.
        writer.name("EARNED")
        nullableStringAdapter.toJson(writer, pointsSummary.EARNED)

        writer.name("NEGATIVE")
        nullableStringAdapter.toJson(writer, pointsSummary.NEGATIVE)

        writer.name("appuserid")
        nullableStringAdapter.toJson(writer, pointsSummary.appuserid)

        writer.name("pointlist")
        nullableListOfPointListAdapter.toJson(writer, pointsSummary.pointlist)

        writer.name("totalpoints")
        nullableIntAdapter.toJson(writer, pointsSummary.totalpoints)

        writer.endObject()
    }
}
