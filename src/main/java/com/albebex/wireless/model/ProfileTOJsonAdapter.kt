/*
 * Maps the six string fields of ProfileTO to and from a JSON object, sharing one string adapter
 * for every field. Reading collects values into locals and records in a bitmask which keys
 * arrived. A complete object is built directly. A partial one goes through the Kotlin
 * default-arguments constructor, found by reflection once and cached, so absent fields get their
 * declared defaults. Writing always emits all six keys in declaration order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProfileTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfileTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userFirstName", "userLastName", "dateOfBirth", "email", "phoneNumber", "city"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userFirstName")

    /**
     * Filled in by the first partial read. Volatile so other threads see the stored reference, and
     * a race only means the same lookup runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ProfileTO>? = null

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ProfileTO").append(')')
    }

    override fun fromJson(reader: JsonReader): ProfileTO {
        var userFirstName: String? = null
        var userLastName: String? = null
        var dateOfBirth: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var city: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails even though the property has a default; only an
                    // absent key falls back to it.
                    userFirstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userFirstName", "userFirstName", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    userLastName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userLastName", "userLastName", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    dateOfBirth = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dateOfBirth", "dateOfBirth", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    city = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("city", "city", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the six low bits of -1 leaves -64, so equality means every key was seen; if
        // only city is missing, bit 0x20 stays set and mask0 is -32.
        if (mask0 == -64) {
            // All properties were present.
            return ProfileTO(
                userFirstName = userFirstName as String,
                userLastName = userLastName as String,
                dateOfBirth = dateOfBirth as String,
                email = email as String,
                phoneNumber = phoneNumber as String,
                city = city as String
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<ProfileTO> = this.constructorRef
                ?: ProfileTO::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor which arguments to replace with defaults, so
            // the nulls passed for absent fields become empty strings; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                userFirstName,
                userLastName,
                dateOfBirth,
                email,
                phoneNumber,
                city,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ProfileTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userFirstName")
        stringAdapter.toJson(writer, value_.userFirstName)
        writer.name("userLastName")
        stringAdapter.toJson(writer, value_.userLastName)
        writer.name("dateOfBirth")
        stringAdapter.toJson(writer, value_.dateOfBirth)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.endObject()
    }
}
