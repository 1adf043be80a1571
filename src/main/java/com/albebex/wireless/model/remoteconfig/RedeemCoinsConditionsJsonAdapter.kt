/*
 * Reads and writes RedeemCoinsConditions as a JSON object of eight optional properties: six
 * strings, the integer dollarToCoinsValue and the float minimumDollarCredit. fromJson fills one
 * local per key, in any order, and skips unknown keys. A missing key and an explicit null both
 * leave the property null, so no key is required and no default constructor is needed. toJson
 * writes all eight keys in a fixed order.
 */
package com.albebex.wireless.model.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class RedeemCoinsConditionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RedeemCoinsConditions>() {
  /**
   * The index order here must match the when branches in fromJson, from 0 for autoPayMessage to 7
   * for notEnoughCoinsDescription. Renaming or reordering a key means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("autoPayMessage",
      "creditPendingMessage", "dollarToCoinsValue", "enoughCoinsMessage",
      "minimumDollarCredit", "notEnoughCoinsMessage", "enoughCoinsDescription",
      "notEnoughCoinsDescription")

  /**
   * One nullable adapter is shared by all six string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "autoPayMessage")

  /**
   * The boxed Int type lets a JSON null map to null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "dollarToCoinsValue")

  /**
   * The boxed Float type lets a null or absent value stay null, and a JSON number such as 10 is
   * read as 10.0.
   */
  private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
      emptySet(), "minimumDollarCredit")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RedeemCoinsConditions").append(')') }

  override fun fromJson(reader: JsonReader): RedeemCoinsConditions {
    var _reader: JsonReader = reader
    var autoPayMessage: String? = null
    var creditPendingMessage: String? = null
    var dollarToCoinsValue: Int? = null
    var enoughCoinsMessage: String? = null
    var minimumDollarCredit: Float? = null
    var notEnoughCoinsMessage: String? = null
    var enoughCoinsDescription: String? = null
    var notEnoughCoinsDescription: String? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> autoPayMessage = nullableStringAdapter.fromJson(_reader)
        1 -> creditPendingMessage = nullableStringAdapter.fromJson(_reader)
        2 -> dollarToCoinsValue = nullableIntAdapter.fromJson(_reader)
        3 -> enoughCoinsMessage = nullableStringAdapter.fromJson(_reader)
        4 -> minimumDollarCredit = nullableFloatAdapter.fromJson(_reader)
        5 -> notEnoughCoinsMessage = nullableStringAdapter.fromJson(_reader)
        6 -> enoughCoinsDescription = nullableStringAdapter.fromJson(_reader)
        7 -> notEnoughCoinsDescription = nullableStringAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Every argument is passed explicitly, so any parameter defaults in RedeemCoinsConditions are
    // not applied here. An empty object {} yields eight nulls.
    return RedeemCoinsConditions(
        autoPayMessage = autoPayMessage,
        creditPendingMessage = creditPendingMessage,
        dollarToCoinsValue = dollarToCoinsValue,
        enoughCoinsMessage = enoughCoinsMessage,
        minimumDollarCredit = minimumDollarCredit,
        notEnoughCoinsMessage = notEnoughCoinsMessage,
        enoughCoinsDescription = enoughCoinsDescription,
        notEnoughCoinsDescription = notEnoughCoinsDescription
    )
  }

  override fun toJson(writer: JsonWriter, value: RedeemCoinsConditions?) {
      // A null value throws instead of producing JSON null. Callers that need that must wrap the
      // adapter with nullSafe().
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // The names are written in this order whatever was present when the object was read. A null
      // property goes to its adapter as JSON null, and the writer's serializeNulls setting decides
      // whether that pair appears in the output.
      writer.beginObject()
      writer.name("autoPayMessage")
      nullableStringAdapter.toJson(writer, value.autoPayMessage)
      writer.name("creditPendingMessage")
      nullableStringAdapter.toJson(writer, value.creditPendingMessage)
      writer.name("dollarToCoinsValue")
      nullableIntAdapter.toJson(writer, value.dollarToCoinsValue)
      writer.name("enoughCoinsMessage")
      nullableStringAdapter.toJson(writer, value.enoughCoinsMessage)
      writer.name("minimumDollarCredit")
      nullableFloatAdapter.toJson(writer, value.minimumDollarCredit)
      writer.name("notEnoughCoinsMessage")
      nullableStringAdapter.toJson(writer, value.notEnoughCoinsMessage)
      writer.name("enoughCoinsDescription")
      nullableStringAdapter.toJson(writer, value.enoughCoinsDescription)
      writer.name("notEnoughCoinsDescription")
      nullableStringAdapter.toJson(writer, value.notEnoughCoinsDescription)
      writer.endObject()
  }
}
