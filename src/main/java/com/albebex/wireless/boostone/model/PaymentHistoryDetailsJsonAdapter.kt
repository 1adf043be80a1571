/*
 * Converts PaymentHistoryDetails to and from a JSON object with eight optional keys. fromJson
 * walks the object once, matches names against options and hands each value to a nested adapter
 * for AmountJson, SubtotalBreakdown, LinksJson or String. It then builds the data class, whose
 * isPayment and isCharge flags are recomputed from type. toJson writes the same eight keys and
 * never writes those flags.
 */
package com.albebex.wireless.boostone.model

import com.albebex.wireless.boostone.dataremote.model.AmountJson
import com.albebex.wireless.boostone.dataremote.model.LinksJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentHistoryDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaymentHistoryDetails?>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount", "date", "details",
        "id", "links", "name", "status", "type"
    )

    private val nullableAmountJsonAdapter: JsonAdapter<AmountJson?> =
        moshi.adapter(
            AmountJson::class.java, emptySet(),
            "amount"
        )

    /**
     * One String adapter serves date, id, name, status and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "date")

    private val nullableSubtotalBreakdownAdapter: JsonAdapter<SubtotalBreakdown?> =
        moshi.adapter(
            SubtotalBreakdown::class.java, emptySet(),
            "details"
        )

    private val nullableLinksJsonAdapter: JsonAdapter<LinksJson?> =
        moshi.adapter(
            LinksJson::class.java, emptySet(),
            "links"
        )

    override fun fromJson(reader: JsonReader): PaymentHistoryDetails {
        reader.beginObject()
        var amount: AmountJson? = null
        var date: String? = null
        var details: SubtotalBreakdown? = null
        var id: String? = null
        var links: LinksJson? = null
        var name: String? = null
        var status: String? = null
        var type: String? = null
        while (reader.hasNext()) {
            // Branch numbers are positions in options, so reordering those names without matching
            // these cases would put values in the wrong fields; unknown keys are skipped, a
            // repeated key keeps its last value, and absent or null keys leave the field null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> amount = nullableAmountJsonAdapter.fromJson(reader)
                1 -> date = nullableStringAdapter.fromJson(reader)
                2 -> details = nullableSubtotalBreakdownAdapter.fromJson(reader)
                3 -> id = nullableStringAdapter.fromJson(reader)
                4 -> links = nullableLinksJsonAdapter.fromJson(reader)
                5 -> name = nullableStringAdapter.fromJson(reader)
                6 -> status = nullableStringAdapter.fromJson(reader)
                7 -> type = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No field is required, so an empty object {} yields an instance with all fields null and
        // both flags false.
        return PaymentHistoryDetails(
            amount = amount, date = date, details = details, id = id, links = links,
            name = name, status = status, type = type
        )
    }

    /**
     * Keys go out in declaration order; null fields are passed to their adapters, and whether
     * those entries appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentHistoryDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        nullableAmountJsonAdapter.toJson(writer, value_.amount)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value_.date)
        writer.name("details")
        nullableSubtotalBreakdownAdapter.toJson(writer, value_.details)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("links")
        nullableLinksJsonAdapter.toJson(writer, value_.links)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * The capacity 43 equals the length of the appended text.
     */
    override fun toString(): String =
        buildString(43) { append("GeneratedJsonAdapter(PaymentHistoryDetails)") }
}
