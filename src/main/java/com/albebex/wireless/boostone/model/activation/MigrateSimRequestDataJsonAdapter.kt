/*
 * Converts MigrateSimRequestData to and from a JSON object of four required string keys, msisdn,
 * newImei, currentImei and currentIccId, all handled by one string adapter. fromJson accepts the
 * keys in any order and skips unknown ones, but throws when a key holds null or is still absent
 * after the object closes. toJson writes the four keys in a fixed order and refuses a null value.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

public class MigrateSimRequestDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MigrateSimRequestData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("msisdn", "newImei",
      "currentImei", "currentIccId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "msisdn")

  /**
   * An explicit null fails at once through unexpectedNull, while a key never seen fails only after
   * endObject through missingProperty, so the two errors tell a null value apart from an absent
   * key.
   */
  override fun fromJson(reader: JsonReader): MigrateSimRequestData = reader.run {
    var msisdn: String? = null
    var newImei: String? = null
    var currentImei: String? = null
    var currentIccId: String? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> msisdn = stringAdapter.fromJson(this)
            ?: throw Util.unexpectedNull("msisdn", "msisdn", this)
        1 -> newImei = stringAdapter.fromJson(this)
            ?: throw Util.unexpectedNull("newImei", "newImei", this)
        2 -> currentImei = stringAdapter.fromJson(this)
            ?: throw Util.unexpectedNull("currentImei", "currentImei", this)
        3 -> currentIccId = stringAdapter.fromJson(this)
            ?: throw Util.unexpectedNull("currentIccId", "currentIccId", this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    MigrateSimRequestData(
        msisdn = msisdn ?: throw Util.missingProperty("msisdn", "msisdn", this),
        newImei = newImei ?: throw Util.missingProperty("newImei", "newImei", this),
        currentImei = currentImei ?: throw Util.missingProperty("currentImei", "currentImei", this),
        currentIccId = currentIccId ?: throw Util.missingProperty("currentIccId", "currentIccId", this)
    )
  }

  /**
   * A null value throws here instead of being written as JSON null; wrapping the adapter with
   * nullSafe() is what allows nulls.
   */
  override fun toJson(writer: JsonWriter, value_: MigrateSimRequestData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      this.name("msisdn")
      stringAdapter.toJson(this, value_.msisdn)
      this.name("newImei")
      stringAdapter.toJson(this, value_.newImei)
      this.name("currentImei")
      stringAdapter.toJson(this, value_.currentImei)
      this.name("currentIccId")
      stringAdapter.toJson(this, value_.currentIccId)
      endObject()
    }
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("MigrateSimRequestData").append(')') }
}
