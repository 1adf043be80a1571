package com.albebex.wireless.model

import km.i0_2
import ol.l_2
import ol.o_2
import ol.o_2.a_2
import ol.u_2
import ol.x_2

class CouponJsonAdapter(
    moshi: x_2
) : l_2<Coupon>() {
    private val options: a_2 = a_2.a("expiryDate", "memberName", "merchantName", "redemptionDate",
        "validationCode", "voucher")

    private val nullableStringAdapter: l_2<String?> = moshi.c(String::class.java, i0_2.a, "expiryDate")

    public override fun fromJson(reader: o_2): Coupon {
        var expiryDate: String? = null
        var memberName: String? = null
        var merchantName: String? = null
        var redemptionDate: String? = null
        var validationCode: String? = null
        var voucher: String? = null
        reader.e()
        while (reader.w()) {
            when (reader.H0(this.options)) {
                -1 -> {
                    reader.W0()
                    reader.X0()
                }
                0 -> expiryDate = this.nullableStringAdapter.fromJson(reader)
                1 -> memberName = this.nullableStringAdapter.fromJson(reader)
                2 -> merchantName = this.nullableStringAdapter.fromJson(reader)
                3 -> redemptionDate = this.nullableStringAdapter.fromJson(reader)
                4 -> validationCode = this.nullableStringAdapter.fromJson(reader)
                5 -> voucher = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.u()
        return Coupon(expiryDate, memberName, merchantName, redemptionDate, validationCode, voucher)
    }

    public override fun toJson(writer: u_2, value_: Coupon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.z("expiryDate")
        this.nullableStringAdapter.toJson(writer, value_.expiryDate)
        writer.z("memberName")
        this.nullableStringAdapter.toJson(writer, value_.memberName)
        writer.z("merchantName")
        this.nullableStringAdapter.toJson(writer, value_.merchantName)
        writer.z("redemptionDate")
        this.nullableStringAdapter.toJson(writer, value_.redemptionDate)
        writer.z("validationCode")
        this.nullableStringAdapter.toJson(writer, value_.validationCode)
        writer.z("voucher")
        this.nullableStringAdapter.toJson(writer, value_.voucher)
        writer.v()
    }

    public override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(", "Coupon", ")") }
}
