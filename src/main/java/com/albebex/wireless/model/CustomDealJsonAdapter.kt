package com.albebex.wireless.model

import km.i0_2
import ol.l_2
import ol.o_2
import ol.o_2.a_2
import ol.u_2
import ol.x_2

class CustomDealJsonAdapter(
    moshi: x_2
) : l_2<CustomDeal>() {
    private val options: a_2 = a_2.a("expiretime", "fine_print", "merchantName", "logoPath",
        "offerTextLong", "offerTextShort", "promocode", "voucherimage")

    private val nullableLongAdapter: l_2<Long?> = moshi.c(Long::class.javaObjectType, i0_2.a, "expiretime")

    private val nullableStringAdapter: l_2<String?> = moshi.c(String::class.java, i0_2.a, "fine_print")

    public override fun fromJson(reader: o_2): CustomDeal {
        var expiretime: Long? = null
        var fine_print: String? = null
        var merchantName: String? = null
        var logoPath: String? = null
        var offerTextLong: String? = null
        var offerTextShort: String? = null
        var promocode: String? = null
        var voucherimage: String? = null
        reader.e()
        while (reader.w()) {
            when (reader.H0(this.options)) {
                -1 -> {
                    reader.W0()
                    reader.X0()
                }
                0 -> expiretime = this.nullableLongAdapter.fromJson(reader)
                1 -> fine_print = this.nullableStringAdapter.fromJson(reader)
                2 -> merchantName = this.nullableStringAdapter.fromJson(reader)
                3 -> logoPath = this.nullableStringAdapter.fromJson(reader)
                4 -> offerTextLong = this.nullableStringAdapter.fromJson(reader)
                5 -> offerTextShort = this.nullableStringAdapter.fromJson(reader)
                6 -> promocode = this.nullableStringAdapter.fromJson(reader)
                7 -> voucherimage = this.nullableStringAdapter.fromJson(reader)

            }
        }
        reader.u()
        return CustomDeal(expiretime, fine_print, merchantName, logoPath, offerTextLong, offerTextShort, promocode, voucherimage)
    }

    public override fun toJson(writer: u_2, value_: CustomDeal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.z("expiretime")
        this.nullableLongAdapter.toJson(writer, value_.expiretime)
        writer.z("fine_print")
        this.nullableStringAdapter.toJson(writer, value_.fine_print)
        writer.z("merchantName")
        this.nullableStringAdapter.toJson(writer, value_.merchantName)
        writer.z("logoPath")
        this.nullableStringAdapter.toJson(writer, value_.logoPath)
        writer.z("offerTextLong")
        this.nullableStringAdapter.toJson(writer, value_.offerTextLong)
        writer.z("offerTextShort")
        this.nullableStringAdapter.toJson(writer, value_.offerTextShort)
        writer.z("promocode")
        this.nullableStringAdapter.toJson(writer, value_.promocode)
        writer.z("voucherimage")
        this.nullableStringAdapter.toJson(writer, value_.voucherimage)
        writer.v()
    }

    public override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(", "CustomDeal",
        ")") }
}
