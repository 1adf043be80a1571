/*
 * Reads and writes UsageBalance as JSON. fromJson matches each key against a ten-name options list
 * and stores values in nullable locals. An int bitmask records which of the three defaulted
 * properties were seen. If all three arrived, it calls the primary constructor directly. Otherwise
 * it looks up, once, the Kotlin defaults constructor that takes the mask plus a marker, caches it
 * in a volatile field, and lets that constructor apply the declared defaults. toJson writes all
 * ten fields.
 */
package com.albebex.wireless.model.usage

import com.squareup.moshi.internal.Util
import com.albebex.wireless.model.Amount
import com.albebex.wireless.model.PeriodJson
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UsageBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<UsageBalance>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "unlimited", "status", "total",
        "remaining", "used", "validFor", "bucketType", "bucketStatus", "subscriptionId")
    /**
     * Shared by type, status, bucketType, bucketStatus and subscriptionId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "unlimited")
    /**
     * Shared by total, remaining and used.
     */
    private val amountAdapter: JsonAdapter<Amount> = moshi.adapter(Amount::class.java, emptySet(), "total")
    private val periodJsonAdapter: JsonAdapter<PeriodJson> = moshi.adapter(PeriodJson::class.java, emptySet(),
        "validFor")

    @Volatile
    private var constructorRef: Constructor<UsageBalance>? = null

    public override fun fromJson(reader: JsonReader): UsageBalance {
        // Bits 7..9 stay set while bucketType, bucketStatus and subscriptionId are absent
        var mask0 = -1
        var type: String? = null
        var unlimited: Boolean? = null
        var status: String? = null
        var total: Amount? = null
        var remaining: Amount? = null
        var used: Amount? = null
        var validFor: PeriodJson? = null
        var bucketType: String? = null
        var bucketStatus: String? = null
        var subscriptionId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> unlimited = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unlimited", "unlimited",
                    reader)
                2 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                3 -> total = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                4 -> remaining = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remaining", "remaining",
                    reader)
                5 -> used = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("used", "used", reader)
                6 -> validFor = periodJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("validFor", "validFor",
                    reader)
                7 -> {
                    bucketType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketType",
                        "bucketType", reader)
                    // 0x80 is bit 7, matching bucketType's zero-based position among the
                    // constructor parameters. Clearing the bit makes the defaults constructor keep
                    // the parsed value instead of substituting "base_plan".
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    bucketStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bucketStatus",
                        "bucketStatus", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    subscriptionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptionId",
                        "subscriptionId", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 7, 8 and 9 (0x380, which is 896) cleared equals -897, so any other value
        // means at least one default is still needed. Example: if only bucketType was read, mask0
        // is -129 and the reflective path runs.
        if (mask0 == -897) {
            // All defaulted parameters were present, so the primary constructor can be used
            return UsageBalance(
                type ?: throw Util.missingProperty("type", "type", reader),
                unlimited ?: throw Util.missingProperty("unlimited", "unlimited", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                total ?: throw Util.missingProperty("total", "total", reader),
                remaining ?: throw Util.missingProperty("remaining", "remaining", reader),
                used ?: throw Util.missingProperty("used", "used", reader),
                validFor ?: throw Util.missingProperty("validFor", "validFor", reader),
                bucketType as String,
                bucketStatus as String,
                subscriptionId as String
            )
        }
        // The parameter types must follow UsageBalance's property order, then the int mask and the
        // marker. Adding or reordering a property means updating this lookup, the options list,
        // the bit constants and -897 together.
        val localConstructor: Constructor<UsageBalance> = constructorRef
            ?: UsageBalance::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, Amount::class.java, Amount::class.java,
                Amount::class.java, PeriodJson::class.java, String::class.java,
                String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // Absent defaulted properties are passed as null, and their set bits tell the constructor
        // to use the declared defaults. Required properties are still checked before the instance
        // is created. The final null fills the marker parameter.
        return localConstructor.newInstance(
            type ?: throw Util.missingProperty("type", "type", reader),
            unlimited ?: throw Util.missingProperty("unlimited", "unlimited", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            total ?: throw Util.missingProperty("total", "total", reader),
            remaining ?: throw Util.missingProperty("remaining", "remaining", reader),
            used ?: throw Util.missingProperty("used", "used", reader),
            validFor ?: throw Util.missingProperty("validFor", "validFor", reader),
            bucketType,
            bucketStatus,
            subscriptionId,
            mask0,
            null
        )
    }

    /**
     * Defaulted properties are written too, so output always carries bucketType, bucketStatus and
     * subscriptionId.
     */
    public override fun toJson(writer: JsonWriter, value_: UsageBalance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("unlimited")
        booleanAdapter.toJson(writer, value_.unlimited)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("total")
        amountAdapter.toJson(writer, value_.total)
        writer.name("remaining")
        amountAdapter.toJson(writer, value_.remaining)
        writer.name("used")
        amountAdapter.toJson(writer, value_.used)
        writer.name("validFor")
        periodJsonAdapter.toJson(writer, value_.validFor)
        writer.name("bucketType")
        stringAdapter.toJson(writer, value_.bucketType)
        writer.name("bucketStatus")
        stringAdapter.toJson(writer, value_.bucketStatus)
        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value_.subscriptionId)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UsageBalance").append(')')
    }
}
