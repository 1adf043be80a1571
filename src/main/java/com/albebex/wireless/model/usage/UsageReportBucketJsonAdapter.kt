/*
 * Moshi adapter that reads and writes UsageReportBucket as a JSON object with the keys type,
 * status and balances. All three fields are required. An explicit JSON null throws unexpectedNull
 * while the key is being read, and an absent key throws missingProperty once the object is closed.
 * Building the bucket runs its init block, which stamps type and status onto its data balances.
 */
package com.albebex.wireless.model.usage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * @suppress
 */
class UsageReportBucketJsonAdapter(moshi: Moshi) : JsonAdapter<UsageReportBucket>() {
    /**
     * Positions 0, 1 and 2 here must match the when branches in fromJson. Reordering only one of
     * them assigns values to the wrong fields.
     */
    private val options = JsonReader.Options.of("type", "status", "balances")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val listOfUsageBalanceAdapter =
        moshi.adapter<List<UsageBalance>>(
            Types.newParameterizedType(
                List::class.java,
                UsageBalance::class.java
            ), emptySet(), "balances"
        )
    override fun fromJson(reader: JsonReader): UsageReportBucket {
        var type: String? = null
        var status: String? = null
        var balances: List<UsageBalance>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options and leaves that name unread, so
            // skipName and then skipValue are both needed. For example,
            // {"type":"a","status":"b","balances":[],"extra":1} parses with extra ignored.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> balances = listOfUsageBalanceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("balances", "balances", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UsageReportBucket(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            balances = balances ?: throw Util.missingProperty("balances", "balances", reader)
        )
    }

    /**
     * Keys are always written in the order type, status, balances. A null bucket is rejected here
     * rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UsageReportBucket?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("balances")
        listOfUsageBalanceAdapter.toJson(writer, value_.balances)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(UsageReportBucket"
                + ')')
    }
}
