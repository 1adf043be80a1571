/*
 * Serializes ChangePasswordDO as a JSON object of four required string keys and rebuilds it from
 * one, using a single shared string adapter. While reading, each recognized key is stored in a
 * nullable local. An explicit null fails at once, while keys never seen are checked only after the
 * object ends. Unknown keys are skipped, and toJson writes all four keys in a fixed order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordDOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasswordDO>() {
    /**
     * selectName returns a key's index in this list, so the when branches in fromJson depend on
     * this exact order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("confirmPassword", "currentPassword", "newPassword", "userName")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "confirmPassword")

    /**
     * 38 is the exact length of the built text: 21 prefix characters, 16 for the type name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ChangePasswordDO").append(')')
    }

    override fun fromJson(reader: JsonReader): ChangePasswordDO {
        @Suppress("NAME_SHADOWING") var reader = reader
        var confirmPassword: String? = null
        var currentPassword: String? = null
        var newPassword: String? = null
        var userName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null aborts reading immediately with unexpectedNull, rather than waiting
                // for the missing-property checks.
                0 -> confirmPassword = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("confirmPassword", "confirmPassword", reader)
                1 -> currentPassword = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("currentPassword", "currentPassword", reader)
                2 -> newPassword = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("newPassword", "newPassword", reader)
                3 -> userName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userName", "userName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so the first absent key is the one reported; for
        // {"userName":"a"} the error names confirmPassword.
        return ChangePasswordDO(
            confirmPassword = confirmPassword
                ?: throw Util.missingProperty("confirmPassword", "confirmPassword", reader),
            currentPassword = currentPassword
                ?: throw Util.missingProperty("currentPassword", "currentPassword", reader),
            newPassword = newPassword
                ?: throw Util.missingProperty("newPassword", "newPassword", reader),
            userName = userName
                ?: throw Util.missingProperty("userName", "userName", reader)
        )
    }

    /**
     * The fields are mutable vars, so the output reflects their values at the moment of the call.
     */
    override fun toJson(writer: JsonWriter, value_: ChangePasswordDO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("confirmPassword")
        stringAdapter.toJson(writer, value_.confirmPassword)
        writer.name("currentPassword")
        stringAdapter.toJson(writer, value_.currentPassword)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.endObject()
    }
}
