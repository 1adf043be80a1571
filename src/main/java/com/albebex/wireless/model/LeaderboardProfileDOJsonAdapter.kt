/*
 * Converts LeaderboardProfileDO to and from JSON with Moshi. All three fields are nullable, so
 * fromJson never throws for a missing or null key: each absent key stays null, and the primary
 * constructor is always used. toJson writes altRefNum, username and avatar in that order through
 * one shared nullable String adapter.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LeaderboardProfileDOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeaderboardProfileDO>() {
    /**
     * Indexes 0 to 2 returned by selectName map to altRefNum, username and avatar, so this order
     * must stay in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("altRefNum", "username", "avatar")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "altRefNum")
    
    override fun fromJson(reader: JsonReader): LeaderboardProfileDO {
        var altRefNum: String? = null
        var username: String? = null
        var avatar: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> altRefNum = nullableStringAdapter.fromJson(reader)
                1 -> username = nullableStringAdapter.fromJson(reader)
                2 -> avatar = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LeaderboardProfileDO(
            altRefNum = altRefNum,
            username = username,
            avatar = avatar
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: LeaderboardProfileDO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("altRefNum")
        nullableStringAdapter.toJson(writer, value_.altRefNum)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value_.username)
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.endObject()
    }
    
    /**
     * 42 = 21 characters of GeneratedJsonAdapter( + 20 of LeaderboardProfileDO + 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("LeaderboardProfileDO")
            append(')')
        }
}
