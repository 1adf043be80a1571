/*
 * Converts LeaderboardItem objects to and from JSON objects with the four keys name, rank, points
 * and imagePath. Both directions use two adapters taken from the Moshi instance at construction:
 * one for strings (name, imagePath) and one for primitive ints (rank, points). Reading stores each
 * key in a local nullable and builds the item only after the object closes and every key has been
 * seen.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class LeaderboardItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LeaderboardItem>() {
    
    /**
     * Key order here sets the index selectName returns, so the when branches in fromJson must
     * follow it: name is 0 and imagePath is 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "rank",
            "points",
            "imagePath")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    
    /**
     * One int adapter serves both rank and points; the name rank only labels the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rank")
    
    override fun toJson(
        writer: JsonWriter,
        value_: LeaderboardItem?,
    ) {
        // A null item throws instead of writing JSON null; callers that need null must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.name("imagePath")
        stringAdapter.toJson(writer, value_.imagePath)
        writer.endObject()
    }
    
    override fun fromJson(reader: JsonReader): LeaderboardItem {
        var name: String? = null
        var rank: Int? = null
        var points: Int? = null
        var imagePath: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null for any of
            // the four keys throws through unexpectedNull.
            when (reader.selectName(options)) {
                0 ->
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 ->
                    rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
                2 -> points =
                    intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("points", "points", reader)
                3 -> imagePath =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("imagePath", "imagePath", reader)
                -1 -> {
                    // Unknown keys, for which selectName gives -1, are dropped together with their
                    // whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent keys are caught only after the object is consumed, and in this order, so with
        // name and points both missing the error names name.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }

        if (rank == null) {
            throw Util.missingProperty("rank", "rank", reader)
        }

        if (points == null) {
            throw Util.missingProperty("points", "points", reader)
        }

        if (imagePath == null) {
            throw Util.missingProperty("imagePath", "imagePath", reader)
        }

        return LeaderboardItem(
            name = name,
            rank = rank,
            points = points,
            imagePath = imagePath
        )
    }
    
    /**
     * The buffer size matches the label: 21 + 15 + 1 = 37 characters.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("LeaderboardItem").append(')')
        }
}
