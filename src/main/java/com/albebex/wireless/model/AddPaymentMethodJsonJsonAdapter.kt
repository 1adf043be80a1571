package com.albebex.wireless.model

import Ac.f_2
import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class AddPaymentMethodJsonJsonAdapter(moshi: P_2) : q_2<AddPaymentMethodJson>() {
    private val options: t_2 = t_2.a("paymentMethodType", "cardDetails", "postalCode")

    private val stringAdapter: q_2<String> = moshi.c(String::class.java, Rc.P_2.a, "paymentMethodType")

    private val addCardJsonAdapter: q_2<AddCardJson> = moshi.c(AddCardJson::class.java, Rc.P_2.a, "cardDetails")

    override fun fromJson(reader: v_2): AddPaymentMethodJson {
        reader.e()
        var paymentMethodType: String? = null
        var cardDetails: AddCardJson? = null
        var postalCode: String? = null
        while (reader.w()) {
            when (reader.X0(this.options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.Z0()
                    reader.a1()
                }
                0 -> {
                    paymentMethodType = this.stringAdapter.fromJson(reader)
                    if (paymentMethodType == null) {
                        throw f_2.l("paymentMethodType", "paymentMethodType", reader)
                    }
                }
                1 -> {
                    cardDetails = this.addCardJsonAdapter.fromJson(reader)
                    if (cardDetails == null) {
                        throw f_2.l("cardDetails", "cardDetails", reader)
                    }
                }
                2 -> {
                    postalCode = this.stringAdapter.fromJson(reader)
                    if (postalCode == null) {
                        throw f_2.l("postalCode", "postalCode", reader)
                    }
                }
            }
        }
        reader.u()
        if (paymentMethodType == null) {
            throw f_2.g("paymentMethodType", "paymentMethodType", reader)
        }
        if (cardDetails == null) {
            throw f_2.g("cardDetails", "cardDetails", reader)
        }
        if (postalCode == null) {
            throw f_2.g("postalCode", "postalCode", reader)
        }
        return AddPaymentMethodJson(paymentMethodType, cardDetails, postalCode)
    }

    override fun toJson(writer: C_2, value_: AddPaymentMethodJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.y("paymentMethodType")
        this.stringAdapter.toJson(writer, value_.paymentMethodType)
        writer.y("cardDetails")
        this.addCardJsonAdapter.toJson(writer, value_.cardDetails)
        writer.y("postalCode")
        this.stringAdapter.toJson(writer, value_.postalCode)
        writer.v()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(AddPaymentMethodJson)"
        return sb
    }
}
