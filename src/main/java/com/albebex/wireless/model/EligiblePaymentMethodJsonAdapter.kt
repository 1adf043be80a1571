package com.albebex.wireless.model

import gk.n0_2
import lj.c0_2
import lj.p0_2
import lj.q_2
import lj.t_2
import lj.v_2
import mj.f_2

class EligiblePaymentMethodJsonAdapter(moshi: p0_2) : q_2<EligiblePaymentMethod>() {

    private val options = t_2.a("paymentMethodName")
    private val stringAdapter: q_2<String> = moshi.c(String::class.java, n0_2.a, "paymentMethodName")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("EligiblePaymentMethod").append(')') }

    override fun toJson(writer: c0_2, value_: EligiblePaymentMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.x ("paymentMethodName")
        stringAdapter.toJson(writer, value_.paymentMethodName)
        writer.v()
    }

    override fun fromJson(reader: v_2): EligiblePaymentMethod {
        reader.e()
        var paymentMethodName: String? = null

        while (reader.w()) {
            when (reader.S0(options)) {
                -1 -> {
                    reader.U0()
                    reader.V0()
                }
                0 -> {
                    paymentMethodName = stringAdapter.fromJson(reader)
                    if (paymentMethodName == null) {
                        throw f_2.m("paymentMethodName", "paymentMethodName", reader)
                    }
                }
            }
        }
        reader.u()

        if (paymentMethodName == null) {
            throw f_2.h("paymentMethodName", "paymentMethodName", reader)
        }

        return EligiblePaymentMethod(paymentMethodName)
    }
}
