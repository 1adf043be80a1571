/*
 * Serializes CybersourceDataJson as a JSON object holding two nested objects. Each nested object
 * goes to the adapter Moshi supplies for PaymentInformationJson or OrderInformationJson. Both
 * nested adapters are looked up once, when this adapter is built, so the same Moshi instance must
 * be able to resolve both types. Reading accepts the two keys in either order and skips all
 * others. Writing always emits paymentInformation before orderInformation.
 */
package com.albebex.wireless.model.cybersource

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CybersourceDataJsonJsonAdapter(
    moshi: Moshi,
): JsonAdapter<CybersourceDataJson>() {
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CybersourceDataJson").append(')')
    }

    private val options: JsonReader.Options =
        JsonReader.Options.of("paymentInformation", "orderInformation")

    /**
     * The nested payment object is parsed and written entirely by this adapter; this class only
     * positions the reader or writer at its value.
     */
    private val paymentInformationJsonAdapter: JsonAdapter<PaymentInformationJson> =
        moshi.adapter(PaymentInformationJson::class.java, emptySet(), "paymentInformation")

    private val orderInformationJsonAdapter: JsonAdapter<OrderInformationJson> =
        moshi.adapter(OrderInformationJson::class.java, emptySet(), "orderInformation")

    public override fun fromJson(reader: JsonReader): CybersourceDataJson {
        var paymentInformation: PaymentInformationJson? = null
        var orderInformation: OrderInformationJson? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A nested value of null throws here. An empty object is passed on to the nested
                // adapter, which decides whether it is valid.
                0 -> {
                    paymentInformation = paymentInformationJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentInformation",
                        "paymentInformation", reader)
                }
                1 -> {
                    orderInformation = orderInformationJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderInformation",
                        "orderInformation", reader)
                }
            }
        }
        reader.endObject()
        // If either key never appeared, construction throws a missing-property error naming that
        // key, with paymentInformation checked first.
        return CybersourceDataJson(
            paymentInformation = paymentInformation ?: throw Util.missingProperty("paymentInformation", "paymentInformation", reader),
            orderInformation = orderInformation ?: throw Util.missingProperty("orderInformation", "orderInformation", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CybersourceDataJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentInformation")
        paymentInformationJsonAdapter.toJson(writer, value_.paymentInformation)
        writer.name("orderInformation")
        orderInformationJsonAdapter.toJson(writer, value_.orderInformation)
        writer.endObject()
    }
}
