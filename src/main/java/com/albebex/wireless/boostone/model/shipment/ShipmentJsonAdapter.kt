package com.albebex.wireless.boostone.model.shipment

import Qd.B_2
import Qd.N_2
import Qd.T_2
import Qd.p_2
import Qd.s_2
import Qd.u_2
import Sd.f_2
import com.albebex.wireless.boostone.model.Link
import java.lang.reflect.Constructor

class ShipmentJsonAdapter(
    moshi: N_2,
) : p_2<Shipment>() {
    private val options: s_2 = s_2.a(
        "id", "orderId", "groupId", "deviceName", "deviceColor", "deviceMemorySize", "status",
        "itemAvailability", "type", "estimatedShippingDate", "trackingId", "links"
    )

    private val stringAdapter: p_2<String> = moshi.b(
        String::class.java, emptySet(),
        "id"
    )

    private val nullableStringAdapter: p_2<String?> = moshi.b(
        String::class.java, emptySet(),
        "orderId"
    )

    private val nullableListOfLinkAdapter: p_2<List<Link>?> = moshi.b(
        T_2.d(
            List::class.java,
            Link::class.java
        ), emptySet(), "links"
    )

    @Volatile
    private var constructorRef: Constructor<Shipment>? = null

    override fun fromJson(reader: u_2): Shipment {
        var id: String? = null
        var orderId: String? = null
        var groupId: String? = null
        var deviceName: String? = null
        var deviceColor: String? = null
        var deviceMemorySize: String? = null
        var rawStatus: String? = null
        var rawItemAvailability: String? = null
        var rawType: String? = null
        var estimatedShippingDate: String? = null
        var trackingId: String? = null
        var links: List<Link>? = null
        reader.c()
        while (reader.u()) {
            when (reader.h0(this.options)) {
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw f_2.l(
                    "id", "id", reader
                )

                1 -> orderId = this.nullableStringAdapter.fromJson(reader)

                2 -> groupId = this.nullableStringAdapter.fromJson(reader)

                3 -> deviceName = this.nullableStringAdapter.fromJson(reader)

                4 -> deviceColor = this.nullableStringAdapter.fromJson(reader)

                5 -> deviceMemorySize = this.nullableStringAdapter.fromJson(reader)

                6 -> rawStatus = this.stringAdapter.fromJson(reader) ?: throw f_2.l(
                    "rawStatus", "status", reader
                )

                7 -> rawItemAvailability = this.nullableStringAdapter.fromJson(reader)

                8 -> rawType = this.stringAdapter.fromJson(reader) ?: throw f_2.l(
                    "rawType", "type", reader
                )

                9 -> estimatedShippingDate = this.nullableStringAdapter.fromJson(reader)

                10 -> trackingId = this.nullableStringAdapter.fromJson(reader)

                11 -> links = this.nullableListOfLinkAdapter.fromJson(reader)

                -1 -> {
                    reader.j0()
                    reader.k0()
                }
            }
        }
        reader.g()
        return if (id == null) {
            throw f_2.g("id", "id", reader)
        } else if (rawStatus == null) {
            throw f_2.g("rawStatus", "status", reader)
        } else if (rawType == null) {
            throw f_2.g("rawType", "type", reader)
        } else {
            Shipment(
                id, orderId, groupId, deviceName, deviceColor, deviceMemorySize, rawStatus,
                rawItemAvailability, rawType, estimatedShippingDate, trackingId, links
            )
        }
    }

    override fun toJson(writer: B_2, value_: Shipment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.v("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.v("orderId")
        this.nullableStringAdapter.toJson(writer, value_.orderId)
        writer.v("groupId")
        this.nullableStringAdapter.toJson(writer, value_.groupId)
        writer.v("deviceName")
        this.nullableStringAdapter.toJson(writer, value_.deviceName)
        writer.v("deviceColor")
        this.nullableStringAdapter.toJson(writer, value_.deviceColor)
        writer.v("deviceMemorySize")
        this.nullableStringAdapter.toJson(writer, value_.deviceMemorySize)
        writer.v("status")
        this.stringAdapter.toJson(writer, value_.rawStatus)
        writer.v("itemAvailability")
        this.nullableStringAdapter.toJson(writer, value_.rawItemAvailability)
        writer.v("type")
        this.stringAdapter.toJson(writer, value_.rawType)
        writer.v("estimatedShippingDate")
        this.nullableStringAdapter.toJson(writer, value_.estimatedShippingDate)
        writer.v("trackingId")
        this.nullableStringAdapter.toJson(writer, value_.trackingId)
        writer.v("links")
        this.nullableListOfLinkAdapter.toJson(writer, value_.links)
        writer.o()
    }

    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(Shipment)")
        return sb.toString()
    }
}
