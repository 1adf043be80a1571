/*
 * Converts AddAmazonPaymentMethodDO to and from JSON objects with four fixed keys. fromJson
 * matches each key by its index in options and parses it with the shared string adapter or the
 * nested description adapter. It also tracks in mask0 whether the one defaulted field arrived.
 * When it did, the constructor is called directly; otherwise a synthetic defaults constructor is
 * looked up once by reflection, cached in constructorRef, and left to fill in "amazonPay". toJson
 * writes all four keys in the same order, so the output always carries paymentMethodType
 * explicitly.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class AddAmazonPaymentMethodDOJsonAdapter(moshi: Moshi) : JsonAdapter<AddAmazonPaymentMethodDO>() {
    /**
     * selectName returns indices in this order, so cases 0 to 3 in fromJson must stay aligned with
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
            "amazonDetails", "paymentMethodType")

    /**
     * The same string adapter reads and writes name, description and paymentMethodType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "name")

    private val amazonPaymentMethodDescriptionAdapter:
            JsonAdapter<AmazonPaymentMethodDescription> =
            moshi.adapter<AmazonPaymentMethodDescription>(AmazonPaymentMethodDescription::class.java,
            emptySet(), "amazonDetails")

    @Volatile
    private var constructorRef: Constructor<AddAmazonPaymentMethodDO>? = null

    override fun fromJson(reader: JsonReader): AddAmazonPaymentMethodDO {
        var name: String? = null
        var description: String? = null
        var amazonDetails: AmazonPaymentMethodDescription? = null
        var paymentMethodType: String? = null
        // Bit 3 (0x8) stands for the fourth constructor parameter, paymentMethodType; while it
        // stays set, the defaults constructor supplies that value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value leaves the reader at the next key, so extra
                    // fields in the payload are ignored.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails here at once, while a key that never appears
                    // fails later as a missing property; a repeated key keeps its last value.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                1 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    amazonDetails = amazonPaymentMethodDescriptionAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("amazonDetails", "amazonDetails", reader)
                }
                3 -> {
                    paymentMethodType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentMethodType", "paymentMethodType",
                                    reader)
                    // Cleared only after a non-null string has been stored, so a cleared bit
                    // guarantees paymentMethodType is set.
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -1 with bit 3 cleared. Example: a payload with only name, description and
        // amazonDetails leaves mask0 at -1 and takes the reflective branch; adding
        // "paymentMethodType":"x" makes it 0xfffffff7 and calls the constructor directly with "x".
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AddAmazonPaymentMethodDO(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description ?: throw Util.missingProperty("description",
                        "description", reader),
                amazonDetails = amazonDetails ?: throw Util.missingProperty("amazonDetails",
                        "amazonDetails", reader),
                paymentMethodType = paymentMethodType as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AddAmazonPaymentMethodDO> =
                this.constructorRef ?: AddAmazonPaymentMethodDO::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, AmazonPaymentMethodDescription::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Only bit 3 can ever be cleared, so reaching here means paymentMethodType is null and
            // mask0 is -1, which makes the constructor substitute "amazonPay"; the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                description ?: throw Util.missingProperty("description", "description", reader),
                amazonDetails ?: throw Util.missingProperty("amazonDetails", "amazonDetails", reader),
                paymentMethodType,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of producing JSON null; amazonDetails is written through its own
     * adapter as a nested object.
     */
    override fun toJson(writer: JsonWriter, value_: AddAmazonPaymentMethodDO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("amazonDetails")
        amazonPaymentMethodDescriptionAdapter.toJson(writer, value_.amazonDetails)

        writer.name("paymentMethodType")
        stringAdapter.toJson(writer, value_.paymentMethodType)

        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("AddAmazonPaymentMethodDO").append(')')
        }
}
