/*
 * Converts BillingAccount to and from a JSON object with Moshi. fromJson walks the object's names
 * in any order and matches each against a fixed name table by index. It keeps the last value seen
 * for each field in locals and builds the object only after endObject, so the required id is
 * checked once, at the end. toJson writes all thirteen fields in a fixed order. The three delegate
 * adapters are fetched once from the Moshi instance at construction and reused on every call.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [BillingAccount].
 */
class BillingAccountJsonAdapter(moshi: Moshi) : JsonAdapter<BillingAccount>() {
    /**
     * selectName returns an index into this table, so the order here must match branches 0 to 12
     * in fromJson; inserting or reordering a name shifts every later field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "autoPay", "billToContactEmail", "autoPayPaymentMethodId",
            "billToContactLast", "billToContactFirst", "billToContactPhone",
            "billToAddress1", "billToCity", "billToState", "billToZip",
            "billToCountry", "billingDate")

    /**
     * Non-null adapter used only for id, so a JSON null for id becomes an error in fromJson rather
     * than a stored value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "id")

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean, so a JSON null can come back as
     * null instead of a primitive default.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "autoPay")
    /**
     * Shared by all eleven optional string fields, since each needs the same null-tolerant
     * handling.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "billToContactEmail")

    /**
     * Capacity 36 is the exact length of the result: 20 characters for "GeneratedJsonAdapter", 14
     * for "BillingAccount" and 2 for the parentheses.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append('(').append("BillingAccount").append(')')
    }

    /**
     * Each local starts null, so after the loop null means the name never appeared, or, for
     * optional fields, that it appeared with JSON null; a repeated name overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): BillingAccount {
        var id: String? = null
        var autoPay: Boolean? = null
        var billToContactEmail: String? = null
        var autoPayPaymentMethodId: String? = null
        var billToContactLast: String? = null
        var billToContactFirst: String? = null
        var billToContactPhone: String? = null
        var billToAddress1: String? = null
        var billToCity: String? = null
        var billToState: String? = null
        var billToZip: String? = null
        var billToCountry: String? = null
        var billingDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails at once, with the reader's path, while every
                // optional field accepts null.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> autoPay = nullableBooleanAdapter.fromJson(reader)
                2 -> billToContactEmail = nullableStringAdapter.fromJson(reader)
                3 -> autoPayPaymentMethodId = nullableStringAdapter.fromJson(reader)
                4 -> billToContactLast = nullableStringAdapter.fromJson(reader)
                5 -> billToContactFirst = nullableStringAdapter.fromJson(reader)
                6 -> billToContactPhone = nullableStringAdapter.fromJson(reader)
                7 -> billToAddress1 = nullableStringAdapter.fromJson(reader)
                8 -> billToCity = nullableStringAdapter.fromJson(reader)
                9 -> billToState = nullableStringAdapter.fromJson(reader)
                10 -> billToZip = nullableStringAdapter.fromJson(reader)
                11 -> billToCountry = nullableStringAdapter.fromJson(reader)
                12 -> billingDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave its value to be read as the next name;
                    // skipValue also consumes a nested object or array whole.
                    reader.skipValue()
                }
            }
        }
        // The object is fully consumed and closed before the result is built, so a missing id is
        // reported only after the whole object has been read.
        reader.endObject()
        // An absent id ends here in missingProperty; for example {"autoPay":true} reads without
        // error but throws at this point.
        return BillingAccount(
                id = id ?: throw missingProperty("id", "id", reader),
                autoPay = autoPay,
                billToContactEmail = billToContactEmail,
                autoPayPaymentMethodId = autoPayPaymentMethodId,
                billToContactLast = billToContactLast,
                billToContactFirst = billToContactFirst,
                billToContactPhone = billToContactPhone,
                billToAddress1 = billToAddress1,
                billToCity = billToCity,
                billToState = billToState,
                billToZip = billToZip,
                billToCountry = billToCountry,
                billingDate = billingDate
        )
    }

    /**
     * Null is refused rather than written as JSON null; callers that need null must use the
     * adapter's nullSafe() form, as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: BillingAccount?) {
        if (value_ == null) {
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written in declaration order whatever its value; for example, autoPay =
        // null writes the name "autoPay" followed by null, which Moshi's writer drops along with
        // the name unless it is set to serialize nulls.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("autoPay")
        nullableBooleanAdapter.toJson(writer, value_.autoPay)
        writer.name("billToContactEmail")
        nullableStringAdapter.toJson(writer, value_.billToContactEmail)
        writer.name("autoPayPaymentMethodId")
        nullableStringAdapter.toJson(writer, value_.autoPayPaymentMethodId)
        writer.name("billToContactLast")
        nullableStringAdapter.toJson(writer, value_.billToContactLast)
        writer.name("billToContactFirst")
        nullableStringAdapter.toJson(writer, value_.billToContactFirst)
        writer.name("billToContactPhone")
        nullableStringAdapter.toJson(writer, value_.billToContactPhone)
        writer.name("billToAddress1")
        nullableStringAdapter.toJson(writer, value_.billToAddress1)
        writer.name("billToCity")
        nullableStringAdapter.toJson(writer, value_.billToCity)
        writer.name("billToState")
        nullableStringAdapter.toJson(writer, value_.billToState)
        writer.name("billToZip")
        nullableStringAdapter.toJson(writer, value_.billToZip)
        writer.name("billToCountry")
        nullableStringAdapter.toJson(writer, value_.billToCountry)
        writer.name("billingDate")
        nullableStringAdapter.toJson(writer, value_.billingDate)
        writer.endObject()
    }
}
