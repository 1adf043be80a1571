/*
 * Moshi adapter that converts UsageReport to and from a JSON object with the keys id, name and
 * buckets. id and buckets are required and throw on an explicit null or an absent key. name may be
 * null or missing. Buckets are parsed through the list adapter that Moshi returns for
 * UsageReportBucket, and keys not in options are skipped.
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
class UsageReportJsonAdapter(moshi: Moshi) : JsonAdapter<UsageReport>() {
    private val options = JsonReader.Options.of("id", "name", "buckets")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This is a separate nullable adapter for name, so that a JSON null is kept as null instead of
     * being rejected as it is for id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfUsageReportBucketAdapter =
        moshi.adapter<List<UsageReportBucket>>(
            Types.newParameterizedType(
                List::class.java,
                UsageReportBucket::class.java
            ), emptySet(), "buckets"
        )

    override fun toString(): String {
        return ("GeneratedJsonAdapter(UsageReport"
                + ')')
    }

    override fun fromJson(reader: JsonReader): UsageReport {
        var id: String? = null
        var name: String? = null
        var buckets: List<UsageReportBucket>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // There is no null check here. {"id":"a","name":null,"buckets":[]} yields name ==
                // null, the same result as leaving the key out.
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> buckets = listOfUsageReportBucketAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buckets", "buckets", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UsageReport(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            buckets = buckets ?: throw Util.missingProperty("buckets", "buckets", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UsageReport?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        // A null name is passed straight to the writer. Whether the key then appears depends on
        // the writer's serializeNulls setting.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("buckets")
        listOfUsageReportBucketAdapter.toJson(writer, value_.buckets)
        writer.endObject()
    }
}
