/*
 * Converts Leaderboard objects to and from JSON objects with Moshi. fromJson reads each known key
 * into a local and skips unknown keys. It then builds the object through the primary constructor,
 * or through a reflected defaults constructor when any of startTime, endTime and nextStartTime was
 * absent; that constructor is looked up once and cached. toJson writes all seven keys in a fixed
 * order, handing each value to a String, nullable String or List<LeaderboardItem> adapter taken
 * from Moshi at construction.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class LeaderboardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Leaderboard>() {
    /**
     * Each name's position is the index selectName returns in fromJson, so reordering names
     * requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "type", "startTime", "endTime", "nextStartTime", "leaders")
    
    /**
     * One non-null String adapter serves id, status, startTime, endTime and nextStartTime, and a
     * JSON null for any of them throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    
    private val listOfLeaderboardItemAdapter: JsonAdapter<List<LeaderboardItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, LeaderboardItem::class.java), emptySet(), "leaders")
    
    /**
     * Filled by the first fromJson call that needs defaults; Volatile makes the cached value
     * visible across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Leaderboard>? = null
    
    override fun fromJson(reader: JsonReader): Leaderboard {
        var id: String? = null
        var status: String? = null
        var type: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var nextStartTime: String? = null
        var leaders: List<LeaderboardItem>? = null
        // Each cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key repeated in the JSON overwrites the earlier value, so the last occurrence
                // wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> type = nullableStringAdapter.fromJson(reader)
                3 -> {
                    startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", 
                        reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                
                4 -> {
                    endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    nextStartTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextStartTime", 
                        "nextStartTime", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
                
                6 -> leaders = listOfLeaderboardItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leaders", "leaders", 
                    reader)
                
            }
        }
        reader.endObject()
        // All defaulted properties were read, so the primary constructor can be used
        if (mask0 == -57) {
            return Leaderboard(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                type = type,
                startTime = startTime as String,
                endTime = endTime as String,
                nextStartTime = nextStartTime as String,
                leaders = leaders ?: throw Util.missingProperty("leaders", "leaders", reader)
            )
        } else {
            // Some properties are missing; the synthetic defaults constructor fills them in
            val localConstructor: Constructor<Leaderboard> = this.constructorRef
                ?: Leaderboard::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // id, status and leaders still throw missingProperty when absent. If only startTime
            // was read, the mask is -9, which leaves bits 4 and 5 set so endTime and nextStartTime
            // take their defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                type,
                startTime,
                endTime,
                nextStartTime,
                leaders ?: throw Util.missingProperty("leaders", "leaders", reader),
                mask0,
                null
            )
        }
    }
    
    /**
     * A null value is rejected outright, and a null type goes through the nullable adapter instead
     * of throwing.
     */
    override fun toJson(writer: JsonWriter, value_: Leaderboard?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("startTime")
        stringAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        stringAdapter.toJson(writer, value_.endTime)
        writer.name("nextStartTime")
        stringAdapter.toJson(writer, value_.nextStartTime)
        writer.name("leaders")
        listOfLeaderboardItemAdapter.toJson(writer, value_.leaders)
        writer.endObject()
    }
    
    /**
     * Capacity 33 is the exact length: 21 characters of GeneratedJsonAdapter(, 11 of Leaderboard
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("Leaderboard")
            append(')')
        }
}
