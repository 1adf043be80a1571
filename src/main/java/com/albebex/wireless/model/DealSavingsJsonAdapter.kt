package com.albebex.wireless.model

import km.i0_2

import ol.a0_2
import ol.l_2
import ol.o_2
import ol.o_2.a_2
import ol.u_2
import ol.x_2

class DealSavingsJsonAdapter(
    moshi: x_2
) : l_2<DealSavings>() {
    private val options: a_2 = a_2.a("totalsavings", "usedoffers", "usedoffersocunt")

    private val nullableStringAdapter: l_2<String?> = moshi.c(String::class.java, i0_2.a, "totalsavings")

    private val nullableListOfUsedOfferAdapter: l_2<List<y_2>?> = moshi.c(a0_2.d(List::class.java, y_2::class.java), i0_2.a, "usedoffers")

    public override fun fromJson(reader: o_2): DealSavings {
        var totalsavings: String? = null
        var usedoffers: List<y_2>? = null
        var usedoffersocunt: String? = null
        reader.e()
        while (reader.w()) {
            when (reader.H0(this.options)) {
                -1 -> {
                    reader.W0()
                    reader.X0()
                }
                0 -> totalsavings = this.nullableStringAdapter.fromJson(reader)
                1 -> usedoffers = this.nullableListOfUsedOfferAdapter.fromJson(reader)
                2 -> usedoffersocunt = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.u()
        return DealSavings(totalsavings, usedoffers, usedoffersocunt)
    }

    public override fun toJson(writer: u_2, value_: DealSavings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.z("totalsavings")
        this.nullableStringAdapter.toJson(writer, value_.totalsavings)
        writer.z("usedoffers")
        this.nullableListOfUsedOfferAdapter.toJson(writer, value_.usedoffers)
        writer.z("usedoffersocunt")
        this.nullableStringAdapter.toJson(writer, value_.usedoffersocunt)
        writer.v()
    }

    public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(", "DealSavings",
        ")") }
}
