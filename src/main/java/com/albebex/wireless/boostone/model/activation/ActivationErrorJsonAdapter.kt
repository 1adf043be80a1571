/*
 * Reads and writes ActivationError JSON, passing message and correlationId through as the
 * BaseError constructor arguments. fromJson records in a bit mask which parameters with Kotlin
 * defaults, errorCode and validationErrorCodes, were seen. It calls the primary constructor only
 * when both were present; otherwise it looks up Kotlin's synthetic defaults constructor once and
 * lets it fill in the missing ones.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class ActivationErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ActivationError>() {
   private val options: JsonReader.Options = JsonReader.Options.of(
      "error",
      "message",
      "correlationId",
      "errorCode",
      "validationErrorCodes"
   )

   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "error"
   )

   private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(),
      "validationErrorCodes"
   )

   @Volatile
   private var constructorRef: Constructor<ActivationError>? = null

   override fun fromJson(reader: JsonReader): ActivationError {
      var error: String? = null
      var message: String? = null
      var correlationId: String? = null
      var errorCode: String? = null
      var validationErrorCodes: List<String>? = null
      // All bits start set, meaning use the default for every parameter; a bit is cleared when its
      // key is read, bit 3 for errorCode and bit 4 for validationErrorCodes, matching their
      // constructor positions.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            0 -> {
               error = nullableStringAdapter.fromJson(reader)
            }

            1 -> {
               message = nullableStringAdapter.fromJson(reader)
            }

            2 -> {
               correlationId = nullableStringAdapter.fromJson(reader)
            }

            3 -> {
               errorCode = nullableStringAdapter.fromJson(reader)
               // Cleared even when the JSON value is null, so an explicit null is passed as given
               // rather than replaced by the default.
               mask = mask and 0x08.inv()
            }

            4 -> {
               validationErrorCodes = nullableListOfStringAdapter.fromJson(reader)
               mask = mask and 0x10.inv()
            }

            -1 -> {
               // Unknown name, skip it.
               reader.skipName()
               reader.skipValue()
            }
         }
      }
      reader.endObject()
      // Both optional properties were present, so the primary constructor can be used directly.
      if (mask == -25) {
         return ActivationError(error, message, correlationId, errorCode, validationErrorCodes)
      }
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?: ActivationError::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with their defaults,
      // and the trailing null fills its marker parameter.
      return constructorRef.newInstance(
         error,
         message,
         correlationId,
         errorCode,
         validationErrorCodes,
         mask,
      null
      )
   }

   override fun toJson(writer: JsonWriter, value: ActivationError?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("error")
      nullableStringAdapter.toJson(writer, value.error)
      writer.name("message")
      nullableStringAdapter.toJson(writer, value.message)
      writer.name("correlationId")
      nullableStringAdapter.toJson(writer, value.correlationId)
      writer.name("errorCode")
      nullableStringAdapter.toJson(writer, value.errorCode)
      writer.name("validationErrorCodes")
      nullableListOfStringAdapter.toJson(writer, value.validationErrorCodes)
      writer.endObject()
   }

   override fun toString(): String = "GeneratedJsonAdapter(ActivationError)"
}
