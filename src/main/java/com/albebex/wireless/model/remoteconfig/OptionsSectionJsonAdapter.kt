/*
 * Converts an OptionsSection to and from a JSON object with the keys appLinksList and title,
 * handing each value to an adapter taken from the given Moshi instance. fromJson accepts the keys
 * in any order, skips unknown keys and throws on an explicit null. When a key is missing, it
 * builds the object through Kotlin's default-argument constructor, which it finds by reflection
 * once and then caches. toJson always writes both keys.
 */
package com.albebex.wireless.model.remoteconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class OptionsSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionsSection>() {
  /**
   * selectName returns 0 for appLinksList, 1 for title and -1 for any other key, which is how the
   * when branches in fromJson are chosen.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appLinksList", "title")

  private val listOfAppLinksAdapter: JsonAdapter<List<AppLinks>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AppLinks::class.java), emptySet(),
      "appLinksList")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The constructor is looked up on first need. If two threads race, both look it up and either
   * stored result works.
   */
  @Volatile
  private var constructorRef: Constructor<OptionsSection>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("OptionsSection").append(')') }

  override fun fromJson(reader: JsonReader): OptionsSection {
    var _reader: JsonReader = reader
    var appLinksList: List<AppLinks>? = null
    var title: String? = null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value, so the last occurrence wins.
          appLinksList = listOfAppLinksAdapter.fromJson(_reader) ?: throw
              Util.unexpectedNull("appLinksList", "appLinksList", _reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("title", "title",
              _reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Clearing bits 0 and 1 of -1 gives -4, meaning both keys were read. If only title is present,
    // mask0 is -3 and control falls through to the constructor below.
    if (mask0 == -4) {
      return OptionsSection(
          appLinksList = appLinksList as List<AppLinks>,
          title = title as String
      )
    }
    // Missing fields fall back to the defaults through the synthetic constructor
    val localConstructor: Constructor<OptionsSection> = this.constructorRef
        ?: OptionsSection::class.java.getDeclaredConstructor(List::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Set bits in mask0 tell the constructor which parameters take their defaults, and the null
    // fills the marker slot.
    return localConstructor.newInstance(appLinksList, title, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: OptionsSection?) {
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("appLinksList")
      listOfAppLinksAdapter.toJson(writer, value.appLinksList)
      writer.name("title")
      stringAdapter.toJson(writer, value.title)
      writer.endObject()
  }
}
