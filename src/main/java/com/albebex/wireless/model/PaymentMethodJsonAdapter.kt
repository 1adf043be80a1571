/*
 * Converts PaymentMethod objects to and from JSON objects with Moshi. fromJson reads the keys in
 * any order and matches each one to an index in the options table. It passes the value to the
 * delegate adapter for that type, and it checks that the six required fields are present only
 * after the closing brace. toJson writes all twelve names in a fixed order through the same
 * delegates. When a property is added or renamed, the options table, the when branches and the
 * writer calls must all change together.
 */
package com.albebex.wireless.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

class PaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethod>() {
    @Volatile
    private var constructorRef: Constructor<PaymentMethod>? = null

    /**
     * The position of each name is its branch number in fromJson, from id at 0 to payerEmail at
     * 11. Inserting a name shifts every later index, so the when cases must be renumbered to
     * match.
     */
    private val options = Options.of(
        "id", "token", "tokenType", "validFor", "autoPayEnabled", "isDefault",
        "brand", "createdDate", "expirationDate", "lastFourDigits", "isExpired", "payerEmail"
    )

    /**
     * Delegates are looked up once for each adapter instance, and one delegate serves every
     * property of its type. For example, stringAdapter also reads and writes token and tokenType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val periodAdapter: JsonAdapter<Period> = moshi.adapter(Period::class.java, emptySet(), "validFor")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "autoPayEnabled")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "brand")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.java, emptySet(), "isExpired")

    /**
     * Every local starts as null so the code can tell, after the loop, which keys never appeared.
     * A required key that is absent fails with missingProperty once the object is closed. An
     * explicit JSON null for it fails at once with unexpectedNull. A repeated key is read again
     * and the later value wins, so {"brand":"x","brand":null} gives a null brand.
     */
    override fun fromJson(reader: JsonReader): PaymentMethod {
        reader.beginObject()

        var id: String? = null
        var token: String? = null
        var tokenType: String? = null
        var validFor: Period? = null
        var autoPayEnabled: Boolean? = null
        var isDefault: Boolean? = null
        var brand: String? = null
        var createdDate: String? = null
        var expirationDate: String? = null
        var lastFourDigits: String? = null
        var isExpired: Boolean? = null
        var payerEmail: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it cannot match. The name is skipped
                    // first, then its whole value including any nested content, which leaves the
                    // reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null) throw Util.unexpectedNull("token", "token", reader)
                }

                2 -> {
                    tokenType = stringAdapter.fromJson(reader)
                    if (tokenType == null) throw Util.unexpectedNull("tokenType", "tokenType", reader)
                }

                3 -> {
                    validFor = periodAdapter.fromJson(reader)
                    if (validFor == null) throw Util.unexpectedNull("validFor", "validFor", reader)
                }

                4 -> {
                    autoPayEnabled = booleanAdapter.fromJson(reader)
                    if (autoPayEnabled == null) throw Util.unexpectedNull("autoPayEnabled", "autoPayEnabled", reader)
                }

                5 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                    if (isDefault == null) throw Util.unexpectedNull("isDefault", "isDefault", reader)
                }

                // Optional properties end up null both when the key is absent and when it holds an
                // explicit null, so the built object cannot tell the two cases apart.
                6 -> brand = nullableStringAdapter.fromJson(reader)
                7 -> createdDate = nullableStringAdapter.fromJson(reader)
                8 -> expirationDate = nullableStringAdapter.fromJson(reader)
                9 -> lastFourDigits = nullableStringAdapter.fromJson(reader)
                10 -> isExpired = nullableBooleanAdapter.fromJson(reader)
                11 -> payerEmail = nullableStringAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // The required checks run in constructor-argument order, so if both id and token are
        // missing, the error names id.
        return PaymentMethod(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            tokenType = tokenType ?: throw Util.missingProperty("tokenType", "tokenType", reader),
            validFor = validFor ?: throw Util.missingProperty("validFor", "validFor", reader),
            autoPayEnabled = autoPayEnabled ?: throw Util.missingProperty("autoPayEnabled", "autoPayEnabled", reader),
            isDefault = isDefault ?: throw Util.missingProperty("isDefault", "isDefault", reader),
            brand = brand,
            createdDate = createdDate,
            expirationDate = expirationDate,
            lastFourDigits = lastFourDigits,
            isExpired = isExpired,
            payerEmail = payerEmail
        )
    }

    override fun toJson(writer: JsonWriter, value_: PaymentMethod?) {
        // A null value is rejected rather than written. Callers that may hold a null PaymentMethod
        // need a nullSafe() wrapper around this adapter.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value_.id)
        writer.name("token"); stringAdapter.toJson(writer, value_.token)
        writer.name("tokenType"); stringAdapter.toJson(writer, value_.tokenType)
        writer.name("validFor"); periodAdapter.toJson(writer, value_.validFor)
        writer.name("autoPayEnabled"); booleanAdapter.toJson(writer, value_.autoPayEnabled)
        writer.name("isDefault"); booleanAdapter.toJson(writer, value_.isDefault)
        // Null optional values go through the writer's null handling, so whether a null brand
        // keeps its name in the output depends on the writer's serializeNulls setting.
        writer.name("brand"); nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("createdDate"); nullableStringAdapter.toJson(writer, value_.createdDate)
        writer.name("expirationDate"); nullableStringAdapter.toJson(writer, value_.expirationDate)
        writer.name("lastFourDigits"); nullableStringAdapter.toJson(writer, value_.lastFourDigits)
        writer.name("isExpired"); nullableBooleanAdapter.toJson(writer, value_.isExpired)
        writer.name("payerEmail"); nullableStringAdapter.toJson(writer, value_.payerEmail)
        writer.endObject()
    }

    /**
     * 35 is the exact result length: 21 characters of prefix, 13 for PaymentMethod and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 35) { append("GeneratedJsonAdapter("); append("PaymentMethod"); append(')') }
}
