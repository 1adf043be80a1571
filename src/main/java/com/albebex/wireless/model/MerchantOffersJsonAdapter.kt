/*
 * Converts MerchantOffers to and from JSON objects through Moshi. Keys are matched against a fixed
 * name table, each value is parsed by a per-type delegate adapter, and a bit mask records which of
 * the five fields appeared. When all five appear, the primary constructor is called directly.
 * Otherwise the Kotlin default-argument constructor is found once by reflection, cached, and given
 * the mask so that absent fields take their declared defaults.
 */
package com.albebex.wireless.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MerchantOffersJsonAdapter(moshi: Moshi) : JsonAdapter<MerchantOffers>() {
  /**
   * selectName returns a position in this list, so the cases 0 to 4 in fromJson depend on this
   * order.
   */
  private val options: Options = Options.of("totalLocationCount", "totalOfferCount",
      "countOfOffersLabel", "merchantResults", "subCategories")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalLocationCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "countOfOffersLabel")

  private val listOfMerchantResultAdapter: JsonAdapter<List<MerchantResult>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MerchantResult::class.java),
      emptySet(), "merchantResults")

  private val listOfCategoryItemAdapter: JsonAdapter<List<CategoryItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryItem::class.java),
      emptySet(), "subCategories")

  /**
   * Filled on the first read that lacks a field; Volatile makes the stored reference visible to
   * other threads, and a simultaneous first lookup only repeats the reflection.
   */
  @Volatile
  private var constructorRef: Constructor<MerchantOffers>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("MerchantOffers").append(')') }

  public override fun fromJson(reader: JsonReader): MerchantOffers {
    // These are only placeholders: a value that stays unset is ignored by the default-argument
    // constructor, because its mask bit stays set.
    var totalLocationCount: Int? = 0
    reader.beginObject()
    var totalOfferCount: Int? = 0
    var countOfOffersLabel: String? = null
    var merchantResults: List<MerchantResult>? = null
    var subCategories: List<CategoryItem>? = null
    // All 32 bits start set, and reading a field clears its own bit, from bit 0 for
    // totalLocationCount to bit 4 for subCategories.
    var mask = -1
    while (reader.hasNext()) {
      // A repeated key is parsed again and overwrites the earlier value, and its bit is already
      // clear.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes nested arrays and objects whole, so unknown fields of any shape are
          // ignored.
          reader.skipValue()
        }
        0 -> {
          // totalLocationCount
          totalLocationCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalLocationCount", "totalLocationCount", reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          // totalOfferCount
          totalOfferCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalOfferCount", "totalOfferCount", reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          // countOfOffersLabel
          countOfOffersLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countOfOffersLabel", "countOfOffersLabel", reader)
          mask = mask and 0x00000004.inv()
        }
        3 -> {
          // merchantResults
          merchantResults = listOfMerchantResultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantResults", "merchantResults", reader)
          mask = mask and 0x00000008.inv()
        }
        4 -> {
          // subCategories
          subCategories = listOfCategoryItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subCategories", "subCategories", reader)
          mask = mask and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // All five fields were read, so no defaults are needed.
    if (mask == 0xffffffe0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return MerchantOffers(
        totalLocationCount = totalLocationCount as Int,
        totalOfferCount = totalOfferCount as Int,
        countOfOffersLabel = countOfOffersLabel as String,
        merchantResults = merchantResults as List<MerchantResult>,
        subCategories = subCategories as List<CategoryItem>
      )
    } else {
      // For example, if only totalOfferCount and merchantResults appear, the mask is -1 & ~2 & ~8
      // = 0xfffffff5. Bits 0, 2 and 4 stay set, so totalLocationCount, countOfOffersLabel and
      // subCategories get 0, "" and an empty list.
      val localConstructor: Constructor<MerchantOffers> = this.constructorRef ?:
          MerchantOffers::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask fills the extra Int parameter, and null is passed for the marker parameter.
      return localConstructor.newInstance(
          totalLocationCount,
          totalOfferCount,
          countOfOffersLabel,
          merchantResults,
          subCategories,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: MerchantOffers?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All five keys are written on every call, including values equal to their defaults, in the
    // order of the name table.
    writer.beginObject()
    writer.name("totalLocationCount")
    intAdapter.toJson(writer, value.totalLocationCount)
    writer.name("totalOfferCount")
    intAdapter.toJson(writer, value.totalOfferCount)
    writer.name("countOfOffersLabel")
    stringAdapter.toJson(writer, value.countOfOffersLabel)
    writer.name("merchantResults")
    listOfMerchantResultAdapter.toJson(writer, value.merchantResults)
    writer.name("subCategories")
    listOfCategoryItemAdapter.toJson(writer, value.subCategories)
    writer.endObject()
  }
}
