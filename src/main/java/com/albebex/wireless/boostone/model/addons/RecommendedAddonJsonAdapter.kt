/*
 * Maps a JSON object to RecommendedAddon and back using Moshi. fromJson matches each key by its
 * index in the options table and reads it with the adapter for its type. It keeps each value in a
 * local, then checks that all required fields were seen once the object closes. One bit in mask0
 * records whether subscriptionId arrived. If it did, the plain constructor runs; if not, a
 * reflected default-argument constructor, cached in constructorRef, lets the class fill in its
 * default. toJson writes all ten fields in a fixed order.
 */
package com.albebex.wireless.boostone.model.addons

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RecommendedAddonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecommendedAddon>() {
  /**
   * selectName returns a key's position in this list, so each numbered when branch in fromJson
   * must keep the same position as its name.
   */
  private val options: Options = Options.of("businessId", "name", "displayName",
      "productType", "shortDescription", "longDescription", "imageUrl", "price",
      "daysRemainingToPurchase", "subscriptionId")

  /**
   * This one String adapter serves every non-null text field. The name argument only labels the
   * lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "businessId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  /**
   * The adapter is requested for the primitive int type, so price can never be read or written as
   * null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "price")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "daysRemainingToPurchase")

  /**
   * Holds the default-argument constructor once it has been looked up. Concurrent first calls may
   * each look it up, and the last write stores an equal value.
   */
  @Volatile
  private var constructorRef: Constructor<RecommendedAddon>? = null

  /**
   * The capacity 38 is exactly the length of the resulting text.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RecommendedAddon").append(')')
    }

  override fun fromJson(reader: JsonReader): RecommendedAddon {
    // All 32 bits start set. Bit 9, the position of subscriptionId among the constructor
    // parameters, is cleared once that key is read. A bit still set tells the default-argument
    // constructor to use that parameter's default.
    var mask0 = -1
    var businessId: String? = null
    var name: String? = null
    var displayName: String? = null
    var productType: String? = null
    var shortDescription: String? = null
    var longDescription: String? = null
    var imageUrl: String? = null
    var price: Int? = null
    var daysRemainingToPurchase: Int? = null
    var subscriptionId: String? = null
    reader.beginObject()
    // A duplicate key overwrites the earlier value, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key, selectName leaves the name unread, so both the name and its value
          // are skipped to keep the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails here with its JSON path, instead of
          // being reported later as missing.
          businessId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessId",
              "businessId", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          displayName = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("displayName", "displayName", reader)
        }
        3 -> {
          productType = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("productType", "productType", reader)
        }
        4 -> {
          shortDescription = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shortDescription", "shortDescription", reader)
        }
        5 -> {
          longDescription = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("longDescription", "longDescription", reader)
        }
        6 -> {
          // imageUrl accepts null or absence and then stays null; daysRemainingToPurchase does the
          // same.
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
              reader)
        }
        8 -> {
          daysRemainingToPurchase = nullableIntAdapter.fromJson(reader)
        }
        9 -> {
          subscriptionId = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
          // subscriptionId has a default value; mark it as present
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        else -> null
      }
    }
    reader.endObject()
    // This holds only when subscriptionId was read, since no other branch touches mask0. For
    // example, -1 and 0xfffffdff gives back exactly this value.
    if (mask0 == 0xfffffdff.toInt()) {
      // Every value is known here, so the regular constructor runs. The cast on subscriptionId
      // holds because its branch throws on null.
      return RecommendedAddon(
        businessId = businessId ?: throw Util.missingProperty("businessId", "businessId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "displayName",
            reader),
        productType = productType ?: throw Util.missingProperty("productType", "productType",
            reader),
        shortDescription = shortDescription ?: throw Util.missingProperty("shortDescription",
            "shortDescription", reader),
        longDescription = longDescription ?: throw Util.missingProperty("longDescription",
            "longDescription", reader),
        imageUrl = imageUrl,
        price = price ?: throw Util.missingProperty("price", "price", reader),
        daysRemainingToPurchase = daysRemainingToPurchase,
        subscriptionId = subscriptionId as String
      )
    } else {
      // subscriptionId was absent, so the constructor with a trailing int mask and marker is
      // looked up by its exact parameter list. These types must match the class's parameters in
      // order, or the lookup fails.
      val localConstructor: Constructor<RecommendedAddon> = constructorRef ?:
          RecommendedAddon::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
          }
      // subscriptionId goes in as null, and the still-set bit 9 in mask0 makes the constructor
      // substitute its default. Missing required fields still throw first.
      return localConstructor.newInstance(
        businessId ?: throw Util.missingProperty("businessId", "businessId", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        displayName ?: throw Util.missingProperty("displayName", "displayName", reader),
        productType ?: throw Util.missingProperty("productType", "productType", reader),
        shortDescription ?: throw Util.missingProperty("shortDescription", "shortDescription",
            reader),
        longDescription ?: throw Util.missingProperty("longDescription", "longDescription",
            reader),
        imageUrl,
        price ?: throw Util.missingProperty("price", "price", reader),
        daysRemainingToPurchase,
        subscriptionId,
                mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RecommendedAddon?) {
    // Null is refused rather than written; callers that need null output wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("businessId")
    stringAdapter.toJson(writer, value_.businessId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("displayName")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("productType")
    stringAdapter.toJson(writer, value_.productType)
    writer.name("shortDescription")
    stringAdapter.toJson(writer, value_.shortDescription)
    writer.name("longDescription")
    stringAdapter.toJson(writer, value_.longDescription)
    writer.name("imageUrl")
    // A null imageUrl or daysRemainingToPurchase is written as a JSON null. The writer may drop
    // it, depending on its serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("daysRemainingToPurchase")
    nullableIntAdapter.toJson(writer, value_.daysRemainingToPurchase)
    writer.name("subscriptionId")
    stringAdapter.toJson(writer, value_.subscriptionId)
    writer.endObject()
  }
}
