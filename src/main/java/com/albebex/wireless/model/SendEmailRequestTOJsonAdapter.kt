/*
 * Converts SendEmailRequestTO to and from a JSON object with four keys. The three string fields
 * share one nullable String adapter, and the merchant details use a DealsMerchantDetails adapter;
 * both come from the Moshi instance at construction. Reading collects each known key into a local,
 * skips unknown keys, and builds the object only after the closing brace is consumed. Writing
 * emits the keys in a fixed order.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SendEmailRequestTOJsonAdapter(moshi: Moshi) : JsonAdapter<SendEmailRequestTO>() {
  /**
   * The order of these names fixes the indexes that selectName returns: 0 category, 1
   * dealsMerchantDetails, 2 subject, 3 uniqueUserIdentifier. Reordering them without changing the
   * when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "dealsMerchantDetails",
      "subject", "uniqueUserIdentifier")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "category")

  private val nullableDealsMerchantDetailsAdapter: JsonAdapter<DealsMerchantDetails?> =
      moshi.adapter(DealsMerchantDetails::class.java, emptySet(), "dealsMerchantDetails")

  /**
   * Capacity 40 equals the length of the built text: 21 for the prefix, 18 for the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("SendEmailRequestTO").append(')') }

  override fun fromJson(reader: JsonReader): SendEmailRequestTO {
    reader.beginObject()
    // A key absent from the JSON leaves its local null, and a repeated key keeps the last value
    // read.
    var category: String? = null
    var dealsMerchantDetails: DealsMerchantDetails? = null
    var subject: String? = null
    var uniqueUserIdentifier: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> category = nullableStringAdapter.fromJson(reader)
        1 -> dealsMerchantDetails = nullableDealsMerchantDetailsAdapter.fromJson(reader)
        2 -> subject = nullableStringAdapter.fromJson(reader)
        3 -> uniqueUserIdentifier = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SendEmailRequestTO(
        category = category,
        dealsMerchantDetails = dealsMerchantDetails,
        subject = subject,
        uniqueUserIdentifier = uniqueUserIdentifier,
    )
  }

  /**
   * Null fields are still named here; whether they come out as null or are dropped depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SendEmailRequestTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("dealsMerchantDetails")
    nullableDealsMerchantDetailsAdapter.toJson(writer, value.dealsMerchantDetails)
    writer.name("subject")
    nullableStringAdapter.toJson(writer, value.subject)
    writer.name("uniqueUserIdentifier")
    nullableStringAdapter.toJson(writer, value.uniqueUserIdentifier)
    writer.endObject()
  }
}
