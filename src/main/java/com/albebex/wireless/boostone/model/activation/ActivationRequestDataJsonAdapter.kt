/*
 * Reads and writes ActivationRequestData JSON with three required keys, each rejected when null or
 * absent. The payload is delegated to whatever adapter the supplied Moshi returns for the sealed
 * ActivationPayload type, so payload handling depends on how that Moshi instance is configured.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActivationRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivationRequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activationType",
        "simType",
        "payload"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "activationType"
    )

    /**
     * Requested for the declared base type rather than a subclass, so the returned adapter decides
     * which concrete payload is created and which subclass fields are written.
     */
    private val activationPayloadAdapter: JsonAdapter<ActivationPayload> =
        moshi.adapter(
            ActivationPayload::class.java,
            emptySet(),
            "payload"
        )

    override fun fromJson(reader: JsonReader): ActivationRequestData {
        var activationType: String? = null
        var simType: String? = null
        var payload: ActivationPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Both type fields share stringAdapter; a JSON null for either throws at once
                    // instead of waiting for the end of the object.
                    activationType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activationType", "activationType", reader)
                }

                1 -> {
                    simType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("simType", "simType", reader)
                }

                2 -> {
                    payload = activationPayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload", "payload", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Uses the string primary constructor, so activationType and simType are kept as read and
        // are not checked against ActivationType or SimType.
        return ActivationRequestData(
            activationType = activationType ?: throw Util.missingProperty("activationType", "activationType", reader),
            simType = simType ?: throw Util.missingProperty("simType", "simType", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ActivationRequestData?) {
        if (value == null) {
            // Writing requires a non-null value; the three keys are always written in the order
            // activationType, simType, payload.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activationType")
        stringAdapter.toJson(writer, value.activationType)
        writer.name("simType")
        stringAdapter.toJson(writer, value.simType)
        writer.name("payload")
        activationPayloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActivationRequestData)"
}
