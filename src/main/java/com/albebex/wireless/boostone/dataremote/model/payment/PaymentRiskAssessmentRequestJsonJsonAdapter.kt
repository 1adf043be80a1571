/*
 * Moshi adapter for PaymentRiskAssessmentRequestJson that uses one String adapter for every string
 * key and the Moshi-supplied BillingAddressJson adapter for the nested object. fromJson gathers
 * each key into a nullable local and tracks in a bitmask whether the defaulted type was supplied.
 * If it was, the public constructor runs directly; otherwise the Kotlin synthetic defaults
 * constructor is called by reflection so that type gets its default. That constructor is looked up
 * once and cached in a field shared by all calls. toJson always writes all four keys.
 */
package com.albebex.wireless.boostone.dataremote.model.payment

import com.albebex.wireless.boostone.dataremote.model.payment.PaymentRiskAssessmentRequestJson.BillingAddressJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class PaymentRiskAssessmentRequestJsonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentRiskAssessmentRequestJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "referenceId", "billingAddress",
      "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val billingAddressJsonAdapter: JsonAdapter<BillingAddressJson> =
      moshi.adapter(BillingAddressJson::class.java, emptySet(), "billingAddress")

  @Volatile
  private var constructorRef: Constructor<PaymentRiskAssessmentRequestJson>? = null

  @Suppress("UNNECESSARY_SAFE_CALL", "USELESS_ELVIS")
  override fun fromJson(reader: JsonReader): PaymentRiskAssessmentRequestJson {
    var token: String? = null
    var referenceId: String? = null
    var billingAddress: BillingAddressJson? = null
    var type: String? = null
    // A set bit marks a defaulted parameter not yet seen; only bit 3 (type, the fourth parameter)
    // is used, so -1 means type absent and -9 means it was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull("token", "token",
            reader)
        1 -> referenceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("referenceId",
            "referenceId", reader)
        2 -> billingAddress = billingAddressJsonAdapter.fromJson(reader) ?:
            throw unexpectedNull("billingAddress", "billingAddress", reader)
        3 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
          // Clear bit 3: type was supplied, so its default is not used.
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: after reading type, mask0 is -1 and not 8 = -9, so every value is known; type
    // cannot be null here because it was set where the bit was cleared.
    if (mask0 == -9) {
      return PaymentRiskAssessmentRequestJson(
          token = token ?: throw missingProperty("token", "token", reader),
          referenceId = referenceId ?: throw missingProperty("referenceId", "referenceId", reader),
          billingAddress = billingAddress ?: throw missingProperty("billingAddress",
              "billingAddress", reader),
          type = type as String
          )
    }
    @Suppress("DEPRECATION") val localConstructorRef = constructorRef
    // Looks up the synthetic constructor that takes the four values, the int mask and a marker
    // parameter.
    val constructorRef = localConstructorRef ?: PaymentRiskAssessmentRequestJson::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, BillingAddressJson::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // When type was absent it is passed as null; the constructor sees bit 3 still set in mask0 and
    // substitutes "token", while missing required keys still throw first.
    return constructorRef.newInstance(
        token ?: throw missingProperty("token", "token", reader),
        referenceId ?: throw missingProperty("referenceId", "referenceId", reader),
        billingAddress ?: throw missingProperty("billingAddress", "billingAddress", reader),
        type,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Keys are written in a fixed order, and type is always written, even when it holds its default.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentRiskAssessmentRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("referenceId")
    stringAdapter.toJson(writer, value_.referenceId)
    writer.name("billingAddress")
    billingAddressJsonAdapter.toJson(writer, value_.billingAddress)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PaymentRiskAssessmentRequestJson").append(')')
    }
}
