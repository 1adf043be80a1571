package com.albebex.wireless.model.cybersource

import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class JwkJsonJsonAdapter(moshi: P_2) : q_2<JwkJson>() {

    private val options: t_2 = t_2.a(*arrayOf("e", "n", "kid"))

    private val stringAdapter: q_2<String> = moshi.c(String::class.java, Rc.P_2.a, "e")

    override fun fromJson(reader: v_2): JwkJson? {
        reader.e()

        var e: String? = null
        var n: String? = null
        var kid: String? = null

        while (reader.w()) {
            when (reader.X0(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.Z0()
                    reader.a1()
                }
                0 -> e = stringAdapter.fromJson(reader) ?: throw Ac.f_2.l("e", "e", reader)
                1 -> n = stringAdapter.fromJson(reader) ?: throw Ac.f_2.l("n", "n", reader)
                2 -> kid = stringAdapter.fromJson(reader) ?: throw Ac.f_2.l("kid", "kid", reader)
            }
        }
        reader.u()
        return JwkJson(
            e = e ?: throw Ac.f_2.g("e", "e", reader),
            n = n ?: throw Ac.f_2.g("n", "n", reader),
            kid = kid ?: throw Ac.f_2.g("kid", "kid", reader)
        )
    }

    override fun toJson(writer: C_2, value_: JwkJson?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.e()
        writer.y("e")
        stringAdapter.toJson(writer, value_.e)
        writer.y("n")
        stringAdapter.toJson(writer, value_.n)
        writer.y("kid")
        stringAdapter.toJson(writer, value_.kid)
        writer.v()
    }

    override fun toString(): String = "GeneratedJsonAdapter(JwkJson)"
}
