/*
 * Reads and writes PaymentMethods as a JSON object with four required members. The two list
 * members are handled by parameterized list delegates, which in turn produce the element objects.
 * Name matching goes through the options index, and unknown keys are skipped. Object construction
 * waits until endObject, so a missing member is reported only after the whole input object has
 * been read.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PaymentMethodsJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethods>() {
    /**
     * Index order here matches the when branches: eligibleMethods is 0 and id is 3.
     */
    private val options = Options.of(
        "eligibleMethods", "savedPaymentMethods", "tenant", "id"
    )

    private val listOfEligiblePaymentMethodAdapter: JsonAdapter<List<EligiblePaymentMethod>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, EligiblePaymentMethod::class.java), emptySet(), "eligibleMethods")
    private val listOfPaymentMethodAdapter: JsonAdapter<List<PaymentMethod>> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, PaymentMethod::class.java), emptySet(), "savedPaymentMethods")
    /**
     * One string delegate reads and writes both tenant and id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tenant")

    /**
     * All four properties are required. An absent key throws missingProperty after endObject. An
     * explicit null throws unexpectedNull as soon as it is read. A repeated key keeps its last
     * value.
     */
    override fun fromJson(reader: JsonReader): PaymentMethods {
        reader.beginObject()

        var eligibleMethods: List<EligiblePaymentMethod>? = null
        var savedPaymentMethods: List<PaymentMethod>? = null
        var tenant: String? = null
        var id: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in the options table are skipped together with their whole
                    // value, so extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    eligibleMethods = listOfEligiblePaymentMethodAdapter.fromJson(reader)
                    if (eligibleMethods == null) throw Util.unexpectedNull("eligibleMethods", "eligibleMethods", reader)
                }

                1 -> {
                    savedPaymentMethods = listOfPaymentMethodAdapter.fromJson(reader)
                    if (savedPaymentMethods == null) throw Util.unexpectedNull("savedPaymentMethods", "savedPaymentMethods", reader)
                }

                2 -> {
                    tenant = stringAdapter.fromJson(reader)
                    if (tenant == null) throw Util.unexpectedNull("tenant", "tenant", reader)
                }

                3 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
            }
        }

        reader.endObject()

        // An exception raised while reading any list element leaves fromJson before this point, so
        // one bad entry rejects the whole object.
        return PaymentMethods(
            eligibleMethods = eligibleMethods ?: throw Util.missingProperty("eligibleMethods", "eligibleMethods", reader),
            savedPaymentMethods = savedPaymentMethods ?: throw Util.missingProperty("savedPaymentMethods", "savedPaymentMethods", reader),
            tenant = tenant ?: throw Util.missingProperty("tenant", "tenant", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(writer: JsonWriter, paymentMethods: PaymentMethods?) {
        // A null argument is rejected. Wrap the adapter with nullSafe() to write null.
        if (paymentMethods == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("eligibleMethods"); listOfEligiblePaymentMethodAdapter.toJson(writer, paymentMethods.eligibleMethods)
        writer.name("savedPaymentMethods"); listOfPaymentMethodAdapter.toJson(writer, paymentMethods.savedPaymentMethods)
        writer.name("tenant"); stringAdapter.toJson(writer, paymentMethods.tenant)
        writer.name("id"); stringAdapter.toJson(writer, paymentMethods.id)
        writer.endObject()
    }

    /**
     * 36 is the exact result length: 21 characters of prefix, 14 for PaymentMethods and 1
     * parenthesis.
     */
    override fun toString(): String =
        buildString(capacity = 36) { append("GeneratedJsonAdapter("); append("PaymentMethods"); append(')') }
}
