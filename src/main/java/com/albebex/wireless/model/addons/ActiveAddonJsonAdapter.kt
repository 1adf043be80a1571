/*
 * Converts ActiveAddon to and from JSON with Moshi. fromJson reads keys in any order into local
 * variables, matching names through the options table and handing each value to a per-type
 * adapter, then builds the object after the JSON object closes. Required strings fail on an
 * explicit null or when absent, while nullable fields simply stay null. When subscriptionId was
 * never read, construction goes through Kotlin's defaults constructor, looked up by reflection
 * once and then cached, so the declared default applies. toJson writes all eight properties in
 * declaration order.
 */
package com.albebex.wireless.model.addons

import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import com.albebex.wireless.model.Amount

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActiveAddonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActiveAddon>() {

    /**
     * Filled by the first fromJson call that needs defaults; Volatile so a reference cached by one
     * thread is seen by others.
     */
    @Volatile
    private var constructorRef: Constructor<ActiveAddon>? = null

    /**
     * Positions in this list are the indices selectName returns and the when branches below rely
     * on, so reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "businessId",
        "type",
        "name",
        "price",
        "deviceImei",
        "isRecurring",
        "subscriptionId",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "businessId")

    private val nullableAmountAdapter: JsonAdapter<Amount?> =
        moshi.adapter(Amount::class.java, emptySet(), "price")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can come back as null instead of
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRecurring")

    override fun toString(): String = "GeneratedJsonAdapter(ActiveAddon)"

    override fun fromJson(reader: JsonReader): ActiveAddon {
        reader.beginObject()
        var id: String? = null
        var businessId: String? = null
        var type: String? = null
        var name: String? = null
        var price: Amount? = null
        var deviceImei: String? = null
        var isRecurring: Boolean? = null
        var subscriptionId: String? = null
        // Bit 7 stays set while subscriptionId still needs its default value
        var mask = -1
        while (reader.hasNext()) {
            // selectName gives the matching index in options or -1; a key seen twice is assigned
            // twice, so its last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("id", "id", reader)

                1 -> businessId = nullableStringAdapter.fromJson(reader)

                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("type", "type", reader)

                3 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("name", "name", reader)

                4 -> price = nullableAmountAdapter.fromJson(reader)

                5 -> deviceImei = nullableStringAdapter.fromJson(reader)

                6 -> isRecurring = nullableBooleanAdapter.fromJson(reader)

                7 -> {
                    subscriptionId = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("subscriptionId", "subscriptionId", reader)
                    mask = mask and 0x7F
                }
            }
        }
        reader.endObject()
        // A mask of 127 means every defaulted parameter was supplied, so the primary constructor
        // can run and the cast never sees null.
        return if (mask == 0x7F) {
            ActiveAddon(
                id = id ?: throw missingProperty("id", "id", reader),
                businessId = businessId,
                type = type ?: throw missingProperty("type", "type", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                price = price,
                deviceImei = deviceImei,
                isRecurring = isRecurring,
                subscriptionId = subscriptionId as String,
            )
        } else {
            // Kotlin's synthetic defaults constructor takes the eight values plus an Int mask and
            // a marker; set bits select defaults, so mask -1 leaves bit 7 set and subscriptionId
            // becomes an empty string.
            val constructor = this.constructorRef ?: ActiveAddon::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Amount::class.java,
                String::class.java,
                java.lang.Boolean::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Required properties are still checked here; the trailing null fills the marker
            // parameter.
            constructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                businessId,
                type ?: throw missingProperty("type", "type", reader),
                name ?: throw missingProperty("name", "name", reader),
                price,
                deviceImei,
                isRecurring,
                subscriptionId,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActiveAddon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including nulls; whether null fields show up in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("businessId")
        nullableStringAdapter.toJson(writer, value_.businessId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("price")
        nullableAmountAdapter.toJson(writer, value_.price)
        writer.name("deviceImei")
        nullableStringAdapter.toJson(writer, value_.deviceImei)
        writer.name("isRecurring")
        nullableBooleanAdapter.toJson(writer, value_.isRecurring)
        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value_.subscriptionId)
        writer.endObject()
    }
}
