/*
 * Decodes and encodes ValidateIdResultJson with Moshi, using one delegate adapter per field type.
 * fromJson walks the object's names through a fixed option table and skips unknown names. A bit
 * mask records whether "valid" was read. If it was, the primary constructor is called directly;
 * otherwise a reflectively found defaults constructor is called and cached. toJson writes all six
 * names in a fixed order.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ValidateIdResultJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateIdResultJson>() {
    /**
     * selectName returns the index of a name in this list, so cases 0 to 5 in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("valid", "proofOfValidation", "iccIdProofOfValidation", "errors", "esimCompatibility", "deviceInfo")
    /**
     * Primitive boolean adapter: a JSON null for "valid" comes back as null and is rejected in
     * fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "valid")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "proofOfValidation")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "errors")
    private val nullableDeviceInfoJsonAdapter: JsonAdapter<DeviceInfoJson?> = moshi.adapter(DeviceInfoJson::class.java, emptySet(), "deviceInfo")
    /**
     * Cached reflective constructor, filled by the first decode that lacks "valid"; volatile so a
     * stored reference is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ValidateIdResultJson>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ValidateIdResultJson)"

    override fun fromJson(reader: JsonReader): ValidateIdResultJson {
        var constructorRef = this.constructorRef
        // The false start value is ignored when "valid" is absent, because bit 0 of the mask stays
        // set and the defaults constructor then uses the declared default.
        var valid: Boolean? = false
        var proofOfValidation: String? = null
        var iccIdProofOfValidation: String? = null
        var errors: List<String>? = null
        var esimCompatibility: String? = null
        var deviceInfo: DeviceInfoJson? = null

        reader.beginObject()
        // Cleared bits mark parameters read from JSON; set bits fall back to their defaults.
        var mask0: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their whole values, nested objects included, are skipped
                    // so extra fields don't fail decoding.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    valid = booleanAdapter.fromJson(reader)
                    if (valid == null) {
                        throw Util.unexpectedNull("valid", "valid", reader)
                    }
                    // Clears bit 0: -1 and -2 gives -2, which the return check below tests for.
                    mask0 = mask0 and -2
                }
                1 -> proofOfValidation = nullableStringAdapter.fromJson(reader)
                2 -> iccIdProofOfValidation = nullableStringAdapter.fromJson(reader)
                3 -> errors = nullableListOfStringAdapter.fromJson(reader)
                4 -> esimCompatibility = nullableStringAdapter.fromJson(reader)
                5 -> deviceInfo = nullableDeviceInfoJsonAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only "valid" is tracked, so -2 means it was read and every argument can be passed
        // straight to the constructor.
        return if (mask0 == -2) {
            ValidateIdResultJson(valid!!, proofOfValidation, iccIdProofOfValidation, errors, esimCompatibility, deviceInfo)
        } else {
            // Missing values go through the synthetic defaults constructor.
            if (constructorRef == null) {
                // Kotlin's synthetic constructor takes the six values, then the Int mask, then a
                // marker argument that is passed as null.
                constructorRef = ValidateIdResultJson::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    DeviceInfoJson::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                this.constructorRef = constructorRef
            }
            // Example: {"errors":["x"]} leaves mask0 at -1, so valid comes from the default and
            // errors is ["x"].
            constructorRef!!.newInstance(valid, proofOfValidation, iccIdProofOfValidation, errors, esimCompatibility, deviceInfo, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ValidateIdResultJson?) {
        if (value_ == null) {
            // Null input is rejected; nullSafe() wraps this adapter to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields are still handed to the delegates, and whether they appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("valid")
        booleanAdapter.toJson(writer, value_.valid)
        writer.name("proofOfValidation")
        nullableStringAdapter.toJson(writer, value_.proofOfValidation)
        writer.name("iccIdProofOfValidation")
        nullableStringAdapter.toJson(writer, value_.iccIdProofOfValidation)
        writer.name("errors")
        nullableListOfStringAdapter.toJson(writer, value_.errors)
        writer.name("esimCompatibility")
        nullableStringAdapter.toJson(writer, value_.esimCompatibility)
        writer.name("deviceInfo")
        nullableDeviceInfoJsonAdapter.toJson(writer, value_.deviceInfo)
        writer.endObject()
    }
}
