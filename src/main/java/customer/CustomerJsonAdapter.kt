/*
 * Reads and writes a Customer as a JSON object using Moshi's streaming API. The id is required and
 * must not be null, the other four string fields are optional and nullable, and unknown keys are
 * skipped.
 */
package customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CustomerJsonAdapter(moshi: Moshi) : JsonAdapter<Customer>() {
    /**
     * Each name's position in this list is the number that selectName returns in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName", "email", "partner")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun fromJson(reader: JsonReader): Customer {
        var id: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var partner: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id throws at once, while a missing id throws only after the
                // whole object has been read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // If a key appears twice, the last value wins.
                1 -> firstName = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> email = nullableStringAdapter.fromJson(reader)
                4 -> partner = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // On a -1 result, selectName has not consumed the name, so both the name and
                    // its value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Customer(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            firstName = firstName,
            lastName = lastName,
            email = email,
            partner = partner,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Customer?) {
        // A null Customer throws instead of writing JSON null, and wrapping the adapter with
        // nullSafe() allows null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields are written as explicit nulls only when the writer's serializeNulls
        // is on. Otherwise the name and the value are both dropped.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("partner")
        nullableStringAdapter.toJson(writer, value_.partner)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Customer)"
}
