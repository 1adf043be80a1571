/*
 * Converts PortInActivationPayload to and from a JSON object with seven keys. One
 * JsonReader.Options table matches incoming names by index, and three delegate adapters are taken
 * from the Moshi instance at construction. fromJson collects each value into a nullable local
 * while walking the object, then builds the payload only after endObject, so required keys are
 * checked once every key has been seen. toJson writes all seven keys in a fixed order. The nested
 * portIn object is handed to the PortInInfo adapter obtained from Moshi.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PortInActivationPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortInActivationPayload>() {
    /**
     * The order here fixes the indexes selectName returns: imei is 0 and tenant is 6, matching the
     * when branches below. Reordering this list without also changing the branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imei", "imeiProofOfValidation",
        "iccId", "iccIdProofOfValidation", "subscriptionId", "portIn", "tenant")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "imei")

    /**
     * Shared by the three optional string fields imeiProofOfValidation, iccId and
     * iccIdProofOfValidation, each of which may hold JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "imeiProofOfValidation")

    private val portInInfoAdapter: JsonAdapter<PortInInfo> =
        moshi.adapter(PortInInfo::class.java, emptySet(), "portIn")

    /**
     * A capacity of 45 is the exact length of the label: 21 characters for the prefix, 23 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PortInActivationPayload").append(')') }

    override fun fromJson(reader: JsonReader): PortInActivationPayload {
        var imei: String? = null
        var imeiProofOfValidation: String? = null
        var iccId: String? = null
        var iccIdProofOfValidation: String? = null
        var subscriptionId: String? = null
        var portIn: PortInInfo? = null
        var tenant: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options yields -1 without being consumed, so skipName and skipValue
            // both run before the next key. A repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key fails at once through unexpectedNull, while a key
                // that never appears is caught later by missingProperty.
                0 -> imei = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("imei", "imei", reader)
                1 -> {
                    imeiProofOfValidation = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    iccId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    iccIdProofOfValidation = nullableStringAdapter.fromJson(reader)
                }
                4 -> subscriptionId = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
                5 -> portIn = portInInfoAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("portIn", "portIn", reader)
                6 -> tenant = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("tenant", "tenant", reader)
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so if both imei and tenant are absent the error names
        // imei. Optional fields that were never seen stay null.
        return PortInActivationPayload(
            imei = imei ?: throw Util.missingProperty("imei", "imei", reader),
            imeiProofOfValidation = imeiProofOfValidation,
            iccId = iccId,
            iccIdProofOfValidation = iccIdProofOfValidation,
            subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscriptionId", reader),
            portIn = portIn ?: throw Util.missingProperty("portIn", "portIn", reader),
            tenant = tenant ?: throw Util.missingProperty("tenant", "tenant", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PortInActivationPayload?) {
        // A null payload is rejected rather than written; wrapping this adapter with nullSafe() is
        // the way to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imei")
        stringAdapter.toJson(writer, value_.imei)

        writer.name("imeiProofOfValidation")
        // Null optional values go through the nullable adapter, and whether the key then appears
        // with null depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.imeiProofOfValidation)

        writer.name("iccId")
        nullableStringAdapter.toJson(writer, value_.iccId)

        writer.name("iccIdProofOfValidation")
        nullableStringAdapter.toJson(writer, value_.iccIdProofOfValidation)

        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value_.subscriptionId)

        writer.name("portIn")
        portInInfoAdapter.toJson(writer, value_.portIn)

        writer.name("tenant")
        stringAdapter.toJson(writer, value_.tenant)

        writer.endObject()
    }
}
