package com.albebex.wireless.model.cybersource

import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class OrderInformationJsonJsonAdapter(moshi: P_2) : q_2<OrderInformationJson>() {

    private val options: t_2 = t_2.a(*arrayOf("billTo"))

    private val billToJsonAdapter: q_2<BillToJson> =
        moshi.c(BillToJson::class.java, Rc.P_2.a, "billTo")

    override fun fromJson(reader: v_2): OrderInformationJson? {
        reader.e()

        var billTo: BillToJson? = null

        while (reader.w()) {
            when (reader.X0(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.Z0()
                    reader.a1()
                }
                0 -> billTo = billToJsonAdapter.fromJson(reader)
                    ?: throw Ac.f_2.l("billTo", "billTo", reader)
            }
        }
        reader.u()
        return OrderInformationJson(
            billTo = billTo ?: throw Ac.f_2.g("billTo", "billTo", reader)
        )
    }

    override fun toJson(writer: C_2, value_: OrderInformationJson?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.e()
        writer.y("billTo")
        billToJsonAdapter.toJson(writer, value_.billTo)
        writer.v()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderInformationJson)"
}
