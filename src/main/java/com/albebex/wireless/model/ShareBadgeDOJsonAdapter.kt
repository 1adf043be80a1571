/*
 * Turns a JSON object into a ShareBadgeDO and back using Moshi. fromJson collects each known key
 * into a local nullable holder, then builds the object once the JSON object ends. Five of the six
 * properties are required and non-null; badgeType is optional. A String adapter serves the
 * required fields and a nullable one serves badgeType. toJson writes all six keys in options
 * order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ShareBadgeDOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShareBadgeDO>() {
    /**
     * selectName returns indexes into this list, so the when branches below depend on its order:
     * shareType is 0 and emailSubject is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("shareType", "badgeType",
        "shareImageTitle", "shareImageMessage", "shareMessage", "emailSubject")

    /**
     * In every required-field branch below, a null result from this adapter is treated as an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "shareType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "badgeType")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ShareBadgeDO").append(')') }

    override fun fromJson(reader: JsonReader): ShareBadgeDO {
        var valueShareType: String? = null
        var valueBadgeType: String? = null
        var valueShareImageTitle: String? = null
        var valueShareImageMessage: String? = null
        var valueShareMessage: String? = null
        var valueEmailSubject: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { // Unknown property name
                    reader.skipName()
                    reader.skipValue()
                }

                0x0 -> { // "shareType" at index 0x00
                    // An explicit JSON null for a required key fails at once. For example,
                    // {"shareType": null} throws here rather than at the end of the object.
                    valueShareType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "shareType", "shareType", reader)
                }

                0b0000_0000_0000_0001 -> { // "badgeType" at index 0x01
                    // badgeType accepts null and may also be absent entirely.
                    valueBadgeType = nullableStringAdapter.fromJson(reader)
                }

                0b0000_0000_0000_0010 -> { // "shareImageTitle" at index 0x02
                    valueShareImageTitle = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "shareImageTitle", "shareImageTitle", reader)
                }

                0b0000_0000_0000_0011 -> { // "shareImageMessage" at index 0x03
                    valueShareImageMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "shareImageMessage", "shareImageMessage", reader)
                }

                0b0000_0000_0000_0100 -> { // "shareMessage" at index 0x04
                    valueShareMessage = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "shareMessage", "shareMessage", reader)
                }

                0b0000_0000_0000_0101 -> { // "emailSubject" at index 0x05
                    valueEmailSubject = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "emailSubject", "emailSubject", reader)
                }

            }
        }

        reader.endObject()

        // A required key that never appeared is still null here and throws missingProperty. For
        // example, an object holding only shareType and badgeType fails on shareImageTitle, the
        // first missing required argument in order.
        return ShareBadgeDO(
            shareType = valueShareType ?: throw missingProperty(
                "shareType", "shareType", reader),
            badgeType = valueBadgeType,
            shareImageTitle = valueShareImageTitle ?: throw missingProperty(
                "shareImageTitle", "shareImageTitle", reader),
            shareImageMessage = valueShareImageMessage ?: throw missingProperty(
                "shareImageMessage", "shareImageMessage", reader),
            shareMessage = valueShareMessage ?: throw missingProperty(
                "shareMessage", "shareMessage", reader),
            emailSubject = valueEmailSubject ?: throw missingProperty(
                "emailSubject", "emailSubject", reader)
        )
    }

    override fun toJson(writer: JsonWriter, shareBadgeDO: ShareBadgeDO?) {
        // A null argument throws NullPointerException rather than writing a JSON null.
        if (shareBadgeDO == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // The property order here matches the options list.
        writer.name("shareType")
        stringAdapter.toJson(writer, shareBadgeDO.shareType)

        writer.name("badgeType")
        nullableStringAdapter.toJson(writer, shareBadgeDO.badgeType)

        writer.name("shareImageTitle")
        stringAdapter.toJson(writer, shareBadgeDO.shareImageTitle)

        writer.name("shareImageMessage")
        stringAdapter.toJson(writer, shareBadgeDO.shareImageMessage)

        writer.name("shareMessage")
        stringAdapter.toJson(writer, shareBadgeDO.shareMessage)

        writer.name("emailSubject")
        stringAdapter.toJson(writer, shareBadgeDO.emailSubject)

        writer.endObject()
    }
}
