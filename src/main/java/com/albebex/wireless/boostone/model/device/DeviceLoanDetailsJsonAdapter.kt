/*
 * Converts DeviceLoanDetails to and from a six-field JSON object through Moshi. The constructor
 * fetches one String, one Double and one Int adapter from the given Moshi instance, and each is
 * reused for every field of its type. toJson writes all six fields in a fixed order. fromJson
 * accepts the fields in any order, holds each in a nullable local, and builds the object only
 * after the whole JSON object has been consumed. Any field that is absent or explicitly null makes
 * decoding fail.
 */
package com.albebex.wireless.boostone.model.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class DeviceLoanDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceLoanDetails>() {

    /**
     * selectName returns a position in this list, and the when branches in fromJson match on it (0
     * is agreementNumber through 5 is dueForPayoff), so reordering or inserting names here without
     * renumbering those branches would fill the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "agreementNumber",
        "agreementDate",
        "financedAmount",
        "monthlyPayment",
        "remainingPayments",
        "dueForPayoff"
    )

    /**
     * Shared by agreementNumber and agreementDate, because both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "agreementNumber"
    )

    /**
     * javaPrimitiveType requests the primitive double adapter, which is shared by financedAmount,
     * monthlyPayment and dueForPayoff.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "financedAmount"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "remainingPayments"
    )

    /**
     * A null value is rejected rather than written as JSON null, so callers that may pass null
     * must use nullSafe(); the six names are written in the same order as in options.
     */
    override fun toJson(writer: JsonWriter, value: DeviceLoanDetails?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("agreementNumber")
        stringAdapter.toJson(writer, value.agreementNumber)

        writer.name("agreementDate")
        stringAdapter.toJson(writer, value.agreementDate)

        writer.name("financedAmount")
        doubleAdapter.toJson(writer, value.financedAmount)

        writer.name("monthlyPayment")
        doubleAdapter.toJson(writer, value.monthlyPayment)

        writer.name("remainingPayments")
        intAdapter.toJson(writer, value.remainingPayments)

        writer.name("dueForPayoff")
        doubleAdapter.toJson(writer, value.dueForPayoff)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DeviceLoanDetails)"
    }

    /**
     * A JSON null for a known field throws unexpectedNull at once, while a field that never
     * appears throws missingProperty only after the object ends; if a key repeats, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): DeviceLoanDetails {

        var agreementNumber: String? = null
        var agreementDate: String? = null
        var financedAmount: Double? = null
        var monthlyPayment: Double? = null
        var remainingPayments: Int? = null
        var dueForPayoff: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown name must have both its name and its value skipped so that the
                    // next hasNext and selectName start at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    agreementNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "agreementNumber",
                        "agreementNumber",
                        reader
                    )
                }
                1 -> {
                    agreementDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "agreementDate",
                        "agreementDate",
                        reader
                    )
                }
                2 -> {
                    financedAmount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "financedAmount",
                        "financedAmount",
                        reader
                    )
                }
                3 -> {
                    monthlyPayment = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "monthlyPayment",
                        "monthlyPayment",
                        reader
                    )
                }
                4 -> {
                    remainingPayments = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "remainingPayments",
                        "remainingPayments",
                        reader
                    )
                }
                5 -> {
                    dueForPayoff = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dueForPayoff",
                        "dueForPayoff",
                        reader
                    )
                }
            }
        }
        // The reader must be moved past the closing brace before the object is built, so a caller
        // reading an enclosing array or object continues at the right token.
        reader.endObject()

        // The checks run in argument order, so the first absent field is the one reported; for
        // example, {"agreementNumber":"A1"} fails on agreementDate.
        return DeviceLoanDetails(
            agreementNumber = agreementNumber ?: throw Util.missingProperty(
                "agreementNumber",
                "agreementNumber",
                reader
            ),
            agreementDate = agreementDate ?: throw Util.missingProperty(
                "agreementDate",
                "agreementDate",
                reader
            ),
            financedAmount = financedAmount ?: throw Util.missingProperty(
                "financedAmount",
                "financedAmount",
                reader
            ),
            monthlyPayment = monthlyPayment ?: throw Util.missingProperty(
                "monthlyPayment",
                "monthlyPayment",
                reader
            ),
            remainingPayments = remainingPayments ?: throw Util.missingProperty(
                "remainingPayments",
                "remainingPayments",
                reader
            ),
            dueForPayoff = dueForPayoff ?: throw Util.missingProperty(
                "dueForPayoff",
                "dueForPayoff",
                reader
            )
        )
    }
}
