package com.albebex.wireless.webinterface

import Ac.f_2

import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class PaymentPreferencesJsonAdapter(moshi: P_2) : q_2<PaymentPreferences>() {
    private val options: t_2 = t_2.a("paymentDescriptor")

    private val stringAdapter: q_2<String> = moshi.c(String::class.java, Rc.P_2.a, "paymentDescriptor")

    override fun fromJson(reader: v_2): PaymentPreferences {
        var paymentDescriptor: String? = null
        reader.e()
        while (reader.w()) {
            when (reader.X0(options)) {
                -1 -> {
                    reader.Z0()
                    reader.a1()
                }
                0 -> {
                    paymentDescriptor = stringAdapter.fromJson(reader)
                    if (paymentDescriptor == null) {
                        throw f_2.l("paymentDescriptor", "paymentDescriptor", reader)
                    }
                }
            }
        }
        reader.u()
        if (paymentDescriptor == null) {
            throw f_2.g("paymentDescriptor", "paymentDescriptor", reader)
        }
        return PaymentPreferences(paymentDescriptor = paymentDescriptor)
    }

    override fun toJson(writer: C_2, value_: PaymentPreferences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.y("paymentDescriptor")
        stringAdapter.toJson(writer, value_.paymentDescriptor)
        writer.v()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentPreferences)"
}
