package com.albebex.wireless.model.cybersource

import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class FlxJsonJsonAdapter(moshi: P_2) : q_2<FlxJson>() {

    private val options: t_2 = t_2.a(*arrayOf("jwk"))

    private val jwkJsonAdapter: q_2<JwkJson> =
        moshi.c(JwkJson::class.java, Rc.P_2.a, "jwk")

    override fun fromJson(reader: v_2): FlxJson? {
        reader.e()

        var jwk: JwkJson? = null

        while (reader.w()) {
            when (reader.X0(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.Z0()
                    reader.a1()
                }
                0 -> jwk = jwkJsonAdapter.fromJson(reader) ?: throw Ac.f_2.l("jwk", "jwk", reader)
            }
        }
        reader.u()
        return FlxJson(
            jwk = jwk ?: throw Ac.f_2.g("jwk", "jwk", reader)
        )
    }

    override fun toJson(writer: C_2, value_: FlxJson?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.e()
        writer.y("jwk")
        jwkJsonAdapter.toJson(writer, value_.jwk)
        writer.v()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FlxJson)"
}
