/*
 * Converts between JSON objects and PaymentMethodsJson with Moshi. Each field is handed to a
 * nested adapter built once in the constructor: one for the list of eligible methods, one for the
 * list of saved payment methods, and one string adapter shared by tenant and id. Reading collects
 * fields into local nullables in any key order and builds the object only after the closing brace.
 * Writing emits the four keys in a fixed order. All four keys are required when reading.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class PaymentMethodsJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentMethodsJson>() {
    /**
     * Positions matter: selectName returns 0 for eligibleMethods through 3 for id, and the when
     * branches in fromJson match on those numbers, so reordering these names means renumbering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eligibleMethods",
        "savedPaymentMethods", "tenant", "id")

    private val listOfEligiblePaymentMethodJsonAdapter:
            JsonAdapter<List<EligiblePaymentMethodJson>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EligiblePaymentMethodJson::class.java),
            emptySet(), "eligibleMethods")

    private val listOfPaymentMethodEntityAdapter:
            JsonAdapter<List<PaymentMethodEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethodEntity::class.java),
            emptySet(), "savedPaymentMethods")

    /**
     * Reused for both tenant and id, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "tenant")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PaymentMethodsJson {
        var eligibleMethods: List<EligiblePaymentMethodJson>? = null
        var savedPaymentMethods: List<PaymentMethodEntity>? = null
        var tenant: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"tenant":"t","x":1,"id":"i","eligibleMethods":[],"savedPaymentMethods":[]} the
            // names select 2, -1, 3, 0, 1 in turn. A key seen twice just overwrites the earlier
            // local. A JSON null for any known key throws unexpectedNull at once rather than
            // waiting for the missing-key check.
            when (reader.selectName(options)) {
                0 -> eligibleMethods =
                    listOfEligiblePaymentMethodJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eligibleMethods", "eligibleMethods", reader)
                1 -> savedPaymentMethods =
                    listOfPaymentMethodEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("savedPaymentMethods", "savedPaymentMethods", reader)
                2 -> tenant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tenant", "tenant", reader)
                3 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so the name is skipped first
                    // and then its whole value, however nested, keeping the reader on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        // Required checks run only after the whole object is consumed, so key order in the input
        // never matters. An absent key fails here with missingProperty, while an explicit null
        // already failed inside the loop.
        reader.endObject()
        return PaymentMethodsJson (
            eligibleMethods = eligibleMethods ?: throw Util.missingProperty("eligibleMethods","eligibleMethods", reader),
            savedPaymentMethods = savedPaymentMethods ?: throw Util.missingProperty("savedPaymentMethods","savedPaymentMethods", reader),
            tenant = tenant ?: throw Util.missingProperty("tenant","tenant", reader),
            id = id ?: throw Util.missingProperty("id","id", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PaymentMethodsJson?) {
        // Null is refused rather than written as JSON null; callers needing that must use the
        // nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eligibleMethods")
        listOfEligiblePaymentMethodJsonAdapter.toJson(writer, value.eligibleMethods)
        writer.name("savedPaymentMethods")
        listOfPaymentMethodEntityAdapter.toJson(writer, value.savedPaymentMethods)
        writer.name("tenant")
        stringAdapter.toJson(writer, value.tenant)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "PaymentMethodsJson" + ")"
    }
}
