package com.albebex.wireless.model

import Ac.f_2
import yc.C_2
import yc.P_2
import yc.g0_2
import yc.q_2
import yc.t_2
import yc.v_2

class AddressListJsonAdapter(moshi: P_2) : q_2<AddressList>() {
    private val options: t_2 = t_2.a("addresses")

    private val listOfAddressAdapter: q_2<List<Address>> = moshi.c(g0_2.d(List::class.java, Address::class.java), Rc.P_2.a, "addresses")

    override fun fromJson(reader: v_2): AddressList {
        reader.e()
        var addresses: List<Address>? = null
        while (reader.w()) {
            when (reader.X0(this.options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.Z0()
                    reader.a1()
                }
                0 -> {
                    addresses = this.listOfAddressAdapter.fromJson(reader)
                    if (addresses == null) {
                        throw f_2.l("addresses", "addresses", reader)
                    }
                }
            }
        }
        reader.u()
        if (addresses == null) {
            throw f_2.g("addresses", "addresses", reader)
        }
        return AddressList(addresses)
    }

    override fun toJson(writer: C_2, value_: AddressList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.y("addresses")
        this.listOfAddressAdapter.toJson(writer, value_.addresses)
        writer.v()
    }

    override fun toString(): String {
        val sb = "GeneratedJsonAdapter(AddressList)"
        return sb
    }
}
