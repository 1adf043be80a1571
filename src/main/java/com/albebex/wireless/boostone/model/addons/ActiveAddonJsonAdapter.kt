/*
 * Converts ActiveAddon to and from JSON with Moshi. fromJson reads eight known names and skips
 * others. It requires id, type and name, and rejects explicit nulls for those and for
 * subscriptionId. Whether subscriptionId was present picks the path: present means the public
 * constructor, absent means a cached reflective call to the defaults constructor so the class's
 * own default fills it. toJson writes every property in declaration order.
 */
package com.albebex.wireless.boostone.model.addons

import com.albebex.wireless.boostone.dataremote.model.AmountJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActiveAddonJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveAddon>() {
    /**
     * selectName returns the index of a name in this list, matching the when cases in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "businessId", "type", "name", "price", "deviceImei", "isRecurring", "subscriptionId")
    /**
     * One non-null string adapter serves id, type, name and subscriptionId; it returns null on a
     * JSON null, which the callers turn into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "businessId")
    private val nullableAmountJsonAdapter: JsonAdapter<AmountJson?> = moshi.adapter(AmountJson::class.java, emptySet(), "price")
    /**
     * Boxed Boolean type so a JSON null maps to a null isRecurring.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRecurring")
    /**
     * Reflective constructor cache shared across calls, written once found.
     */
    @Volatile
    private var constructorRef: Constructor<ActiveAddon>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ActiveAddon)"

    override fun fromJson(reader: JsonReader): ActiveAddon {
        var constructorRef = this.constructorRef
        var id: String? = null
        var businessId: String? = null
        var type: String? = null
        var name: String? = null
        var price: com.albebex.wireless.boostone.dataremote.model.AmountJson? = null
        var deviceImei: String? = null
        var isRecurring: Boolean? = null
        var subscriptionId: String? = null

        reader.beginObject()
        // Cleared bits mark parameters read from JSON; set bits fall back to their defaults.
        var mask0: Int = -1
        // Names can arrive in any order; a repeated name overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        // unexpectedNull covers a present-but-null value; an absent id is reported
                        // later with missingProperty.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> businessId = nullableStringAdapter.fromJson(reader)
                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                4 -> price = nullableAmountJsonAdapter.fromJson(reader)
                5 -> deviceImei = nullableStringAdapter.fromJson(reader)
                6 -> isRecurring = nullableBooleanAdapter.fromJson(reader)
                7 -> {
                    subscriptionId = stringAdapter.fromJson(reader)
                    if (subscriptionId == null) {
                        throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
                    }
                    // -129 is -1 with bit 7 cleared. Bit 7 is subscriptionId, the eighth parameter
                    // and the only one with a default, so a plain assignment is enough.
                    mask0 = -129
                }
            }
        }
        reader.endObject()
        // Example: if subscriptionId was read, mask0 is -129 and the direct call runs; if absent,
        // mask0 stays -1 and the defaults path runs.
        return if (mask0 == -129) {
            // Required fields missing from the JSON throw here, naming the property.
            ActiveAddon(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                businessId = businessId,
                type = type ?: throw Util.missingProperty("type", "type", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                price = price,
                deviceImei = deviceImei,
                isRecurring = isRecurring,
                subscriptionId = subscriptionId!!
            )
        } else {
            // Missing values go through the synthetic defaults constructor.
            if (constructorRef == null) {
                // Parameter types must match ActiveAddon's primary constructor in order, followed
                // by the Int mask and the marker; the nullable Boolean uses the boxed class.
                constructorRef = ActiveAddon::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    com.albebex.wireless.boostone.dataremote.model.AmountJson::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                this.constructorRef = constructorRef
            }
            // subscriptionId is passed as null here, and the set bit 7 makes the constructor
            // substitute "" from its declaration.
            constructorRef!!.newInstance(id ?: throw Util.missingProperty("id", "id", reader), businessId, type ?: throw Util.missingProperty("type", "type", reader), name ?: throw Util.missingProperty("name", "name", reader), price, deviceImei, isRecurring, subscriptionId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActiveAddon?) {
        if (value_ == null) {
            // Null input is rejected; nullSafe() wraps this adapter to allow writing nulls.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        nullableAmountJsonAdapter.toJson(writer, value_.price)
        writer.name("deviceImei")
        nullableStringAdapter.toJson(writer, value_.deviceImei)
        writer.name("isRecurring")
        nullableBooleanAdapter.toJson(writer, value_.isRecurring)
        // subscriptionId is non-null in ActiveAddon, so it is always written, even when it holds
        // the default "".
        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value_.subscriptionId)
        writer.endObject()
    }
}
