/*
 * Converts between a JSON object and TradeInDetails for Moshi. fromJson matches each key through
 * the options table and reads strings and doubles with two shared nullable adapters. It also
 * records in mask0 whether the two fee fields, flatFee and remainingLoanBalance, appeared. When
 * both appeared it calls the constructor directly; otherwise it reflectively calls the Kotlin
 * defaults constructor with the mask, and caches that constructor in constructorRef after the
 * first lookup. toJson writes the same nineteen keys back, mapping the raw-prefixed properties to
 * their unprefixed JSON names.
 */
package com.albebex.wireless.boostone.model.tradein

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class TradeInDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<TradeInDetails>() {

    /**
     * Key order matters: selectName returns the index of the matched key, and fromJson maps
     * indices 0 through 18 to fields in this same order, so inserting or reordering a key means
     * renumbering the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "newDeviceName",
        "newDeviceMemorySize",
        "newDeviceColor",
        "tradeInDeviceName",
        "tradeInDeviceMemorySize",
        "tradeInDeviceImei",
        "shippingDeadlineStartDate",
        "shippingDeadlineEndDate",
        "customerShipmentStatus",
        "customerShipmentTrackingUrl",
        "processingStatus",
        "eligibilityStatus",
        "eligibilityStatusUpdatedAt",
        "fmipDeadlineStartDate",
        "fmipDeadlineEndDate",
        "lastEventDate",
        "initialOfferDate",
        "flatFee",
        "remainingLoanBalance",
    )

    /**
     * One string adapter serves all seventeen string keys, even though it is requested under the
     * first key's name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "newDeviceName")

    /**
     * The boxed Double type lets a JSON null read as null instead of failing as a primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "flatFee")

    /**
     * Lazily resolved defaults constructor. It is volatile so that a value stored by one thread is
     * seen by others; concurrent first calls may each resolve it, and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<TradeInDetails>? = null

    override fun fromJson(reader: JsonReader): TradeInDetails {
        var newDeviceName: String? = null
        var newDeviceMemorySize: String? = null
        var newDeviceColor: String? = null
        var tradeInDeviceName: String? = null
        var tradeInDeviceMemorySize: String? = null
        var tradeInDeviceImei: String? = null
        var shippingDeadlineStartDate: String? = null
        var shippingDeadlineEndDate: String? = null
        var customerShipmentStatus: String? = null
        var customerShipmentTrackingUrl: String? = null
        var processingStatus: String? = null
        var eligibilityStatus: String? = null
        var eligibilityStatusUpdatedAt: String? = null
        var fmipDeadlineStartDate: String? = null
        var fmipDeadlineEndDate: String? = null
        var lastEventDate: String? = null
        var initialOfferDate: String? = null
        var flatFee: Double? = null
        var remainingLoanBalance: Double? = null
        // Bit mask for the defaults constructor. It starts with every bit set, and a fee key that
        // appears clears its parameter's bit so the parsed value is used instead of the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the key is not in options, so the name and its whole value are
                    // skipped and unknown keys are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }

                // A key appearing twice overwrites the earlier value, and a JSON null stores null.
                0 -> newDeviceName = nullableStringAdapter.fromJson(reader)
                1 -> newDeviceMemorySize = nullableStringAdapter.fromJson(reader)
                2 -> newDeviceColor = nullableStringAdapter.fromJson(reader)
                3 -> tradeInDeviceName = nullableStringAdapter.fromJson(reader)
                4 -> tradeInDeviceMemorySize = nullableStringAdapter.fromJson(reader)
                5 -> tradeInDeviceImei = nullableStringAdapter.fromJson(reader)
                6 -> shippingDeadlineStartDate = nullableStringAdapter.fromJson(reader)
                7 -> shippingDeadlineEndDate = nullableStringAdapter.fromJson(reader)
                8 -> customerShipmentStatus = nullableStringAdapter.fromJson(reader)
                9 -> customerShipmentTrackingUrl = nullableStringAdapter.fromJson(reader)
                10 -> processingStatus = nullableStringAdapter.fromJson(reader)
                11 -> eligibilityStatus = nullableStringAdapter.fromJson(reader)
                12 -> eligibilityStatusUpdatedAt = nullableStringAdapter.fromJson(reader)
                13 -> fmipDeadlineStartDate = nullableStringAdapter.fromJson(reader)
                14 -> fmipDeadlineEndDate = nullableStringAdapter.fromJson(reader)
                15 -> lastEventDate = nullableStringAdapter.fromJson(reader)
                16 -> initialOfferDate = nullableStringAdapter.fromJson(reader)
                17 -> {
                    flatFee = nullableDoubleAdapter.fromJson(reader)
                    // -262145 is -1 with bit 18 (262144) cleared, matching flatFee's position 18
                    // in the defaults constructor's argument list. The bit clears even when the
                    // JSON value is null, so an explicit null replaces the default.
                    mask0 = mask0 and -262145
                }

                18 -> {
                    remainingLoanBalance = nullableDoubleAdapter.fromJson(reader)
                    // -524289 is -1 with bit 19 (524288) cleared, for remainingLoanBalance at
                    // argument position 19; with both cleared the mask equals -786433, since
                    // 262144 + 524288 = 786432.
                    mask0 = mask0 and -524289
                }
            }
        }
        reader.endObject()
        // Both defaulted fields were present, so only the first constructor parameter keeps its default
        if (mask0 == -786433) {
            return TradeInDetails(
                newDeviceName = newDeviceName,
                newDeviceMemorySize = newDeviceMemorySize,
                newDeviceColor = newDeviceColor,
                tradeInDeviceName = tradeInDeviceName,
                tradeInDeviceMemorySize = tradeInDeviceMemorySize,
                tradeInDeviceImei = tradeInDeviceImei,
                rawShippingDeadlineStartDate = shippingDeadlineStartDate,
                rawShippingDeadlineEndDate = shippingDeadlineEndDate,
                rawCustomerShipmentStatus = customerShipmentStatus,
                customerShipmentTrackingUrl = customerShipmentTrackingUrl,
                rawProcessingStatus = processingStatus,
                rawEligibilityStatus = eligibilityStatus,
                eligibilityStatusUpdatedAt = eligibilityStatusUpdatedAt,
                rawFmipDeadlineStartDate = fmipDeadlineStartDate,
                rawFmipDeadlineEndDate = fmipDeadlineEndDate,
                rawLastEventDate = lastEventDate,
                rawInitialOfferDate = initialOfferDate,
                flatFee = flatFee,
                remainingLoanBalance = remainingLoanBalance,
            )
        } else {
            // Some defaulted fields are missing: call the synthetic defaults constructor with the mask
            @Suppress("ReplaceArrayOfWithLiteral", "UNCHECKED_CAST")
            val localConstructor: Constructor<TradeInDetails> = this.constructorRef ?: TradeInDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, java.lang.Double::class.java, java.lang.Double::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java,).also {
                // Stores the reflective lookup so later reads that lack a fee key skip
                // getDeclaredConstructor.
                this.constructorRef = it
            }
            // Arguments follow the declared parameter types: null for the leading String
            // parameter, which is not read from JSON, then the nineteen parsed values, the mask,
            // and null for the DefaultConstructorMarker slot. For example, JSON with flatFee but
            // no remainingLoanBalance leaves mask0 at -262145, so bit 19 stays set and the
            // constructor substitutes remainingLoanBalance's default for the null passed here.
            return localConstructor.newInstance(
                null,
                newDeviceName,
                newDeviceMemorySize,
                newDeviceColor,
                tradeInDeviceName,
                tradeInDeviceMemorySize,
                tradeInDeviceImei,
                shippingDeadlineStartDate,
                shippingDeadlineEndDate,
                customerShipmentStatus,
                customerShipmentTrackingUrl,
                processingStatus,
                eligibilityStatus,
                eligibilityStatusUpdatedAt,
                fmipDeadlineStartDate,
                fmipDeadlineEndDate,
                lastEventDate,
                initialOfferDate,
                flatFee,
                remainingLoanBalance,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TradeInDetails?) {
        // Moshi's nullSafe() wrapper handles null before delegating, so reaching this branch means
        // the adapter was used unwrapped on a null value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All nineteen keys are written in the same order as options on every call. Null fields go
        // through the nullable adapters, so whether they appear as JSON null depends on the
        // writer's serializeNulls setting.
        writer.name("newDeviceName")
        nullableStringAdapter.toJson(writer, value.newDeviceName)
        writer.name("newDeviceMemorySize")
        nullableStringAdapter.toJson(writer, value.newDeviceMemorySize)
        writer.name("newDeviceColor")
        nullableStringAdapter.toJson(writer, value.newDeviceColor)
        writer.name("tradeInDeviceName")
        nullableStringAdapter.toJson(writer, value.tradeInDeviceName)
        writer.name("tradeInDeviceMemorySize")
        nullableStringAdapter.toJson(writer, value.tradeInDeviceMemorySize)
        writer.name("tradeInDeviceImei")
        nullableStringAdapter.toJson(writer, value.tradeInDeviceImei)
        writer.name("shippingDeadlineStartDate")
        // Raw-prefixed properties are written under the unprefixed key, mirroring the mapping in
        // fromJson so a written object reads back into the same fields.
        nullableStringAdapter.toJson(writer, value.rawShippingDeadlineStartDate)
        writer.name("shippingDeadlineEndDate")
        nullableStringAdapter.toJson(writer, value.rawShippingDeadlineEndDate)
        writer.name("customerShipmentStatus")
        nullableStringAdapter.toJson(writer, value.rawCustomerShipmentStatus)
        writer.name("customerShipmentTrackingUrl")
        nullableStringAdapter.toJson(writer, value.customerShipmentTrackingUrl)
        writer.name("processingStatus")
        nullableStringAdapter.toJson(writer, value.rawProcessingStatus)
        writer.name("eligibilityStatus")
        nullableStringAdapter.toJson(writer, value.rawEligibilityStatus)
        writer.name("eligibilityStatusUpdatedAt")
        nullableStringAdapter.toJson(writer, value.eligibilityStatusUpdatedAt)
        writer.name("fmipDeadlineStartDate")
        nullableStringAdapter.toJson(writer, value.rawFmipDeadlineStartDate)
        writer.name("fmipDeadlineEndDate")
        nullableStringAdapter.toJson(writer, value.rawFmipDeadlineEndDate)
        writer.name("lastEventDate")
        nullableStringAdapter.toJson(writer, value.rawLastEventDate)
        writer.name("initialOfferDate")
        nullableStringAdapter.toJson(writer, value.rawInitialOfferDate)
        writer.name("flatFee")
        nullableDoubleAdapter.toJson(writer, value.flatFee)
        writer.name("remainingLoanBalance")
        nullableDoubleAdapter.toJson(writer, value.remainingLoanBalance)
        writer.endObject()
    }

    /**
     * Label returned when the adapter itself is printed, for example in Moshi diagnostics.
     */
    override fun toString(): String = "GeneratedJsonAdapter(TradeInDetails)"
}
