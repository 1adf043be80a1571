package com.albebex.wireless.boostone.model

import Qd.JsonAdapter
import Qd.JsonReader
import Qd.JsonWriter
import Qd.Moshi

import Sd.Util

class UserProfileJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfile>() {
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
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "billingAddress",
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "dateOfBirth",
        )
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
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.v("billingAddress")
        stringAdapter.toJson(writer, value.billingAddress)
        writer.v("dateOfBirth")
        nullableStringAdapter.toJson(writer, value.dateOfBirth)
        writer.v("email")
        stringAdapter.toJson(writer, value.email)
        writer.v("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.v("primaryuser")
        booleanAdapter.toJson(writer, value.primaryuser)
        writer.v("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.v("userFirstName")
        stringAdapter.toJson(writer, value.userFirstName)
        writer.v("editable")
        booleanAdapter.toJson(writer, value.editable)
        writer.v("userProfilePicUrl")
        nullableStringAdapter.toJson(writer, value.userProfilePicUrl)
        writer.v("userLastName")
        stringAdapter.toJson(writer, value.userLastName)
        writer.v("userid")
        longAdapter.toJson(writer, value.userid)
        writer.v("city")
        stringAdapter.toJson(writer, value.city)
        writer.o()
    }

    override fun fromJson(reader: JsonReader): UserProfile {
        reader.c()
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
        while (reader.u()) {
            when (reader.h0(options)) {
                -1 -> {
                    reader.j0()
                    reader.k0()
                }
                0 ->
                    billingAddress =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.l("billingAddress", "billingAddress", reader)
                1 -> dateOfBirth = nullableStringAdapter.fromJson(reader)
                2 ->
                    email =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.l("email", "email", reader)
                3 ->
                    phoneNumber =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.l("phoneNumber", "phoneNumber", reader)
                4 ->
                    primaryuser =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.l("primaryuser", "primaryuser", reader)
                5 -> slug = nullableStringAdapter.fromJson(reader)
                6 ->
                    userFirstName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.l("userFirstName", "userFirstName", reader)
                7 ->
                    editable =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.l("editable", "editable", reader)
                8 -> userProfilePicUrl = nullableStringAdapter.fromJson(reader)
                9 ->
                    userLastName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.l("userLastName", "userLastName", reader)
                10 ->
                    userid =
                        longAdapter.fromJson(reader)
                            ?: throw Util.l("userid", "userid", reader)
                11 ->
                    city =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.l("city", "city", reader)
            }
        }
        reader.g()
        return UserProfile(
            billingAddress = billingAddress ?: throw Util.g("billingAddress", "billingAddress", reader),
            dateOfBirth = dateOfBirth,
            email = email ?: throw Util.g("email", "email", reader),
            phoneNumber = phoneNumber ?: throw Util.g("phoneNumber", "phoneNumber", reader),
            primaryuser = primaryuser ?: throw Util.g("primaryuser", "primaryuser", reader),
            slug = slug,
            userFirstName = userFirstName ?: throw Util.g("userFirstName", "userFirstName", reader),
            editable = editable ?: throw Util.g("editable", "editable", reader),
            userProfilePicUrl = userProfilePicUrl,
            userLastName = userLastName ?: throw Util.g("userLastName", "userLastName", reader),
            userid = userid ?: throw Util.g("userid", "userid", reader),
            city = city ?: throw Util.g("city", "city", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserProfile)"
}
