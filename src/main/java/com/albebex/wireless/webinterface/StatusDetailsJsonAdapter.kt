package com.albebex.wireless.webinterface

import Ac.f_2

import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class StatusDetailsJsonAdapter(moshi: P_2) : q_2<StatusDetails>() {
    private val options: t_2 = t_2.a("state", "reasonCode", "reasonDescription")

    private val stringAdapter: q_2<String> = moshi.c(String::class.java, Rc.P_2.a, "state")

    private val nullableStringAdapter: q_2<String?> = moshi.c(String::class.java, Rc.P_2.a, "reasonCode")

    override fun fromJson(reader: v_2): StatusDetails {
        reader.e()
        var state: String? = null
        var reasonCode: String? = null
        var reasonDescription: String? = null
        while (reader.w()) {
            when (reader.X0(options)) {
                -1 -> {
                    reader.Z0()
                    reader.a1()
                }
                0 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) {
                        throw f_2.l("state", "state", reader)
                    }
                }
                1 -> {
                    reasonCode = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    reasonDescription = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.u()
        if (state == null) {
            throw f_2.g("state", "state", reader)
        }
        return StatusDetails(
                state = state,
                reasonCode = reasonCode,
                reasonDescription = reasonDescription
        )
    }

    override fun toJson(writer: C_2, value_: StatusDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.y("state")
        stringAdapter.toJson(writer, value_.state)
        writer.y("reasonCode")
        nullableStringAdapter.toJson(writer, value_.reasonCode)
        writer.y("reasonDescription")
        nullableStringAdapter.toJson(writer, value_.reasonDescription)
        writer.v()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StatusDetails)"
}
