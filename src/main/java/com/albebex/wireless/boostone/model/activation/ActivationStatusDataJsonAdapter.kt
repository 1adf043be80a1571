/*
 * Converts ActivationStatusData to and from a JSON object using the Moshi streaming API. fromJson
 * gathers each known key into a nullable local and skips unknown keys. It then builds the object,
 * failing if any required string is absent. The class has no defaults, so it calls the constructor
 * directly and needs no bitmask or reflection.
 */
package com.albebex.wireless.boostone.model.activation

import com.albebex.wireless.model.subscription.SubscriptionError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class ActivationStatusDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivationStatusData>() {
    /**
     * These names are listed in the same order as the when branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId", "orderId", "status",
            "errors", "claimCheckType")

    /**
     * One non-null String adapter serves subscriptionId, orderId and status.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "subscriptionId")

    private val nullableListOfSubscriptionErrorAdapter:
            JsonAdapter<List<SubscriptionError>?> = moshi.adapter(Types.newParameterizedType(List::class.java, 
            SubscriptionError::class.java), emptySet(), "errors")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "claimCheckType")

    /**
     * The capacity of 42 equals 21 prefix characters plus 20 for the class name plus 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ActivationStatusData").append(')') }

    /**
     * If a key repeats, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): ActivationStatusData {
        var subscriptionId: String? = null
        var orderId: String? = null
        var status: String? = null
        var errors: List<SubscriptionError>? = null
        var claimCheckType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws at once, naming the field and the reader path.
                    subscriptionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("subscriptionId",
                            "subscriptionId", reader)
                }
                1 -> {
                    orderId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("orderId",
                            "orderId", reader)
                }
                2 -> {
                    status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status",
                            "status", reader)
                }
                3 -> {
                    // A missing key and a JSON null both leave errors as null, so they cannot be
                    // told apart afterwards.
                    errors = nullableListOfSubscriptionErrorAdapter.fromJson(reader)
                }
                4 -> {
                    claimCheckType = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // The required checks run in this order, so if several keys are missing, the error names
        // subscriptionId first.
        return ActivationStatusData(
            subscriptionId = subscriptionId ?: throw missingProperty("subscriptionId",
                    "subscriptionId", reader),
            orderId = orderId ?: throw missingProperty("orderId", "orderId", reader),
            status = status ?: throw missingProperty("status", "status", reader),
            errors = errors,
            claimCheckType = claimCheckType,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivationStatusData?) {
        // Writing a null value itself is refused here; the nullSafe wrapper handles that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value_.subscriptionId)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("errors")
        // A null list is handed to the delegate, which writes a JSON null or drops the entry
        // depending on serializeNulls.
        nullableListOfSubscriptionErrorAdapter.toJson(writer, value_.errors)
        writer.name("claimCheckType")
        nullableStringAdapter.toJson(writer, value_.claimCheckType)
        writer.endObject()
    }
}
