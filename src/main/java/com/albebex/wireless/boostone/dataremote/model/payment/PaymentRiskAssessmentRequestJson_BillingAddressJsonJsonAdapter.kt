/*
 * Moshi adapter for BillingAddressJson, a flat object of seven string keys of which only line2 may
 * be null or absent. fromJson reads keys in any order into nullable locals, skipping unknown keys,
 * and a repeated key overwrites the earlier value. After the closing brace it builds the object,
 * throwing for any required key that was null in the JSON or never seen. toJson writes all seven
 * keys in a fixed order.
 */
package com.albebex.wireless.boostone.dataremote.model.payment

import com.albebex.wireless.boostone.dataremote.model.payment.PaymentRiskAssessmentRequestJson.BillingAddressJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class PaymentRiskAssessmentRequestJson_BillingAddressJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BillingAddressJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "line1", "line2",
      "city", "state", "zip")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * Typed as nullable so line2 can keep the null that a JSON null yields; the required keys
   * instead turn that null into an unexpectedNull error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "line2")

  @Suppress("UNNECESSARY_SAFE_CALL", "USELESS_ELVIS")
  override fun fromJson(reader: JsonReader): BillingAddressJson {
    var firstName: String? = null
    var lastName: String? = null
    var line1: String? = null
    var line2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> firstName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("firstName",
            "firstName", reader)
        1 -> lastName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("lastName",
            "lastName", reader)
        2 -> line1 = stringAdapter.fromJson(reader) ?: throw unexpectedNull("line1", "line1",
            reader)
        // No null check: an explicit JSON null and a missing key both leave line2 null, so the
        // built object cannot tell them apart.
        3 -> line2 = nullableStringAdapter.fromJson(reader)
        4 -> city = stringAdapter.fromJson(reader) ?: throw unexpectedNull("city", "city",
            reader)
        5 -> state = stringAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state",
            reader)
        6 -> zip = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zip", "zip", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required key that stayed null here throws missingProperty naming that key, checked in
    // constructor argument order, so the first missing one is reported.
    return BillingAddressJson(
        firstName = firstName ?: throw missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw missingProperty("lastName", "lastName", reader),
        line1 = line1 ?: throw missingProperty("line1", "line1", reader),
        line2 = line2,
        city = city ?: throw missingProperty("city", "city", reader),
        state = state ?: throw missingProperty("state", "state", reader),
        zip = zip ?: throw missingProperty("zip", "zip", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BillingAddressJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("line1")
    stringAdapter.toJson(writer, value_.line1)
    writer.name("line2")
    // A null line2 is written as a JSON null only if the writer serializes nulls; otherwise the
    // writer drops the pending name and the key is left out.
    nullableStringAdapter.toJson(writer, value_.line2)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.endObject()
  }

  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("PaymentRiskAssessmentRequestJson.BillingAddressJson").append(')')
    }
}
