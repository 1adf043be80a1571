package com.albebex.wireless.model.cybersource

import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class CybersourceTokenPayloadJsonAdapter(moshi: P_2) : q_2<CybersourceTokenPayload>() {

    private val options: t_2 = t_2.a(*arrayOf("flx"))

    private val flxJsonAdapter: q_2<FlxJson> =
        moshi.c(FlxJson::class.java, Rc.P_2.a, "flx")

    override fun fromJson(reader: v_2): CybersourceTokenPayload? {
        reader.e()

        var flx: FlxJson? = null

        while (reader.w()) {
            when (reader.X0(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.Z0()
                    reader.a1()
                }
                0 -> flx = flxJsonAdapter.fromJson(reader) ?: throw Ac.f_2.l("flx", "flx", reader)
            }
        }
        reader.u()
        return CybersourceTokenPayload(
            flx = flx ?: throw Ac.f_2.g("flx", "flx", reader)
        )
    }

    override fun toJson(writer: C_2, value_: CybersourceTokenPayload?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.e()
        writer.y("flx")
        flxJsonAdapter.toJson(writer, value_.flx)
        writer.v()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CybersourceTokenPayload)"
}
