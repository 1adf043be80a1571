/*
 * Converts CybersourcePayloadJson to and from a JSON object with the keys data, context and index,
 * passing each value to a Moshi adapter fetched once in the constructor. Reading accepts the keys
 * in any order, skips unknown keys, and records in a bit mask whether index arrived. When index is
 * absent, the object is built through Kotlin's defaults constructor, which is found by reflection
 * and cached in constructorRef. Writing always emits all three keys in a fixed order.
 */
package com.albebex.wireless.model.cybersource

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

class CybersourcePayloadJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CybersourcePayloadJson>() {

    /**
     * Position in this list is the number selectName returns, so the cases 0, 1 and 2 below depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("data", "context", "index"))

    private val cybersourceDataJsonAdapter: JsonAdapter<CybersourceDataJson> =
        moshi.adapter(CybersourceDataJson::class.java, emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "context")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "index")

    @Volatile
    private var constructorRef: Constructor<CybersourcePayloadJson>? = null

    override fun fromJson(reader: JsonReader): CybersourcePayloadJson? {
        // Starts at 0 only as a placeholder; if index never appears, the defaults constructor
        // ignores this value because bit 2 of the mask is still set.
        var index: Int? = 0
        reader.beginObject()

        // Default-argument mask: bit 2 is cleared once "index" has been read
        var int: Int = -1
        var data: CybersourceDataJson? = null
        var context: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip both the name and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = cybersourceDataJsonAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> context = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("context", "context", reader)
                2 -> {
                    index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index", reader)
                    // Example: -1 and 0xFFFFFFFB gives 0xFFFFFFFB, the exact value tested after
                    // the loop.
                    int = int and 0xFFFFFFFB.toInt()
                }
            }
        }
        reader.endObject()
        return if (int == 0xFFFFFFFB.toInt()) {
            // All values present: use the regular constructor
            CybersourcePayloadJson(
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                context = context ?: throw Util.missingProperty("context", "context", reader),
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
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            val result = localConstructor.newInstance(
                data ?: throw Util.missingProperty("data_", "data", reader),
                context ?: throw Util.missingProperty("context", "context", reader),
                index,
                int,
                null
            )
            result
        }
    }

    override fun toJson(writer: JsonWriter, value_: CybersourcePayloadJson?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("data")
        cybersourceDataJsonAdapter.toJson(writer, value_.data)
        writer.name("context")
        stringAdapter.toJson(writer, value_.context)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CybersourcePayloadJson)"
}
