/*
 * Converts PaymentHistory to and from JSON objects with Moshi, handing each field to a String,
 * Amount or Links adapter that is obtained once at construction. fromJson matches each key against
 * a fixed name table, stores the value in a local variable and skips unknown keys. It builds the
 * object only after the closing brace, so the order of keys does not matter. A JSON null or a
 * missing key for any field raises an error that names the field. toJson writes all six fields in
 * a fixed order and rejects a null value.
 */
package com.albebex.wireless.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentHistory>() {
  /**
   * selectName returns a key's position in this list, so "date" gives 2, and it returns -1 for any
   * key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "amount", "date", "links",
      "name", "status")

  /**
   * One adapter serves all four String fields: id, date, name and status.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  private val amountAdapter: JsonAdapter<Amount> = moshi.adapter<Amount>(Amount::class.java,
      emptySet(), "amount")

  private val linksAdapter: JsonAdapter<Links> = moshi.adapter<Links>(Links::class.java,
      emptySet(), "links")

  override fun toString(): String = "GeneratedJsonAdapter(PaymentHistory)"

  override fun fromJson(reader: JsonReader): PaymentHistory {
    var id: String? = null
    var amount: Amount? = null
    var date: String? = null
    var links: Links? = null
    var name: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
            "amount", reader)
        2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        3 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links",
            reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        5 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects or arrays included, so the next
          // hasNext call sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked here rather than inside the loop, so an absent field fails only
    // after the whole object has been read.
    return PaymentHistory(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentHistory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
