/*
 * Converts SubtotalBreakdown to and from a JSON object with five optional keys, each value handled
 * by a Moshi adapter fetched once in the constructor. fromJson scans keys into locals that start
 * as null, so an absent key, a JSON null and a skipped unknown key all leave that property null.
 * toJson always writes all five names in fixed order and passes nulls to the nested adapters
 * rather than omitting them.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SubtotalBreakdownJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubtotalBreakdown>() {
    /**
     * The position of each name here is its branch number in fromJson's when, so reordering this
     * list without renumbering the branches would put values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subtotal", "surcharges", "taxes", "paymentMethod", "discounts")
    private val nullableAmountAdapter: JsonAdapter<Amount?> = moshi.adapter(Amount::class.java, emptySet(), "subtotal")
    private val nullableSurchargesAdapter: JsonAdapter<Surcharges?> = moshi.adapter(Surcharges::class.java, emptySet(), "surcharges")
    private val nullableTaxesAdapter: JsonAdapter<Taxes?> = moshi.adapter(Taxes::class.java, emptySet(), "taxes")
    private val nullablePaymentMethodLastFourAdapter: JsonAdapter<PaymentMethodLastFour?> = moshi.adapter(PaymentMethodLastFour::class.java, emptySet(), "paymentMethod")
    /**
     * The list type is built with Types.newParameterizedType because a plain Class object cannot
     * carry the DiscountDetailItem element type.
     */
    private val nullableListOfDiscountDetailItemAdapter: JsonAdapter<List<DiscountDetailItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscountDetailItem::class.java), emptySet(), "discounts")
    override fun fromJson(reader: JsonReader): SubtotalBreakdown {
        reader.beginObject()
        var subtotal: Amount? = null
        var surcharges: Surcharges? = null
        var taxes: Taxes? = null
        var paymentMethod: PaymentMethodLastFour? = null
        var discounts: List<DiscountDetailItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> subtotal = nullableAmountAdapter.fromJson(reader)
                1 -> surcharges = nullableSurchargesAdapter.fromJson(reader)
                2 -> taxes = nullableTaxesAdapter.fromJson(reader)
                3 -> paymentMethod = nullablePaymentMethodLastFourAdapter.fromJson(reader)
                4 -> discounts = nullableListOfDiscountDetailItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SubtotalBreakdown(
            subtotal = subtotal,
            surcharges = surcharges,
            taxes = taxes,
            paymentMethod = paymentMethod,
            discounts = discounts
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubtotalBreakdown?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtotal")
        nullableAmountAdapter.toJson(writer, value_.subtotal)
        writer.name("surcharges")
        nullableSurchargesAdapter.toJson(writer, value_.surcharges)
        writer.name("taxes")
        nullableTaxesAdapter.toJson(writer, value_.taxes)
        writer.name("paymentMethod")
        nullablePaymentMethodLastFourAdapter.toJson(writer, value_.paymentMethod)
        writer.name("discounts")
        nullableListOfDiscountDetailItemAdapter.toJson(writer, value_.discounts)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("SubtotalBreakdown").append(')') }
}
