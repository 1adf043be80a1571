/*
 * Converts PatchVoucherResponse to and from JSON, where all four fields are optional. fromJson
 * collects id, amount, errorCode and errorMessage and skips unknown keys. It builds the response
 * with null for any key that is absent or given as JSON null, and toJson writes the four keys in
 * that fixed order.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PatchVoucherResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PatchVoucherResponse?>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "amount", "errorCode",
        "errorMessage"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableVoucherAmountAdapter: JsonAdapter<VoucherAmount?> =
        moshi.adapter(
            VoucherAmount::class.java, emptySet(),
            "amount"
        )

    /**
     * The boxed Integer type is used so errorCode can hold null instead of a primitive default.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "errorCode"
    )

    override fun fromJson(reader: JsonReader): PatchVoucherResponse {
        reader.beginObject()
        var id: String? = null
        var amount: VoucherAmount? = null
        var errorCode: Int? = null
        var errorMessage: String? = null
        while (reader.hasNext()) {
            // selectName returns the index within options, so the branch numbers must stay in the
            // same order as the names listed there; if a key repeats, the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> amount = nullableVoucherAmountAdapter.fromJson(reader)
                2 -> errorCode = nullableIntAdapter.fromJson(reader)
                3 -> errorMessage = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PatchVoucherResponse(
            id = id, amount = amount, errorCode = errorCode,
            errorMessage = errorMessage
        )
    }

    /**
     * Null properties still go through their adapters, and whether their keys appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PatchVoucherResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("amount")
        nullableVoucherAmountAdapter.toJson(writer, value_.amount)
        writer.name("errorCode")
        nullableIntAdapter.toJson(writer, value_.errorCode)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) { append("GeneratedJsonAdapter(PatchVoucherResponse)") }
}
