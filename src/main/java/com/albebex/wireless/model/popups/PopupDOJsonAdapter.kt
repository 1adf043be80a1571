/*
 * Converts PopupDO to and from a JSON object with three numeric fields, all optional on input.
 * While reading, a bit mask tracks which fields appeared. When all three appeared, the normal
 * constructor is called. Otherwise Kotlin's default-argument constructor is called through
 * reflection, so the data class supplies defaults for the rest. That reflective constructor is
 * looked up on first need and kept in constructorRef for later calls.
 */
package com.albebex.wireless.model.popups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PopupDOJsonAdapter(moshi: Moshi) : JsonAdapter<PopupDO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "backupPaymentChallenge", "lessThan5GBChallenge", "loyaltyBonusChallenge"
    )
    /**
     * One Long adapter serves all three fields because they share a type.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "backupPaymentChallenge")

    /**
     * Volatile, so a constructor stored by one thread is visible to others. If two threads race,
     * both look it up and either result may be kept; each is an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PopupDO>? = null

    override fun toJson(writer: JsonWriter, value: PopupDO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backupPaymentChallenge")
        longAdapter.toJson(writer, value.backupPaymentChallenge)
        writer.name("lessThan5GBChallenge")
        longAdapter.toJson(writer, value.lessThan5GBChallenge)
        writer.name("loyaltyBonusChallenge")
        longAdapter.toJson(writer, value.loyaltyBonusChallenge)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PopupDO {
        // These start at zero, matching the declared defaults. A missing field is still replaced
        // by its default inside the reflective constructor, driven by the mask.
        var backupPaymentChallenge = 0L
        var lessThan5GBChallenge = 0L
        var loyaltyBonusChallenge = 0L
        reader.beginObject()
        // Each bit still set marks a property missing from the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    backupPaymentChallenge = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backupPaymentChallenge", "backupPaymentChallenge", reader
                    )
                    // Clears bit 0; the other two branches clear bits 1 and 2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    lessThan5GBChallenge = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lessThan5GBChallenge", "lessThan5GBChallenge", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    loyaltyBonusChallenge = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "loyaltyBonusChallenge", "loyaltyBonusChallenge", reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // With all three fields read, only the low three bits are cleared, giving 0xfffffff8.
        // Example: if only lessThan5GBChallenge is present, bits 0 and 2 stay set (0xfffffffd), so
        // the else branch runs.
        return if (mask0 == 0xfffffff8.toInt()) {
            PopupDO(
                backupPaymentChallenge = backupPaymentChallenge,
                lessThan5GBChallenge = lessThan5GBChallenge,
                loyaltyBonusChallenge = loyaltyBonusChallenge
            )
        } else {
            val localConstructor: Constructor<PopupDO> = this.constructorRef ?:
            PopupDO::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells this constructor which arguments to replace with their defaults. The
            // trailing null fills the marker parameter that sets this constructor's signature
            // apart.
            localConstructor.newInstance(
                backupPaymentChallenge,
                lessThan5GBChallenge,
                loyaltyBonusChallenge,
                mask0,
                null
            )
        }
    }

    override fun toString(): String {
        val capacity = 29
        return StringBuilder(capacity).append("GeneratedJsonAdapter(PopupDO)").toString()
    }
}
