/*
 * Converts UpgradeDetails to and from JSON through Moshi with a Boolean adapter and a nullable
 * String adapter. upgradeEligible is required and non-null, while upgradeEligibilityDate may be
 * absent or null. Unknown keys are skipped.
 */
package com.albebex.wireless.boostone.model.device

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class UpgradeDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpgradeDetails>() {

    /**
     * The indexes 0 and 1 returned by selectName map to the branches in fromJson, so this order
     * must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "upgradeEligible",
        "upgradeEligibilityDate"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "upgradeEligible"
    )

    /**
     * Typed as String? so that a JSON null passes through as a Kotlin null instead of raising an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "upgradeEligibilityDate"
    )

    override fun toJson(writer: JsonWriter, value: UpgradeDetails?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("upgradeEligible")
        booleanAdapter.toJson(writer, value.upgradeEligible)
        // The name is always written, so a null date appears as an explicit null, subject to the
        // writer's serializeNulls setting.
        writer.name("upgradeEligibilityDate")
        nullableStringAdapter.toJson(writer, value.upgradeEligibilityDate)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpgradeDetails)"
    }

    /**
     * Only upgradeEligible is checked for presence; an absent date and an explicit null date both
     * produce a null upgradeEligibilityDate.
     */
    override fun fromJson(reader: JsonReader): UpgradeDetails {

        var upgradeEligible: Boolean? = null
        var upgradeEligibilityDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    upgradeEligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "upgradeEligible",
                        "upgradeEligible",
                        reader
                    )
                }
                1 -> {
                    // No null check is made here, unlike the required field above.
                    upgradeEligibilityDate = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // With {"upgradeEligibilityDate":"x"}, upgradeEligible stays null and missingProperty is
        // thrown.
        return UpgradeDetails(
            upgradeEligible = upgradeEligible ?: throw Util.missingProperty(
                "upgradeEligible",
                "upgradeEligible",
                reader
            ),
            upgradeEligibilityDate = upgradeEligibilityDate
        )
    }
}
