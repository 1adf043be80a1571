/*
 * Converts AddAmazonPaymentResponse to and from a JSON object through Moshi, handing each field to
 * its own adapter, which is obtained from the Moshi instance at construction. fromJson walks the
 * object's keys and matches each against the options table by index; if a key repeats, the last
 * value read wins. Only statusDetails must be present and non-null. toJson writes all three names
 * in a fixed order.
 */
package com.albebex.wireless.webinterface

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class AddAmazonPaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddAmazonPaymentResponse>() {
    /**
     * The key order here fixes the indices 0, 1 and 2 that selectName returns in fromJson, so
     * reordering the keys requires changing the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("statusDetails", "chargePermissionId", "paymentPreferences")

    private val statusDetailsAdapter: JsonAdapter<StatusDetails> = moshi.adapter(StatusDetails::class.java, emptySet(), "statusDetails")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "chargePermissionId")

    private val nullableListOfPaymentPreferencesAdapter: JsonAdapter<List<PaymentPreferences>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PaymentPreferences::class.java), emptySet(),
        "paymentPreferences")

    override fun fromJson(reader: JsonReader): AddAmazonPaymentResponse {
        reader.beginObject()
        var statusDetails: StatusDetails? = null
        var chargePermissionId: String? = null
        var paymentPreferences: List<PaymentPreferences>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key yields -1, and both its name and its value must be skipped to
                    // keep the reader aligned; for example, {"extra":1} is ignored entirely.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    statusDetails = statusDetailsAdapter.fromJson(reader)
                    if (statusDetails == null) {
                        throw Util.unexpectedNull("statusDetails", "statusDetails", reader)
                    }
                }
                1 -> {
                    chargePermissionId = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    paymentPreferences = nullableListOfPaymentPreferencesAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // An explicit null statusDetails already throws inside the loop, so a null here can only
        // mean the key was absent; for example, {"chargePermissionId":"x"} fails with a
        // missing-property error.
        if (statusDetails == null) {
            throw Util.missingProperty("statusDetails", "statusDetails", reader)
        }
        return AddAmazonPaymentResponse(
                statusDetails = statusDetails,
                chargePermissionId = chargePermissionId,
                paymentPreferences = paymentPreferences
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddAmazonPaymentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusDetails")
        statusDetailsAdapter.toJson(writer, value_.statusDetails)
        writer.name("chargePermissionId")
        // Null optional fields still write their name, but whether the null pair appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.chargePermissionId)
        writer.name("paymentPreferences")
        nullableListOfPaymentPreferencesAdapter.toJson(writer, value_.paymentPreferences)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddAmazonPaymentResponse)"
}
