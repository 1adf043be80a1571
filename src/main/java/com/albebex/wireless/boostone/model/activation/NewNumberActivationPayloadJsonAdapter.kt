/*
 * Converts NewNumberActivationPayload to and from JSON with seven keys. imei, subscriptionId and
 * tenant are required non-null strings, while imeiProofOfValidation, iccId, iccIdProofOfValidation
 * and zipCode may be null or missing. fromJson scans keys in any order into local variables and
 * passes them to the constructor, which hands most of them to ActivationPayload. The payload type
 * is neither read nor written, because the class fixes it. toJson reads the inherited fields back
 * off the value and writes all seven keys in a fixed order.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

/**
 * Generated adapter for [NewNumberActivationPayload]
 */
public class NewNumberActivationPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NewNumberActivationPayload>() {
  /**
   * The index order here must match the when branches in fromJson, from 0 for imei through 6 for
   * tenant, so adding a key means adding both a name and a branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("imei", "imeiProofOfValidation",
      "iccId", "iccIdProofOfValidation", "subscriptionId", "zipCode", "tenant")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "imei")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imeiProofOfValidation")

  override fun fromJson(reader: JsonReader): NewNumberActivationPayload = reader.run {
    var imei: String? = null
    var imeiProofOfValidation: String? = null
    var iccId: String? = null
    var iccIdProofOfValidation: String? = null
    var subscriptionId: String? = null
    var zipCode: String? = null
    var tenant: String? = null
    beginObject()
    while (hasNext()) {
      // A repeated key is read again and the later value wins. Unknown keys are skipped along with
      // their values, so extra fields do not fail parsing.
      when (selectName(options)) {
        0 -> imei = stringAdapter.fromJson(this)
            ?: throw Util.unexpectedNull("imei", "imei", this)
        1 -> imeiProofOfValidation = nullableStringAdapter.fromJson(this)
        2 -> iccId = nullableStringAdapter.fromJson(this)
        3 -> iccIdProofOfValidation = nullableStringAdapter.fromJson(this)
        4 -> subscriptionId = stringAdapter.fromJson(this)
            ?: throw Util.unexpectedNull("subscriptionId", "subscriptionId", this)
        5 -> zipCode = nullableStringAdapter.fromJson(this)
        6 -> tenant = stringAdapter.fromJson(this)
            ?: throw Util.unexpectedNull("tenant", "tenant", this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Nullable fields that never appeared stay null and are passed as they are, whereas a missing
    // imei, subscriptionId or tenant throws missingProperty before the object is built.
    NewNumberActivationPayload(
        imei = imei ?: throw Util.missingProperty("imei", "imei", this),
        imeiProofOfValidation = imeiProofOfValidation,
        iccId = iccId,
        iccIdProofOfValidation = iccIdProofOfValidation,
        subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId",
            "subscriptionId", this),
        zipCode = zipCode,
        tenant = tenant ?: throw Util.missingProperty("tenant", "tenant", this)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewNumberActivationPayload?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      this.name("imei")
      stringAdapter.toJson(this, value_.imei)
      this.name("imeiProofOfValidation")
      nullableStringAdapter.toJson(this, value_.imeiProofOfValidation)
      this.name("iccId")
      nullableStringAdapter.toJson(this, value_.iccId)
      this.name("iccIdProofOfValidation")
      nullableStringAdapter.toJson(this, value_.iccIdProofOfValidation)
      this.name("subscriptionId")
      stringAdapter.toJson(this, value_.subscriptionId)
      this.name("zipCode")
      nullableStringAdapter.toJson(this, value_.zipCode)
      this.name("tenant")
      stringAdapter.toJson(this, value_.tenant)
      endObject()
    }
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("NewNumberActivationPayload").append(')') }
}
