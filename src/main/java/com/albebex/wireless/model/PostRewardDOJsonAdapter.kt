/*
 * Converts PostRewardDO to and from a JSON object with Moshi, and maps each of its eight
 * constructor properties to a key of the same name. Reading matches keys through the precomputed
 * options table and keeps each value in a nullable local. The object is built only after the whole
 * JSON object has been read, so keys may arrive in any order. Writing always emits all eight keys
 * in one fixed order. One string adapter serves all seven string fields, and a separate adapter
 * serves amount.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostRewardDOJsonAdapter(moshi: Moshi) : JsonAdapter<PostRewardDO>() {

	/**
	 * selectName returns a key's index in this list, and the when branches 0 to 7 depend on that
	 * order, so reordering these names means renumbering those branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"action", "altRefNum", "amount", "expiresAt", "id", "signature", "tenant",
		"type"
	)

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "action")

	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "amount")

	/**
	 * The capacity of 34 is exactly the length of the appended text: 21 characters for the prefix
	 * with its bracket, 12 for the class name and 1 for the closing bracket.
	 */
	override fun toString(): String = buildString(34) {
		append("GeneratedJsonAdapter(PostRewardDO)")
	}

	override fun fromJson(reader: JsonReader): PostRewardDO {
		var action: String? = null
		var altRefNum: String? = null
		var amount: Int? = null
		var expiresAt: String? = null
		var id: String? = null
		var signature: String? = null
		var tenant: String? = null
		var type: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Keys not in options give -1, and both the name and its value are skipped, so
					// extra keys are ignored.
					reader.skipName()
					reader.skipValue()
				}

				// An explicit JSON null throws here, and a repeated key simply overwrites the
				// earlier value.
				0 -> action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"action", "action", reader
				)

				1 -> altRefNum = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"altRefNum", "altRefNum", reader
				)

				2 -> amount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"amount", "amount", reader
				)

				3 -> expiresAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"expiresAt", "expiresAt", reader
				)

				4 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"id", "id", reader
				)

				5 -> signature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"signature", "signature", reader
				)

				6 -> tenant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"tenant", "tenant", reader
				)

				7 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					"type", "type", reader
				)
			}
		}
		reader.endObject()
		// A key absent from the object leaves its local null, and that fails here only after
		// endObject has run.
		return PostRewardDO(
			action = action ?: throw Util.missingProperty("action", "action", reader),
			altRefNum = altRefNum ?: throw Util.missingProperty("altRefNum", "altRefNum", reader),
			amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
			expiresAt = expiresAt ?: throw Util.missingProperty(
				"expiresAt", "expiresAt", reader
			),
			id = id ?: throw Util.missingProperty("id", "id", reader),
			signature = signature ?: throw Util.missingProperty(
				"signature", "signature", reader
			),
			tenant = tenant ?: throw Util.missingProperty("tenant", "tenant", reader),
			type = type ?: throw Util.missingProperty("type", "type", reader),
		)
	}

	override fun toJson(writer: JsonWriter, value_: PostRewardDO?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// The key order here matches options, although reading does not depend on any order.
		writer.beginObject()
		writer.name("action")
		stringAdapter.toJson(writer, value_.action)
		writer.name("altRefNum")
		stringAdapter.toJson(writer, value_.altRefNum)
		writer.name("amount")
		intAdapter.toJson(writer, value_.amount)
		writer.name("expiresAt")
		stringAdapter.toJson(writer, value_.expiresAt)
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("signature")
		stringAdapter.toJson(writer, value_.signature)
		writer.name("tenant")
		stringAdapter.toJson(writer, value_.tenant)
		writer.name("type")
		stringAdapter.toJson(writer, value_.type)
		writer.endObject()
	}
}
