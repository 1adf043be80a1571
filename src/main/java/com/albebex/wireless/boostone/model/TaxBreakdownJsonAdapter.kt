/*
 * Converts TaxBreakdown to and from a JSON object with two required fields, amount and name. Names
 * are matched by their index in options, and unknown names are skipped together with their values.
 * An explicit null fails as soon as it is read, and a field missing at the end of the object fails
 * before construction. toJson writes amount and then name.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.albebex.wireless.boostone.dataremote.model.AmountJson

class TaxBreakdownJsonAdapter(
	moshi: Moshi
) : JsonAdapter<TaxBreakdown>() {
	/**
	 * Index 0 is amount and index 1 is name, and the when branches in fromJson depend on this
	 * order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("amount", "name")

	private val amountJsonAdapter: JsonAdapter<AmountJson> = moshi.adapter(AmountJson::class.java, emptySet(),
		"amount")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

	override fun fromJson(reader: JsonReader): TaxBreakdown {
		var amount: AmountJson? = null
		var name: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> amount = amountJsonAdapter.fromJson(reader) ?: throw unexpectedNull("amount", "amount", reader)
				1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, {"name":"GST"} arrives here with amount still null and throws
		// missingProperty for amount; a name that repeats keeps its last value.
		return TaxBreakdown(
			amount = amount ?: throw missingProperty("amount", "amount", reader),
			name = name ?: throw missingProperty("name", "name", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: TaxBreakdown?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("amount")
		amountJsonAdapter.toJson(writer, value_.amount)
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.endObject()
	}

	override fun toString(): String = buildString(34) {
		append("GeneratedJsonAdapter(").append("TaxBreakdown").append(')')
	}
}
