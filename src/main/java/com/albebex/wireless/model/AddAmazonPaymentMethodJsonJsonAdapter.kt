package com.albebex.wireless.model

import Ac.f_2
import java.lang.reflect.Constructor
import yc.C_2
import yc.P_2
import yc.q_2
import yc.t_2
import yc.v_2

class AddAmazonPaymentMethodJsonJsonAdapter(
    moshi: P_2
) : q_2<AddAmazonPaymentMethodJson>() {
  private val options: t_2 = t_2.a("name", "description",
      "amazonDetails", "paymentMethodType")

  private val stringAdapter: q_2<String> = moshi.c(String::class.java, Rc.P_2.a, "name")

  private val amazonPaymentMethodDescriptionJsonAdapter: q_2<AmazonPaymentMethodDescriptionJson> =
      moshi.c(AmazonPaymentMethodDescriptionJson::class.java, Rc.P_2.a, "amazonDetails")

  @Volatile
  private var constructorRef: Constructor<AddAmazonPaymentMethodJson>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AddAmazonPaymentMethodJson").append(')') }

  override fun fromJson(reader: v_2): AddAmazonPaymentMethodJson {
    var name: String? = null
    var description: String? = null
    var amazonDetails: AmazonPaymentMethodDescriptionJson? = null
    var paymentMethodType: String? = null
    // Each cleared bit marks a parameter with a default value that was read from the JSON
    var mask0 = -1

    reader.e()
    while (reader.w()) {
      when (reader.X0(options)) {
        -1 -> {
          reader.Z0()
          reader.a1()
        }
        0 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw f_2.l("name", "name", reader)
          }
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw f_2.l("description", "description", reader)
          }
        }
        2 -> {
          amazonDetails = amazonPaymentMethodDescriptionJsonAdapter.fromJson(
              reader)
          if (amazonDetails == null) {
            throw f_2.l("amazonDetails", "amazonDetails", reader)
          }
        }
        3 -> {
          paymentMethodType = stringAdapter.fromJson(reader)
          if (paymentMethodType == null) {
            throw f_2.l("paymentMethodType", "paymentMethodType", reader)
          }
            mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
      }
    }
    reader.u()
    if (mask0 == 0xFFFFFFF7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return AddAmazonPaymentMethodJson(
          name = name ?: throw f_2.g("name", "name", reader),
          description = description ?: throw f_2.g("description", "description", reader),
          amazonDetails = amazonDetails ?: throw f_2.g("amazonDetails", "amazonDetails", reader),
          paymentMethodType = paymentMethodType as String
      )
    } else {
      // Reflection must be used
      val localConstructor: Constructor<AddAmazonPaymentMethodJson> = this.constructorRef ?: AddAmazonPaymentMethodJson::class.java.getDeclaredConstructor(
          String::class.java, String::class.java,
          AmazonPaymentMethodDescriptionJson::class.java, String::class.java, Integer.TYPE,
          f_2.c
      ).also { this.constructorRef = it }
      return localConstructor.newInstance(
          name ?: throw f_2.g("name", "name", reader),
          description ?: throw f_2.g("description", "description", reader),
          amazonDetails ?: throw f_2.g("amazonDetails", "amazonDetails", reader),
          paymentMethodType,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: C_2, value: AddAmazonPaymentMethodJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.y("name")
    stringAdapter.toJson(writer, value.name)
    writer.y("description")
    stringAdapter.toJson(writer, value.description)
    writer.y("amazonDetails")
    amazonPaymentMethodDescriptionJsonAdapter.toJson(writer, value.amazonDetails)
    writer.y("paymentMethodType")
    stringAdapter.toJson(writer, value.paymentMethodType)
    writer.v()
  }
}
