/*
 * Reads and writes a token payload object whose only JSON property is "flx", handing the nested
 * value to the FlxJson adapter obtained from Moshi. Reading ignores other names and rejects a
 * missing or null "flx". Writing refuses a null payload.
 */
package com.albebex.wireless.boostone.model.cybersource

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CybersourceTokenPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CybersourceTokenPayload>() {

    /**
     * Index 0 of this table is the "flx" branch in fromJson, and selectName yields -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flx")

    private val flxJsonAdapter: JsonAdapter<FlxJson> = moshi.adapter(FlxJson::class.java,
            emptySet(), "flx")

    override fun fromJson(reader: JsonReader): CybersourceTokenPayload {
        var flx: FlxJson? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while a repeated "flx" key overwrites the
                // earlier value.
                0 -> flx = flxJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flx", "flx",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with flx still null only when the key never appeared, for example with {}.
        return CybersourceTokenPayload(
            flx = flx ?: throw Util.missingProperty("flx", "flx", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CybersourceTokenPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flx")
        flxJsonAdapter.toJson(writer, value_.flx)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CybersourceTokenPayload)"
}
