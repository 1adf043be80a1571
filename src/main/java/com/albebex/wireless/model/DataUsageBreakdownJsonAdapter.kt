package com.albebex.wireless.model

import km.i0_2
import ol.l_2
import ol.o_2
import ol.u_2
import ol.x_2

class DataUsageBreakdownJsonAdapter(moshi: x_2) : l_2<DataUsageBreakdown>() {
    private val options: o_2.a_2 = o_2.a_2.a(
        "source",
        "sourceType",
        "usageType",
        "endsOn",
        "total",
        "used",
        "remaining",
    )
    private val nullableStringAdapter: l_2<String?> = moshi.c(String::class.java, i0_2.a, "source")
    private val nullableAmountAdapter: l_2<Amount?> = moshi.c(Amount::class.java, i0_2.a, "total")

    override fun fromJson(reader: o_2): DataUsageBreakdown {
        reader.e()
        var source: String? = null
        var sourceType: String? = null
        var usageType: String? = null
        var endsOn: String? = null
        var total: Amount? = null
        var used: Amount? = null
        var remaining: Amount? = null
        while (reader.w()) {
            when (reader.H0(options)) {
                -1 -> {
                    reader.W0()
                    reader.X0()
                }
                0 -> source = nullableStringAdapter.fromJson(reader)
                1 -> sourceType = nullableStringAdapter.fromJson(reader)
                2 -> usageType = nullableStringAdapter.fromJson(reader)
                3 -> endsOn = nullableStringAdapter.fromJson(reader)
                4 -> total = nullableAmountAdapter.fromJson(reader)
                5 -> used = nullableAmountAdapter.fromJson(reader)
                6 -> remaining = nullableAmountAdapter.fromJson(reader)
            }
        }
        reader.u()
        return DataUsageBreakdown(
            source = source,
            sourceType = sourceType,
            usageType = usageType,
            endsOn = endsOn,
            total = total,
            used = used,
            remaining = remaining,
        )
    }

    override fun toJson(writer: u_2, value: DataUsageBreakdown?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.e()
        writer.z("source"); nullableStringAdapter.toJson(writer, value.source)
        writer.z("sourceType"); nullableStringAdapter.toJson(writer, value.sourceType)
        writer.z("usageType"); nullableStringAdapter.toJson(writer, value.usageType)
        writer.z("endsOn"); nullableStringAdapter.toJson(writer, value.endsOn)
        writer.z("total"); nullableAmountAdapter.toJson(writer, value.total)
        writer.z("used"); nullableAmountAdapter.toJson(writer, value.used)
        writer.z("remaining"); nullableAmountAdapter.toJson(writer, value.remaining)
        writer.v()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("DataUsageBreakdown").append(')') }
}
