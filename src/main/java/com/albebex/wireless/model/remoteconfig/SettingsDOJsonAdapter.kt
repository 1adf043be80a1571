/*
 * Converts SettingsDO to and from a JSON object of five OptionsSection members, passing every
 * member through one shared OptionsSection adapter. Writing emits all five names in a fixed order.
 * Reading accepts members in any order and records in a bitmask which ones arrived. It builds
 * SettingsDO directly when all five are present; otherwise it goes through a reflected defaults
 * constructor, which it caches in constructorRef for later reads.
 */
package com.albebex.wireless.model.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SettingsDOJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsDO>() {

    /**
     * Names are matched by position: selectName returns 0 for "account" through 4 for
     * "preferences", and the when branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account", "legal", "planAndPayment", "security", "preferences")
    /**
     * One adapter serves all five properties because they share a type and carry no qualifiers;
     * "account" is passed only as the field name for this lookup.
     */
    private val optionsSectionAdapter: JsonAdapter<OptionsSection> = moshi.adapter(OptionsSection::class.java, emptySet(), "account")

    /**
     * Filled on the first read that lacks a member and reused afterwards; volatile so other
     * threads see the stored constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SettingsDO>? = null

    override fun toJson(writer: JsonWriter, value: SettingsDO?) {
        // A null SettingsDO is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("account")
        optionsSectionAdapter.toJson(writer, value.account)

        writer.name("legal")
        optionsSectionAdapter.toJson(writer, value.legal)

        writer.name("planAndPayment")
        optionsSectionAdapter.toJson(writer, value.planAndPayment)

        writer.name("security")
        optionsSectionAdapter.toJson(writer, value.security)

        writer.name("preferences")
        optionsSectionAdapter.toJson(writer, value.preferences)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SettingsDO? {
        reader.beginObject()

        var account: OptionsSection? = null
        var legal: OptionsSection? = null
        var planAndPayment: OptionsSection? = null
        var security: OptionsSection? = null
        var preferences: OptionsSection? = null
        // Each bit still set marks a property that was absent and takes its default value.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key given as JSON null fails at once instead of falling back to a default;
                    // a repeated key overwrites the earlier value and clears the same bit again.
                    account = optionsSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account", "account", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    legal = optionsSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legal", "legal", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    planAndPayment = optionsSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planAndPayment", "planAndPayment", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    security = optionsSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("security", "security", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    preferences = optionsSectionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preferences", "preferences", reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }

        reader.endObject()

        // -32 is -1 with its low five bits cleared, so every key was read with a non-null value
        // and the casts below hold. With security absent, mask0 ends as -1 & ~0x17 = -24, which
        // leaves bit 0x8 set, so the read falls through to the constructor below.
        if (mask0 == -32) {
            return SettingsDO(
                account = account as OptionsSection,
                legal = legal as OptionsSection,
                planAndPayment = planAndPayment as OptionsSection,
                security = security as OptionsSection,
                preferences = preferences as OptionsSection
            )
        }

        // Some properties were missing: use the synthetic defaults constructor.
        val localConstructor: Constructor<SettingsDO> = this.constructorRef
            ?: SettingsDO::class.java.getDeclaredConstructor(
                OptionsSection::class.java,
                OptionsSection::class.java,
                OptionsSection::class.java,
                OptionsSection::class.java,
                OptionsSection::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The Kotlin defaults constructor uses the declared default for each parameter whose mask
        // bit is set and ignores the null passed in its place; the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            account,
            legal,
            planAndPayment,
            security,
            preferences,
            mask0,
            null
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SettingsDO)"
}
