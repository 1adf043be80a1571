/*
 * Converts CatalogCategory to and from a JSON object with five keys, using delegate adapters
 * obtained once from the supplied Moshi. fromJson collects values into local nullable variables
 * while walking keys in any order, then builds the category only after the object closes. Children
 * go through a list adapter for the same type, so nested categories are read and written
 * recursively through Moshi.
 */
package com.albebex.wireless.boostone.model.accessories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CatalogCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<CatalogCategory>() {
   /**
    * selectName returns the index in this list, so the order must match the when branches in
    * fromJson: 0 is id through 4 for children.
    */
   private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "name",
      "imageUrl",
      "active",
      "children"
   )

   private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "id"
   )

   private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.javaPrimitiveType,
      emptySet(),
      "active"
   )

   /**
    * Built for List<CatalogCategory>, so each child element is handed back to Moshi's adapter for
    * CatalogCategory.
    */
   private val listOfCatalogCategoryAdapter: JsonAdapter<List<CatalogCategory>> =
      moshi.adapter(
         Types.newParameterizedType(
            List::class.java,
            CatalogCategory::class.java
         ),
         emptySet(),
         "children"
      )

   override fun fromJson(reader: JsonReader): CatalogCategory {
      var id: String? = null
      var name: String? = null
      var imageUrl: String? = null
      var active: Boolean? = null
      var children: List<CatalogCategory>? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               // An explicit JSON null is rejected here, before the object ends; a key that is
               // absent is caught later by missingProperty.
               id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            }

            1 -> {
               name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            }

            2 -> {
               imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)
            }

            3 -> {
               active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
            }

            4 -> {
               children = listOfCatalogCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children", "children", reader)
            }

            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               // Skipping both the name and its value leaves the reader at the next key, so fields
               // not listed in options are ignored.
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Every property is required, including children:
      // {"id":"a","name":"b","imageUrl":"c","active":true} with no children array throws rather
      // than falling back to the empty-list constructor.
      return CatalogCategory(
         id = id ?: throw Util.missingProperty("id", "id", reader),
         name = name ?: throw Util.missingProperty("name", "name", reader),
         imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
         active = active ?: throw Util.missingProperty("active", "active", reader),
         children = children ?: throw Util.missingProperty("children", "children", reader)
      )
   }

   override fun toJson(writer: JsonWriter, value: CatalogCategory?) {
      if (value == null) {
         // Null is rejected rather than written as JSON null; nullSafe wraps this adapter to allow
         // it.
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      stringAdapter.toJson(writer, value.id)
      writer.name("name")
      stringAdapter.toJson(writer, value.name)
      writer.name("imageUrl")
      stringAdapter.toJson(writer, value.imageUrl)
      writer.name("active")
      booleanAdapter.toJson(writer, value.active)
      writer.name("children")
      listOfCatalogCategoryAdapter.toJson(writer, value.children)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(CatalogCategory)"
}
