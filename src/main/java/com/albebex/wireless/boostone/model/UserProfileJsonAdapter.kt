/*
 * Converts UserProfile to and from a flat JSON object of twelve properties, using four value
 * adapters fetched from Moshi once at construction and shared across fields. Serialisation writes
 * every key in one fixed order. Deserialisation fills nullable locals as keys arrive in any order
 * and checks the required ones only after the object closes. dateOfBirth, slug and
 * userProfilePicUrl are the only properties allowed to be null or absent.
 */
package com.albebex.wireless.boostone.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class UserProfileJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile>() {
    /**
     * The index of each name is what selectName returns and must match the when branch numbers in
     * fromJson, e.g. 10 is userid and 11 is city.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "billingAddress",
            "dateOfBirth",
            "email",
            "phoneNumber",
            "primaryuser",
            "slug",
            "userFirstName",
            "editable",
            "userProfilePicUrl",
            "userLastName",
            "userid",
            "city",
        )
    /**
     * Shared by the six required string properties; the name passed is used only in Moshi's error
     * messages if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "billingAddress",
        )
    /**
     * Requested with the same String class as stringAdapter; the difference lies in fromJson,
     * which accepts a null result for dateOfBirth, slug and userProfilePicUrl without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "dateOfBirth",
        )
    /**
     * Shared by primaryuser and editable.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "primaryuser",
        )
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "userid",
        )

    override fun toJson(
        writer: JsonWriter,
        value: UserProfile?,
    ) {
        // A null profile is refused; writing null requires a nullSafe wrapper around this adapter.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("billingAddress")
        stringAdapter.toJson(writer, value.billingAddress)
        writer.name("dateOfBirth")
        // When an optional field is null, Moshi's writer omits the whole name and value pair
        // unless serializeNulls is enabled.
        nullableStringAdapter.toJson(writer, value.dateOfBirth)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("primaryuser")
        booleanAdapter.toJson(writer, value.primaryuser)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("userFirstName")
        stringAdapter.toJson(writer, value.userFirstName)
        writer.name("editable")
        booleanAdapter.toJson(writer, value.editable)
        writer.name("userProfilePicUrl")
        nullableStringAdapter.toJson(writer, value.userProfilePicUrl)
        writer.name("userLastName")
        stringAdapter.toJson(writer, value.userLastName)
        writer.name("userid")
        longAdapter.toJson(writer, value.userid)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UserProfile {
        reader.beginObject()
        var billingAddress: String? = null
        var dateOfBirth: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var primaryuser: Boolean? = null
        var slug: String? = null
        var userFirstName: String? = null
        var editable: Boolean? = null
        var userProfilePicUrl: String? = null
        var userLastName: String? = null
        var userid: Long? = null
        var city: String? = null
        // Every local starts as null so that after the loop null means never seen; a repeated key
        // overwrites its earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names missing from options are skipped together with their values, so extra
                    // fields in the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required property that is explicitly null in the JSON throws at once and names
                // the field, instead of waiting for the missing-property check.
                0 ->
                    billingAddress =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("billingAddress", "billingAddress", reader)
                // Optional strings are stored as read, so a JSON null and an absent key both end
                // up as null.
                1 -> dateOfBirth = nullableStringAdapter.fromJson(reader)
                2 ->
                    email =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("email", "email", reader)
                3 ->
                    phoneNumber =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                4 ->
                    primaryuser =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("primaryuser", "primaryuser", reader)
                5 -> slug = nullableStringAdapter.fromJson(reader)
                6 ->
                    userFirstName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userFirstName", "userFirstName", reader)
                7 ->
                    editable =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("editable", "editable", reader)
                8 -> userProfilePicUrl = nullableStringAdapter.fromJson(reader)
                9 ->
                    userLastName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userLastName", "userLastName", reader)
                // userid goes through the Long adapter, so its value must be one that adapter
                // accepts, and null is rejected.
                10 ->
                    userid =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userid", "userid", reader)
                11 ->
                    city =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("city", "city", reader)
            }
        }
        reader.endObject()
        // Required locals are checked in constructor argument order, so an object lacking both
        // email and city fails on email.
        return UserProfile(
            billingAddress = billingAddress ?: throw Util.missingProperty("billingAddress", "billingAddress", reader),
            dateOfBirth = dateOfBirth,
            email = email ?: throw Util.missingProperty("email", "email", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
            primaryuser = primaryuser ?: throw Util.missingProperty("primaryuser", "primaryuser", reader),
            slug = slug,
            userFirstName = userFirstName ?: throw Util.missingProperty("userFirstName", "userFirstName", reader),
            editable = editable ?: throw Util.missingProperty("editable", "editable", reader),
            userProfilePicUrl = userProfilePicUrl,
            userLastName = userLastName ?: throw Util.missingProperty("userLastName", "userLastName", reader),
            userid = userid ?: throw Util.missingProperty("userid", "userid", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfile)"
}
