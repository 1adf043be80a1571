/*
 * Converts AllowedActivationTypesJson to and from a JSON object with three required keys.
 * subscriptionId is a string, while portIn and newNumber are each read and written by one shared
 * ActivationTypeJson adapter. fromJson gathers values into local variables while scanning keys in
 * any order, then builds the object once the object ends. toJson writes the three keys in a fixed
 * order. Both directions rely on the Moshi instance given at construction to supply the nested
 * adapters.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

/**
 * Generated adapter for [AllowedActivationTypesJson]
 */
public class AllowedActivationTypesJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AllowedActivationTypesJson>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * the when branches in fromJson: 0 is subscriptionId, 1 is portIn and 2 is newNumber.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionId", "portIn",
      "newNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionId")

  private val activationTypeJsonAdapter: JsonAdapter<ActivationTypeJson> =
      moshi.adapter(ActivationTypeJson::class.java, emptySet(), "portIn")

  override fun fromJson(reader: JsonReader): AllowedActivationTypesJson = reader.run {
    var subscriptionId: String? = null
    var portIn: ActivationTypeJson? = null
    var newNumber: ActivationTypeJson? = null
    beginObject()
    while (hasNext()) {
      // A key repeated in the input is read again, and the later value replaces the earlier one.
      when (selectName(options)) {
        0 -> subscriptionId = stringAdapter.fromJson(this)
            ?: throw Util.unexpectedNull("subscriptionId", "subscriptionId", this)
        1 -> portIn = activationTypeJsonAdapter.fromJson(this)
            ?: throw Util.unexpectedNull("portIn", "portIn", this)
        2 -> newNumber = activationTypeJsonAdapter.fromJson(this)
            ?: throw Util.unexpectedNull("newNumber", "newNumber", this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    AllowedActivationTypesJson(
        subscriptionId = subscriptionId
            ?: throw Util.missingProperty("subscriptionId", "subscriptionId", this),
        portIn = portIn ?: throw Util.missingProperty("portIn", "portIn", this),
        newNumber = newNumber ?: throw Util.missingProperty("newNumber", "newNumber", this)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AllowedActivationTypesJson?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      this.name("subscriptionId")
      stringAdapter.toJson(this, value_.subscriptionId)
      this.name("portIn")
      activationTypeJsonAdapter.toJson(this, value_.portIn)
      this.name("newNumber")
      activationTypeJsonAdapter.toJson(this, value_.newNumber)
      endObject()
    }
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AllowedActivationTypesJson").append(')') }
}
