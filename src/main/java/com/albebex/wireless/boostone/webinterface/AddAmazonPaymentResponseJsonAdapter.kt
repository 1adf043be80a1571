/*
 * Converts AddAmazonPaymentResponse to and from a JSON object with Moshi, passing each field to an
 * adapter fetched once at construction. Reading gathers fields into local variables in any order
 * and builds the object only after the closing brace, so statusDetails is checked last. Writing
 * emits the three names in a fixed order.
 */
package com.albebex.wireless.boostone.webinterface

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types

class AddAmazonPaymentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddAmazonPaymentResponse>() {

    /**
     * The positions here are what selectName returns, so the 0, 1 and 2 branches in fromJson must
     * keep this order.
     */
    private val options: Options = Options.of("statusDetails", "chargePermissionId", "paymentPreferences")

    private val statusDetailsAdapter: JsonAdapter<StatusDetails> = moshi.adapter(StatusDetails::class.java, emptySet(), "statusDetails")

    private val chargePermissionIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "chargePermissionId")

    /**
     * The parameterized List type lets Moshi supply an adapter for each PaymentPreferences
     * element.
     */
    private val paymentPreferencesAdapter: JsonAdapter<List<PaymentPreferences>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PaymentPreferences::class.java), emptySet(), "paymentPreferences")


    override fun toJson(writer: JsonWriter, value_: AddAmazonPaymentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("statusDetails")
        statusDetailsAdapter.toJson(writer, value_.statusDetails)
        writer.name("chargePermissionId")
        chargePermissionIdAdapter.toJson(writer, value_.chargePermissionId)
        writer.name("paymentPreferences")
        paymentPreferencesAdapter.toJson(writer, value_.paymentPreferences)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AddAmazonPaymentResponse {
        reader.beginObject()
        var statusDetails: StatusDetails? = null
        var chargePermissionId: String? = null
        var paymentPreferences: List<PaymentPreferences>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull, while a missing key is caught
                // after the loop as missingProperty; for {} the second happens.
                0 -> statusDetails = statusDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusDetails", "statusDetails", reader)
                // A repeated key overwrites the earlier value, and both null and absent leave the
                // field null.
                1 -> chargePermissionId = chargePermissionIdAdapter.fromJson(reader)
                2 -> paymentPreferences = paymentPreferencesAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names give -1, and both the name and its whole value, nested or not,
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddAmazonPaymentResponse(
            statusDetails = statusDetails ?: throw Util.missingProperty("statusDetails", "statusDetails", reader),
            chargePermissionId = chargePermissionId,
            paymentPreferences = paymentPreferences
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddAmazonPaymentResponse)"
}
