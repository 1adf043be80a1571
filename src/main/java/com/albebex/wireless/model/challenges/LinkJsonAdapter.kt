/*
 * Reads a Link from a JSON object and writes one back. fromJson matches keys by their position in
 * options and requires href and rel to be present and non-null. It accepts meta when absent or
 * null and skips unknown keys. toJson writes the three keys in a fixed order.
 */
package com.albebex.wireless.model.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkJsonAdapter(moshi: Moshi) : JsonAdapter<Link>() {

    /**
     * The index of each name selects the matching when branch below, so both must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("href", "meta", "rel")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "href")
    /**
     * Nested meta objects are parsed by whatever adapter Moshi supplies for Meta.
     */
    private val nullableMetaAdapter: JsonAdapter<Meta?> =
        moshi.adapter(Meta::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): Link {
        var href: String? = null
        var meta: Meta? = null
        var rel: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    href = stringAdapter.fromJson(reader)
                    if (href == null) {
                        throw Util.unexpectedNull("href", "href", reader)
                    }
                }

                1 -> {
                    meta = nullableMetaAdapter.fromJson(reader)
                }

                2 -> {
                    rel = stringAdapter.fromJson(reader)
                    if (rel == null) {
                        throw Util.unexpectedNull("rel", "rel", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An explicit null already threw inside the loop, so reaching null here means the key
        // never appeared.
        if (href == null) {
            throw Util.missingProperty("href", "href", reader)
        }
        if (rel == null) {
            throw Util.missingProperty("rel", "rel", reader)
        }

        return Link(
            href = href,
            meta = meta,
            rel = rel
        )
    }

    override fun toJson(writer: JsonWriter, value_: Link?) {
        // A null Link is rejected; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)

        writer.name("meta")
        nullableMetaAdapter.toJson(writer, value_.meta)

        writer.name("rel")
        stringAdapter.toJson(writer, value_.rel)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Link" + ")"
}
