/*
 * Reads and writes AddAmazonPaymentMethodJson with Moshi, sharing one String adapter across the
 * three string properties and using a nested adapter for amazonDetails. fromJson rejects explicit
 * nulls, skips unknown keys, and records in mask0 whether paymentMethodType, the only property
 * with a default, was present. If it was, the normal constructor runs. Otherwise the Kotlin
 * synthetic default constructor runs and supplies the default; it is looked up once by reflection
 * and cached in constructorRef.
 */
package com.albebex.wireless.model

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

class AddAmazonPaymentMethodJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddAmazonPaymentMethodJson>() {
  /**
   * Positions here must match the when branches in fromJson. Position 3 is paymentMethodType,
   * which is also its bit number in mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "description",
      "amazonDetails", "paymentMethodType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val amazonPaymentMethodDescriptionJsonAdapter: JsonAdapter<AmazonPaymentMethodDescriptionJson> =
      moshi.adapter(AmazonPaymentMethodDescriptionJson::class.java, emptySet(), "amazonDetails")

  /**
   * Filled on the first read that lacks paymentMethodType and reused by later reads.
   */
  @Volatile
  private var constructorRef: Constructor<AddAmazonPaymentMethodJson>? = null

  /**
   * 48 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 26 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AddAmazonPaymentMethodJson").append(')') }

  override fun fromJson(reader: JsonReader): AddAmazonPaymentMethodJson {
    var name: String? = null
    var description: String? = null
    var amazonDetails: AmazonPaymentMethodDescriptionJson? = null
    var paymentMethodType: String? = null
    // Each cleared bit marks a parameter with a default value that was read from the JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
          }
        }
        2 -> {
          amazonDetails = amazonPaymentMethodDescriptionJsonAdapter.fromJson(
              reader)
          if (amazonDetails == null) {
            throw Util.unexpectedNull("amazonDetails", "amazonDetails", reader)
          }
        }
        3 -> {
          paymentMethodType = stringAdapter.fromJson(reader)
          if (paymentMethodType == null) {
            throw Util.unexpectedNull("paymentMethodType", "paymentMethodType", reader)
          }
            // 0xFFFFFFF7 clears bit 3. This happens only after the null check, so the direct
            // path's cast to String cannot fail.
            mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when paymentMethodType was read. If it is absent, mask0 stays -1 with bit 3 set,
    // the reflective call receives null for it, and the constructor substitutes "amazonPay".
    if (mask0 == 0xFFFFFFF7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return AddAmazonPaymentMethodJson(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          description = description ?: throw Util.missingProperty("description", "description", reader),
          amazonDetails = amazonDetails ?: throw Util.missingProperty("amazonDetails", "amazonDetails", reader),
          paymentMethodType = paymentMethodType as String
      )
    } else {
      // Reflection must be used
      val localConstructor: Constructor<AddAmazonPaymentMethodJson> = this.constructorRef ?: AddAmazonPaymentMethodJson::class.java.getDeclaredConstructor(
          String::class.java, String::class.java,
          AmazonPaymentMethodDescriptionJson::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // Arguments are the four properties, then one int mask and a null marker, matching the
      // parameter types given to getDeclaredConstructor.
      return localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          description ?: throw Util.missingProperty("description", "description", reader),
          amazonDetails ?: throw Util.missingProperty("amazonDetails", "amazonDetails", reader),
          paymentMethodType,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * For any non-null value, writes paymentMethodType as well, so an object built with the default
   * is serialized with "amazonPay" spelled out.
   */
  override fun toJson(writer: JsonWriter, value: AddAmazonPaymentMethodJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("amazonDetails")
    amazonPaymentMethodDescriptionJsonAdapter.toJson(writer, value.amazonDetails)
    writer.name("paymentMethodType")
    stringAdapter.toJson(writer, value.paymentMethodType)
    writer.endObject()
  }
}
