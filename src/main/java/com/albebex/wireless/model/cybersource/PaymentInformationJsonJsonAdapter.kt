package com.albebex.wireless.model.cybersource

import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class PaymentInformationJsonJsonAdapter(moshi: P_2) : q_2<PaymentInformationJson>() {

    private val options: t_2 = t_2.a(*arrayOf("card"))

    private val cardJsonAdapter: q_2<CardJson> =
        moshi.c(CardJson::class.java, Rc.P_2.a, "card")

    override fun fromJson(reader: v_2): PaymentInformationJson? {
        reader.e()

        var card: CardJson? = null

        while (reader.w()) {
            when (reader.X0(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.Z0()
                    reader.a1()
                }
                0 -> card = cardJsonAdapter.fromJson(reader) ?: throw Ac.f_2.l("card", "card", reader)
            }
        }
        reader.u()
        return PaymentInformationJson(
            card = card ?: throw Ac.f_2.g("card", "card", reader)
        )
    }

    override fun toJson(writer: C_2, value_: PaymentInformationJson?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.e()
        writer.y("card")
        cardJsonAdapter.toJson(writer, value_.card)
        writer.v()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentInformationJson)"
}
