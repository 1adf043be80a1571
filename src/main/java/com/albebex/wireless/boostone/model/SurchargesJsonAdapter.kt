/*
 * Converts Surcharges to and from a JSON object whose required fields are breakdown, a list of
 * TaxBreakdown, and total, an AmountJson. An explicit JSON null fails at once through
 * unexpectedNull. A field still unset when the object ends fails through missingProperty, so both
 * values are non-null on return. Element and amount parsing is delegated to adapters that Moshi
 * resolves.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.albebex.wireless.boostone.dataremote.model.AmountJson

class SurchargesJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Surcharges>() {
	private val options: JsonReader.Options = JsonReader.Options.of("breakdown", "total")

	/**
	 * Types.newParameterizedType builds the runtime type List<TaxBreakdown>, so Moshi returns a
	 * list adapter that reads each element with the adapter it resolves for TaxBreakdown.
	 */
	private val listOfTaxBreakdownAdapter: JsonAdapter<List<TaxBreakdown>> = moshi.adapter(Types.newParameterizedType(List::class.java,
		TaxBreakdown::class.java), emptySet(), "breakdown")

	private val amountJsonAdapter: JsonAdapter<AmountJson> = moshi.adapter(AmountJson::class.java, emptySet(),
		"total")

	override fun fromJson(reader: JsonReader): Surcharges {
		var breakdown: List<TaxBreakdown>? = null
		var total: AmountJson? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A value that is present but null throws here, at the reader's current path,
				// rather than being treated as absent.
				0 -> breakdown = listOfTaxBreakdownAdapter.fromJson(reader) ?: throw unexpectedNull("breakdown",
							"breakdown", reader)
				1 -> total = amountJsonAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// These checks run only after endObject, and breakdown is checked first; for example,
		// {"total":{}} fails on breakdown, and total is never checked.
		return Surcharges(
			breakdown = breakdown ?: throw missingProperty("breakdown", "breakdown", reader),
			total = total ?: throw missingProperty("total", "total", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: Surcharges?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("breakdown")
		listOfTaxBreakdownAdapter.toJson(writer, value_.breakdown)
		writer.name("total")
		amountJsonAdapter.toJson(writer, value_.total)
		writer.endObject()
	}

	override fun toString(): String = buildString(32) {
		append("GeneratedJsonAdapter(").append("Surcharges").append(')')
	}
}
