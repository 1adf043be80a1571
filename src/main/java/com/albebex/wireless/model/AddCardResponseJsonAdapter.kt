package com.albebex.wireless.model

import Ac.f_2
import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class AddCardResponseJsonAdapter(moshi: P_2) : q_2<AddCardResponse>() {
    private val options: t_2 = t_2.a("id")

    private val stringAdapter: q_2<String> = moshi.c(String::class.java, Rc.P_2.a, "id")

    override fun fromJson(reader: v_2): AddCardResponse {
        reader.e()
        var id: String? = null
        while (reader.w()) {
            when (reader.X0(this.options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.Z0()
                    reader.a1()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw f_2.l("id", "id", reader)
                    }
                }
            }
        }
        reader.u()
        if (id == null) {
            throw f_2.g("id", "id", reader)
        }
        return AddCardResponse(id)
    }

    override fun toJson(writer: C_2, value_: AddCardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.y("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.v()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(AddCardResponse)"
        return sb
    }
}
