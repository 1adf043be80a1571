package com.albebex.wireless.boostone.model

import Qd.JsonAdapter
import Qd.JsonReader
import Qd.JsonWriter
import Qd.Moshi
import Qd.Types

import Sd.Util

import com.albebex.wireless.boostone.dataremote.model.AmountJson

class TaxesJsonAdapter(moshi: Moshi) : JsonAdapter<Taxes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("breakdown", "total")
    private val listOfTaxBreakdownAdapter: JsonAdapter<List<TaxBreakdown>> =
        moshi.adapter(
            Types.d(
                List::class.java,
                TaxBreakdown::class.java,
            ),
            emptySet(),
            "breakdown",
        )
    private val amountJsonAdapter: JsonAdapter<AmountJson> =
        moshi.adapter(
            AmountJson::class.java,
            emptySet(),
            "total",
        )

    override fun toJson(
        writer: JsonWriter,
        value: Taxes?,
    ) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.v("breakdown")
        listOfTaxBreakdownAdapter.toJson(writer, value.breakdown)
        writer.v("total")
        amountJsonAdapter.toJson(writer, value.total)
        writer.o()
    }

    override fun fromJson(reader: JsonReader): Taxes {
        reader.c()
        var breakdown: List<TaxBreakdown>? = null
        var total: AmountJson? = null
        while (reader.u()) {
            when (reader.h0(options)) {
                -1 -> {
                    reader.j0()
                    reader.k0()
                }
                0 ->
                    breakdown =
                        listOfTaxBreakdownAdapter.fromJson(reader)
                            ?: throw Util.l("breakdown", "breakdown", reader)
                1 ->
                    total =
                        amountJsonAdapter.fromJson(reader)
                            ?: throw Util.l("total", "total", reader)
            }
        }
        reader.g()
        return Taxes(
            breakdown = breakdown ?: throw Util.g("breakdown", "breakdown", reader),
            total = total ?: throw Util.g("total", "total", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(Taxes)"
}
