/*
 * Reads and writes Link as a JSON object holding href, meta and rel. Both strings go through one
 * shared String adapter, and meta goes through Meta's adapter. fromJson takes names in any order
 * and skips unknown ones. It fails on a JSON null for href or rel, or on an object lacking either
 * of them, while meta may be null or absent.
 */
package com.albebex.wireless.boostone.model.challenges

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkJsonAdapter(moshi: Moshi) : JsonAdapter<Link>() {
    private val options: JsonReader.Options
    private val stringAdapter: JsonAdapter<String>
    private val nullableMetaAdapter: JsonAdapter<Meta?>
    override fun toString() = "GeneratedJsonAdapter(Link)"
    override fun toJson(writer: JsonWriter, value_: Link?): Unit = writer.run {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        beginObject()
        name("href")
        stringAdapter.toJson(this, value_.href)
        name("meta")
        nullableMetaAdapter.toJson(this, value_.meta)
        name("rel")
        stringAdapter.toJson(this, value_.rel)
        endObject()
    }

    /**
     * If a name repeats within the object, the last value read wins.
     */
    override fun fromJson(reader: JsonReader): Link = reader.run {
        var href: String? = null
        var meta: Meta? = null
        var rel: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> href = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("href", "href", this)
                1 -> meta = nullableMetaAdapter.fromJson(this)
                2 -> rel = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("rel", "rel", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Absence can only be detected after the loop, so a missing href or rel is reported here,
        // apart from the explicit-null case caught while reading; an absent meta stays null.
        Link(
            href = href ?: throw Util.missingProperty("href", "href", this),
            meta = meta,
            rel = rel ?: throw Util.missingProperty("rel", "rel", this)
        )
    }

    init {
        options = JsonReader.Options.of("href", "meta", "rel")
        stringAdapter = moshi.adapter(String::class.java, emptySet(),
            "href")
        nullableMetaAdapter = moshi.adapter(Meta::class.java, emptySet(), "meta")
    }
}
