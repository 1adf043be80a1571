/*
 * A hand-written Moshi adapter for CommsPrefs that reads the whole object as a generic map and
 * writes it back from one. Categories and channels are enums, carried in JSON by their names.
 */
package model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** [CommsPrefs] as JSON: `preferences` maps each category's name to the names of its channels. */
class CommsPrefsJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<CommsPrefs>() {
    override fun fromJson(reader: JsonReader): CommsPrefs {
        // Throws ClassCastException if the top-level JSON isn't an object.
        val json = reader.readJsonValue() as Map<*, *>
        // A missing preferences field gives an empty map. An unknown category or channel name
        // makes valueOf throw, and a repeated channel collapses into the Set.
        val preferences = (json["preferences"] as Map<*, *>?).orEmpty().entries.associate { (category, channels) ->
            ContactCategory.valueOf(category as String) to (channels as List<*>).map { ContactChannel.valueOf(it as String) }.toSet()
        }
        // A missing language or primaryContact becomes null, and missing mobiles or emails become
        // empty lists.
        return CommsPrefs(
            json["language"] as String?,
            json["primaryContact"] as String?,
            (json["mobiles"] as List<*>?).orEmpty().map { it as String },
            (json["emails"] as List<*>?).orEmpty().map { it as String },
            preferences,
        )
    }

    /**
     * A null value is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: CommsPrefs?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Each channel set becomes a list of names in the set's iteration order.
        writer.jsonValue(
            mapOf(
                "language" to value.language,
                "primaryContact" to value.primaryContact,
                "mobiles" to value.mobiles,
                "emails" to value.emails,
                "preferences" to value.preferences.entries.associate { (category, channels) -> category.name to channels.map { it.name } },
            ),
        )
    }
}
