package com.albebex.wireless.model

import Ac.f_2
import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class AddressJsonAdapter(moshi: P_2) : q_2<Address>() {
    private val options: t_2 = t_2.a("role", "line1", "line2", "city", "state", "zip", "id")

    private val stringAdapter: q_2<String> = moshi.c(String::class.java, Rc.P_2.a, "role")

    private val nullableStringAdapter: q_2<String?> = moshi.c(String::class.java, Rc.P_2.a, "line1")

    override fun fromJson(reader: v_2): Address {
        reader.e()
        var role: String? = null
        var line1: String? = null
        var line2: String? = null
        var city: String? = null
        var state: String? = null
        var zip: String? = null
        var id: String? = null
        while (reader.w()) {
            when (reader.X0(this.options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.Z0()
                    reader.a1()
                }
                0 -> {
                    role = this.stringAdapter.fromJson(reader)
                    if (role == null) {
                        throw f_2.l("role", "role", reader)
                    }
                }
                1 -> line1 = this.nullableStringAdapter.fromJson(reader)
                2 -> line2 = this.nullableStringAdapter.fromJson(reader)
                3 -> city = this.nullableStringAdapter.fromJson(reader)
                4 -> state = this.nullableStringAdapter.fromJson(reader)
                5 -> {
                    zip = this.stringAdapter.fromJson(reader)
                    if (zip == null) {
                        throw f_2.l("zip", "zip", reader)
                    }
                }
                6 -> id = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.u()
        if (role == null) {
            throw f_2.g("role", "role", reader)
        }
        if (zip == null) {
            throw f_2.g("zip", "zip", reader)
        }
        return Address(role, line1, line2, city, state, zip, id)
    }

    override fun toJson(writer: C_2, value_: Address?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.y("role")
        this.stringAdapter.toJson(writer, value_.role)
        writer.y("line1")
        this.nullableStringAdapter.toJson(writer, value_.line1)
        writer.y("line2")
        this.nullableStringAdapter.toJson(writer, value_.line2)
        writer.y("city")
        this.nullableStringAdapter.toJson(writer, value_.city)
        writer.y("state")
        this.nullableStringAdapter.toJson(writer, value_.state)
        writer.y("zip")
        this.stringAdapter.toJson(writer, value_.zip)
        writer.y("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.v()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(Address)"
        return sb
    }
}
