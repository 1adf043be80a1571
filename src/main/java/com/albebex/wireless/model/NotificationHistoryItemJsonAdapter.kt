/*
 * Converts NotificationHistoryDO objects to and from JSON objects with eleven named keys using
 * Moshi. fromJson collects each recognized key into a local and rejects JSON null for the required
 * strings and the boolean. It then builds the object, and toJson writes every property back in a
 * fixed order. Only read is tracked in a bit mask: when it is present the constructor is called
 * directly, and when it is absent the object is built through Kotlin's synthetic defaults
 * constructor, found by reflection and cached in constructorRef.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NotificationHistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationHistoryDO>() {

    /**
     * Holds the reflected defaults constructor after its first lookup; volatile makes one thread's
     * write visible to others, and if two threads race on the first lookup each gets an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationHistoryDO>? = null

    /**
     * selectName returns the position of a matched key in this list, so this order must match the
     * numbered when branches in fromJson; an unlisted key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "notificationId", "title", "body", "image", "deepLink", "timestamp", "displayDate", "category", "sender", "read")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType asks for the boxed Long so that a JSON null can come back as a null
     * timestamp.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "read")

    override fun fromJson(reader: JsonReader): NotificationHistoryDO {
        var accountId: String? = null
        var notificationId: String? = null
        var title: String? = null
        var body: String? = null
        var image: String? = null
        var deepLink: String? = null
        var timestamp: Long? = null
        var displayDate: String? = null
        var category: String? = null
        var sender: String? = null
        // This false is only a placeholder: when read is absent its mask bit stays set and the
        // defaults constructor ignores the passed value.
        var read: Boolean? = false

        // Each set bit marks a constructor parameter that was not supplied; -1 starts with every
        // bit set.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    accountId = stringAdapter.fromJson(reader)
                    // A present key holding JSON null fails here with unexpectedNull, while an
                    // absent key fails later with missingProperty.
                    if (accountId == null) {
                        throw Util.unexpectedNull("accountId", "accountId", reader)
                    }
                }

                1 -> {
                    notificationId = stringAdapter.fromJson(reader)
                    if (notificationId == null) {
                        throw Util.unexpectedNull("notificationId", "notificationId", reader)
                    }
                }

                2 -> {
                    // Nullable fields treat JSON null and absence alike and leave the local null;
                    // a repeated key keeps its last value.
                    title = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    body = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    image = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    deepLink = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    timestamp = nullableLongAdapter.fromJson(reader)
                }

                7 -> {
                    displayDate = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    category = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    sender = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    read = booleanAdapter.fromJson(reader)
                    if (read == null) {
                        throw Util.unexpectedNull("read", "read", reader)
                    }

                    // Clears bit 10 (value 1024), which is read's position among the constructor
                    // parameters: -1 and 0xfffffbff gives 0xfffffbff.
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // Read's bit is the only one ever cleared, so this holds exactly when read was present;
        // read!! cannot fail because a null read already threw.
        if (mask == 0xfffffbff.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return NotificationHistoryDO(accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader), notificationId = notificationId ?: throw Util.missingProperty("notificationId", "notificationId", reader), title = title, body = body, image = image, deepLink = deepLink, timestamp = timestamp, displayDate = displayDate, category = category, sender = sender, read = read!!)

        } else {
            // The lookup takes the eleven property types, then the Int mask and the
            // DefaultConstructorMarker; a set mask bit makes that constructor use the declared
            // default for a parameter that has one. For example, an object without read leaves
            // mask at -1.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: NotificationHistoryDO::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Long::class.javaObjectType, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Boolean::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The trailing null fills the marker slot, which only serves to tell this constructor
            // apart from the primary one.
            return localConstructor.newInstance(accountId ?: throw Util.missingProperty("accountId", "accountId", reader), notificationId ?: throw Util.missingProperty("notificationId", "notificationId", reader), title, body, image, deepLink, timestamp, displayDate, category, sender, read, mask, null)

        }
    }

    override fun toJson(writer: JsonWriter, value: NotificationHistoryDO?) {
        if (value == null) {
            // Null objects are refused; callers that need a JSON null wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()


        writer.name("accountId")
        stringAdapter.toJson(writer, value.accountId)

        writer.name("notificationId")
        stringAdapter.toJson(writer, value.notificationId)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)

        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)

        writer.name("deepLink")
        nullableStringAdapter.toJson(writer, value.deepLink)

        writer.name("timestamp")
        nullableLongAdapter.toJson(writer, value.timestamp)

        writer.name("displayDate")
        nullableStringAdapter.toJson(writer, value.displayDate)

        writer.name("category")
        nullableStringAdapter.toJson(writer, value.category)

        writer.name("sender")
        nullableStringAdapter.toJson(writer, value.sender)

        writer.name("read")
        booleanAdapter.toJson(writer, value.read)

        writer.endObject()
    }

    /**
     * 45 is the exact length: 21 characters of GeneratedJsonAdapter(, 23 of
     * NotificationHistoryItem and the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("NotificationHistoryItem").append(')')
    }
}
