package com.albebex.wireless.model.cybersource

import java.lang.reflect.Constructor

import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class CybersourcePayloadJsonJsonAdapter(moshi: P_2) : q_2<CybersourcePayloadJson>() {

    private val options: t_2 = t_2.a(*arrayOf("data", "context", "index"))

    private val cybersourceDataJsonAdapter: q_2<CybersourceDataJson> =
        moshi.c(CybersourceDataJson::class.java, Rc.P_2.a, "data")

    private val stringAdapter: q_2<String> = moshi.c(String::class.java, Rc.P_2.a, "context")

    private val intAdapter: q_2<Int> = moshi.c(Int::class.javaPrimitiveType, Rc.P_2.a, "index")

    @Volatile
    private var constructorRef: Constructor<CybersourcePayloadJson>? = null

    override fun fromJson(reader: v_2): CybersourcePayloadJson? {
        var index: Int? = 0
        reader.e()

        // Default-argument mask: bit 2 is cleared once "index" has been read
        var int: Int = -1
        var data: CybersourceDataJson? = null
        var context: String? = null

        while (reader.w()) {
            when (reader.X0(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.Z0()
                    reader.a1()
                }
                0 -> data = cybersourceDataJsonAdapter.fromJson(reader)
                    ?: throw Ac.f_2.l("data_", "data", reader)
                1 -> context = stringAdapter.fromJson(reader)
                    ?: throw Ac.f_2.l("context", "context", reader)
                2 -> {
                    index = intAdapter.fromJson(reader) ?: throw Ac.f_2.l("index", "index", reader)
                    int = int and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.u()
        return if (int == 0xFFFFFFFB.toInt()) {
            // All values present: use the regular constructor
            CybersourcePayloadJson(
                data = data ?: throw Ac.f_2.g("data_", "data", reader),
                context = context ?: throw Ac.f_2.g("context", "context", reader),
                index = index!!
            )
        } else {
            // "index" missing: use the synthetic defaults constructor so its default value applies
            val localConstructor: Constructor<CybersourcePayloadJson> = this.constructorRef
                ?: CybersourcePayloadJson::class.java.getDeclaredConstructor(
                    CybersourceDataJson::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Ac.f_2.c
                ).also { this.constructorRef = it }
            val result = localConstructor.newInstance(
                data ?: throw Ac.f_2.g("data_", "data", reader),
                context ?: throw Ac.f_2.g("context", "context", reader),
                index,
                int,
                null
            )
            result
        }
    }

    override fun toJson(writer: C_2, value_: CybersourcePayloadJson?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.e()
        writer.y("data")
        cybersourceDataJsonAdapter.toJson(writer, value_.data)
        writer.y("context")
        stringAdapter.toJson(writer, value_.context)
        writer.y("index")
        intAdapter.toJson(writer, value_.index)
        writer.v()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CybersourcePayloadJson)"
}
