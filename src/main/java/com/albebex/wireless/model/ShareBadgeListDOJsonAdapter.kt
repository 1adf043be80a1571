/*
 * Converts ShareBadgeListDO to and from JSON using Moshi, with one required key, shareList. Its
 * elements are parsed and written by whichever adapter Moshi supplies for List<ShareBadgeDO>. Any
 * other keys are skipped.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ShareBadgeListDOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareBadgeListDO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shareList")

    /**
     * The parameterized List<ShareBadgeDO> type is needed because generics are erased at runtime;
     * a plain List class would lose the element type.
     */
    private val listOfShareBadgeDOAdapter: JsonAdapter<List<ShareBadgeDO>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ShareBadgeDO::class.java), emptySet(), "shareList")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ShareBadgeListDO").append(')') }

    override fun fromJson(reader: JsonReader): ShareBadgeListDO {
        var valueShareList: List<ShareBadgeDO>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown property name
                    reader.skipName()
                    reader.skipValue()
                }

                0x0 -> { // "shareList" at index 0x00
                    // An explicit null list throws unexpectedNull. An empty array [] is accepted
                    // and gives an empty list.
                    valueShareList = listOfShareBadgeDOAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "shareList", "shareList", reader)
                }

            }
        }

        reader.endObject()

        // If shareList never appeared, missingProperty throws, so an empty object {} is rejected.
        return ShareBadgeListDO(
            shareList = valueShareList ?: throw missingProperty(
                "shareList", "shareList", reader)
        )
    }

    override fun toJson(writer: JsonWriter, shareBadgeListDO: ShareBadgeListDO?) {
        if (shareBadgeListDO == null) {
            // A null argument throws instead of writing a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("shareList")
        listOfShareBadgeDOAdapter.toJson(writer, shareBadgeListDO.shareList)

        writer.endObject()
    }
}
