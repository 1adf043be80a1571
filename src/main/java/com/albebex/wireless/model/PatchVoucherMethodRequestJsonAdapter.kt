/*
 * Converts PatchVoucherMethodRequest to and from a JSON object with pinNumber and correlationId.
 * Writing emits both strings. Reading records in a bit mask whether correlationId arrived; if it
 * did, the normal constructor is called, otherwise Kotlin's default-arguments constructor is
 * called through reflection so that the class's own default, a random UUID, fills correlationId.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PatchVoucherMethodRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PatchVoucherMethodRequest>() {
    
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "pinNumber",
            "correlationId"
        )
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pinNumber")
    
    /**
     * The reflected constructor is cached after the first lookup; Volatile makes a stored
     * reference visible to other threads, and two threads racing on the first lookup each store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PatchVoucherMethodRequest>? = null

    override fun toJson(
        writer: JsonWriter,
        request: PatchVoucherMethodRequest?,
    ) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pinNumber")
        stringAdapter.toJson(writer, request.pinNumber)
        writer.name("correlationId")
        stringAdapter.toJson(writer, request.correlationId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PatchVoucherMethodRequest {
        var pinNumber: String? = null
        var correlationId: String? = null
        // All bits set means every parameter would take its default; clearing the bit with value 2
        // marks correlationId as supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    pinNumber =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pinNumber", "pinNumber", reader)

                1 -> {
                    correlationId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("correlationId", "correlationId", reader)
                    // -1 and the inverse of 2 gives -3, the value checked after the loop.
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 means correlationId was read, so no default is needed, and the cast holds because a
        // JSON null would already have thrown.
        if (mask0 == -3 ) {
            return PatchVoucherMethodRequest(
                pinNumber = pinNumber ?: throw Util.missingProperty("pinNumber", "pinNumber", reader),
                correlationId as String
            )
        } else {
            // The signature is the two String parameters plus the int mask and the marker type
            // that Kotlin's default-arguments constructor takes.
            val localConstructor: Constructor<PatchVoucherMethodRequest>? =
                constructorRef ?: PatchVoucherMethodRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // With mask -1 the correlationId bit is set, so the constructor ignores the null
            // passed and computes the default UUID; pinNumber has no default and is still checked.
            return localConstructor!!.newInstance(
                pinNumber ?: throw Util.missingProperty("pinNumber", "pinNumber", reader),
                correlationId,
                mask0,
                null
            )
        }
    }

    /**
     * 21 + 25 + 1 = 47 characters.
     */
    override fun toString(): String =
        buildString(47) {
            append("GeneratedJsonAdapter(").append("PatchVoucherMethodRequest").append(')')
        }
}
