/*
 * Converts NotificationSettingsPayload to and from a JSON object with the keys accountId,
 * notificationLanguage and notificationSettings, using Moshi adapters for the string and list
 * values. fromJson collects the fields into locals and uses a bit mask to record which optional
 * fields appeared. It then builds the payload with its normal constructor, or, when an optional
 * field was absent, with a defaults constructor found by reflection and cached in a volatile
 * field. toJson writes all three keys in a fixed order.
 */
package com.albebex.wireless.model.notificationsettings

import com.albebex.wireless.boostone.model.notificationsettings.NotificationSettingDI
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationSettingsPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationSettingsPayload>() {
    
    /**
     * Looked up on the first payload that lacks an optional field, then reused. The write is not
     * synchronized, so concurrent first calls may each do the lookup and store the result.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationSettingsPayload>? = null

    /**
     * selectName returns the index in this list, and the when branches in fromJson depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "notificationLanguage", "notificationSettings")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accountId")
    
    private val listOfNotificationSettingDIAdapter: JsonAdapter<List<NotificationSettingDI>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, NotificationSettingDI::class.java), emptySet(), "notificationSettings")

    override fun fromJson(reader: JsonReader): NotificationSettingsPayload {
        reader.beginObject()
        var localAccountId: String? = null
        var localNotificationLanguage: String? = null
        var localNotificationSettings: List<NotificationSettingDI>? = null
        // Starts with every bit set. Reading accountId clears bit 0 and reading
        // notificationLanguage clears bit 1. notificationSettings is required and has no bit. A
        // bit still set tells the defaults constructor to use that parameter's default value.
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // A key that is not in options is skipped along with its whole value, so extra
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localAccountId = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 1.inv()
                }
                1 -> {
                    localNotificationLanguage = this.nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 2.inv()
                }
                2 -> {
                    localNotificationSettings = this.listOfNotificationSettingDIAdapter.fromJson(reader)
                    // A key present with a null value fails here as unexpectedNull. An absent key
                    // fails later as missingProperty.
                    if (localNotificationSettings == null) {
                        throw Util.unexpectedNull("notificationSettings", "notificationSettings", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Equals -4 only when both optional bits were cleared, meaning both keys appeared, even
        // with null values. For example, {"accountId":"a","notificationSettings":[]} leaves mask1
        // at -2, so the reflective path below runs with bit 1 still set.
        if (mask1 == -4) {
            if (localNotificationSettings == null) {
                throw Util.missingProperty("notificationSettings", "notificationSettings", reader)
            }
            @Suppress("UNCHECKED_CAST")
            return NotificationSettingsPayload(localAccountId, localNotificationLanguage, localNotificationSettings)
        }

        // Some optional values are missing: use the synthetic defaults constructor
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
            val paramTypes: Array<Class<*>> = arrayOf(
                String::class.java, String::class.java, MutableList::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER!!
            )
            localConstructorRef = NotificationSettingsPayload::class.java.getDeclaredConstructor(*paramTypes)
            constructorRef = localConstructorRef
        }
        val result = localConstructorRef.newInstance(
            localAccountId, // 1: accountId
            localNotificationLanguage, // 2: notificationLanguage
            localNotificationSettings ?: throw Util.missingProperty("notificationSettings", "notificationSettings", reader), // 3: notificationSettings
            mask1, // 4: defaults mask
            null // 5: DefaultConstructorMarker
        )
        return result
    }

    /**
     * Writes all three names on every call, in the same order fromJson accepts them, and passes
     * null strings to the nullable adapter.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationSettingsPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        this.nullableStringAdapter.toJson(writer, value_.accountId)
        writer.name("notificationLanguage")
        this.nullableStringAdapter.toJson(writer, value_.notificationLanguage)
        writer.name("notificationSettings")
        this.listOfNotificationSettingDIAdapter.toJson(writer, value_.notificationSettings)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = java.lang.StringBuilder(49)
        sb.append("GeneratedJsonAdapter(")
        sb.append("NotificationSettingsPayload")
        sb.append(')')
        val result = sb.toString()
        return result
    }
}
