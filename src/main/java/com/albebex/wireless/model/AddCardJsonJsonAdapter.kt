package com.albebex.wireless.model

import Ac.f_2
import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class AddCardJsonJsonAdapter(moshi: P_2) : q_2<AddCardJson>() {
    private val options: t_2 = t_2.a("brand", "expirationDate", "lastFourDigits", "token", "tokenType", "tokenIssuer")

    private val stringAdapter: q_2<String> = moshi.c(String::class.java, Rc.P_2.a, "brand")

    override fun fromJson(reader: v_2): AddCardJson {
        reader.e()
        var brand: String? = null
        var expirationDate: String? = null
        var lastFourDigits: String? = null
        var token: String? = null
        var tokenType: String? = null
        var tokenIssuer: String? = null
        while (reader.w()) {
            when (reader.X0(this.options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.Z0()
                    reader.a1()
                }
                0 -> {
                    brand = this.stringAdapter.fromJson(reader)
                    if (brand == null) {
                        throw f_2.l("brand", "brand", reader)
                    }
                }
                1 -> {
                    expirationDate = this.stringAdapter.fromJson(reader)
                    if (expirationDate == null) {
                        throw f_2.l("expirationDate", "expirationDate", reader)
                    }
                }
                2 -> {
                    lastFourDigits = this.stringAdapter.fromJson(reader)
                    if (lastFourDigits == null) {
                        throw f_2.l("lastFourDigits", "lastFourDigits", reader)
                    }
                }
                3 -> {
                    token = this.stringAdapter.fromJson(reader)
                    if (token == null) {
                        throw f_2.l("token", "token", reader)
                    }
                }
                4 -> {
                    tokenType = this.stringAdapter.fromJson(reader)
                    if (tokenType == null) {
                        throw f_2.l("tokenType", "tokenType", reader)
                    }
                }
                5 -> {
                    tokenIssuer = this.stringAdapter.fromJson(reader)
                    if (tokenIssuer == null) {
                        throw f_2.l("tokenIssuer", "tokenIssuer", reader)
                    }
                }
            }
        }
        reader.u()
        if (brand == null) {
            throw f_2.g("brand", "brand", reader)
        }
        if (expirationDate == null) {
            throw f_2.g("expirationDate", "expirationDate", reader)
        }
        if (lastFourDigits == null) {
            throw f_2.g("lastFourDigits", "lastFourDigits", reader)
        }
        if (token == null) {
            throw f_2.g("token", "token", reader)
        }
        if (tokenType == null) {
            throw f_2.g("tokenType", "tokenType", reader)
        }
        if (tokenIssuer == null) {
            throw f_2.g("tokenIssuer", "tokenIssuer", reader)
        }
        return AddCardJson(brand, expirationDate, lastFourDigits, token, tokenType, tokenIssuer)
    }

    override fun toJson(writer: C_2, value_: AddCardJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.y("brand")
        this.stringAdapter.toJson(writer, value_.brand)
        writer.y("expirationDate")
        this.stringAdapter.toJson(writer, value_.expirationDate)
        writer.y("lastFourDigits")
        this.stringAdapter.toJson(writer, value_.lastFourDigits)
        writer.y("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.y("tokenType")
        this.stringAdapter.toJson(writer, value_.tokenType)
        writer.y("tokenIssuer")
        this.stringAdapter.toJson(writer, value_.tokenIssuer)
        writer.v()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(AddCardJson)"
        return sb
    }
}
