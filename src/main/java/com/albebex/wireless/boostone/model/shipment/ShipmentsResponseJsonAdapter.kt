package com.albebex.wireless.boostone.model.shipment

import Qd.B_2
import Qd.N_2
import Qd.T_2
import Qd.p_2
import Qd.s_2
import Qd.u_2
import Sd.f_2

class ShipmentsResponseJsonAdapter(
    moshi: N_2,
) : p_2<ShipmentsResponse>() {
    private val options: s_2 = s_2.a("pendingShipments")

    private val listOfShipmentAdapter: p_2<List<Shipment>> =
        moshi.b(
            T_2.d(
                List::class.java,
                Shipment::class.java
            ), emptySet(), "pendingShipments"
        )

    override fun fromJson(reader: u_2): ShipmentsResponse {
        var pendingShipments: List<Shipment>? = null
        reader.c()
        while (reader.u()) {
            when (reader.h0(this.options)) {
                0 -> pendingShipments =
                    this.listOfShipmentAdapter.fromJson(reader) ?: throw f_2.l(
                        "pendingShipments", "pendingShipments", reader
                    )

                -1 -> {
                    reader.j0()
                    reader.k0()
                }
            }
        }
        reader.g()
        return pendingShipments?.let { ShipmentsResponse(it) } ?: throw f_2.g(
            "pendingShipments", "pendingShipments", reader
        )
    }

    override fun toJson(writer: B_2, value_: ShipmentsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.v("pendingShipments")
        this.listOfShipmentAdapter.toJson(writer, value_.pendingShipments)
        writer.o()
    }

    override fun toString(): String {
        val sb = StringBuilder(39)
        sb.append("GeneratedJsonAdapter(ShipmentsResponse)")
        return sb.toString()
    }
}
