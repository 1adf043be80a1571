/*
 * Converts PaymentHistoryList to and from a JSON object with a single paymentHistory array,
 * handing the array to a List<PaymentHistory> adapter. fromJson skips unknown keys and fails when
 * the array is missing or null. toJson rejects a null value and writes only that one key.
 */
package com.albebex.wireless.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentHistoryListJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentHistoryList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("paymentHistory")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can supply an adapter that decodes
   * each array element as a PaymentHistory.
   */
  private val listOfPaymentHistoryAdapter: JsonAdapter<List<PaymentHistory>> =
          moshi.adapter<List<PaymentHistory>>(Types.newParameterizedType(List::class.java,
          PaymentHistory::class.java), emptySet(), "paymentHistory")

  override fun toString(): String = "GeneratedJsonAdapter(PaymentHistoryList)"

  override fun fromJson(reader: JsonReader): PaymentHistoryList {
    var paymentHistory: List<PaymentHistory>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentHistory = listOfPaymentHistoryAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("paymentHistory", "paymentHistory", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {"other":1} ends the loop with paymentHistory still null, so it throws
    // here.
    return PaymentHistoryList(
        paymentHistory = paymentHistory ?: throw Util.missingProperty("paymentHistory",
        "paymentHistory", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentHistoryList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentHistory")
    listOfPaymentHistoryAdapter.toJson(writer, value_.paymentHistory)
    writer.endObject()
  }
}
