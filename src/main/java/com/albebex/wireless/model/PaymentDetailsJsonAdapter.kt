/*
 * Converts PaymentDetails to and from a JSON object with six keys using Moshi, passing the nested
 * payment method and amount objects to the adapters Moshi supplies for those types. fromJson
 * gathers each recognized key into a nullable local and rejects explicit nulls for every key but
 * remainingDue. It then calls the constructor directly, since no parameter relies on a default.
 * toJson writes all six keys in the same fixed order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PaymentDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentDetails>() {

    /**
     * The indexes 0 to 5 returned by selectName follow this order and must match the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("paymentMethod", "billTotal", "totalCredit", "paymentDate", "remainingDue", "creditAdded")

    private val paymentMethodEntityAdapter: JsonAdapter<PaymentMethodEntity> = moshi.adapter(PaymentMethodEntity::class.java, emptySet(), "paymentMethod")

    /**
     * One amount adapter serves billTotal, totalCredit and creditAdded; the name string only
     * labels the field in lookup errors.
     */
    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java, emptySet(), "billTotal")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "paymentDate")

    /**
     * Typed as Amount? so that a JSON null or a missing key leaves remainingDue null.
     */
    private val nullableAmountAdapter: JsonAdapter<Amount?> = moshi.adapter(Amount::class.java, emptySet(), "remainingDue")

    override fun fromJson(reader: JsonReader): PaymentDetails {
        var paymentMethod: PaymentMethodEntity? = null
        var billTotal: Amount? = null
        var totalCredit: Amount? = null
        var paymentDate: String? = null
        var remainingDue: Amount? = null
        var creditAdded: Amount? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are skipped together with their values, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    paymentMethod = paymentMethodEntityAdapter.fromJson(reader)
                    // A required key present with JSON null fails at once with unexpectedNull,
                    // naming the key and the reader's path.
                    if (paymentMethod == null) {
                        throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
                    }
                }

                1 -> {
                    billTotal = amountAdapter.fromJson(reader)
                    if (billTotal == null) {
                        throw Util.unexpectedNull("billTotal", "billTotal", reader)
                    }
                }

                2 -> {
                    totalCredit = amountAdapter.fromJson(reader)
                    if (totalCredit == null) {
                        throw Util.unexpectedNull("totalCredit", "totalCredit", reader)
                    }
                }

                3 -> {
                    paymentDate = stringAdapter.fromJson(reader)
                    if (paymentDate == null) {
                        throw Util.unexpectedNull("paymentDate", "paymentDate", reader)
                    }
                }

                4 -> {
                    remainingDue = nullableAmountAdapter.fromJson(reader)
                }

                5 -> {
                    creditAdded = amountAdapter.fromJson(reader)
                    if (creditAdded == null) {
                        throw Util.unexpectedNull("creditAdded", "creditAdded", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Required locals are checked in argument order, so only the first missing one is
        // reported: for an object holding only paymentDate, the error names paymentMethod. A
        // repeated key keeps its last value.
        return PaymentDetails(paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod", reader), billTotal = billTotal ?: throw Util.missingProperty("billTotal", "billTotal", reader), totalCredit = totalCredit ?: throw Util.missingProperty("totalCredit", "totalCredit", reader), paymentDate = paymentDate ?: throw Util.missingProperty("paymentDate", "paymentDate", reader), remainingDue = remainingDue, creditAdded = creditAdded ?: throw Util.missingProperty("creditAdded", "creditAdded", reader))

    }

    override fun toJson(writer: JsonWriter, value: PaymentDetails?) {
        if (value == null) {
            // Null input is refused; nullSafe() is needed to write a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()


        writer.name("paymentMethod")
        paymentMethodEntityAdapter.toJson(writer, value.paymentMethod)

        writer.name("billTotal")
        amountAdapter.toJson(writer, value.billTotal)

        writer.name("totalCredit")
        amountAdapter.toJson(writer, value.totalCredit)

        writer.name("paymentDate")
        stringAdapter.toJson(writer, value.paymentDate)

        writer.name("remainingDue")
        // A null remainingDue goes through the nullable adapter rather than being skipped by this
        // code.
        nullableAmountAdapter.toJson(writer, value.remainingDue)

        writer.name("creditAdded")
        amountAdapter.toJson(writer, value.creditAdded)

        writer.endObject()
    }

    /**
     * 36 equals 21 characters of GeneratedJsonAdapter(, 14 of PaymentDetails and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PaymentDetails").append(')')
    }
}
