/*
 * Reads and writes PortInInfo as a JSON object of six keys. Names are matched by index through one
 * Options table, values are collected into nullable locals, and the object is built after
 * endObject. Only msisdn is required; the other five may be absent or JSON null. The
 * accountAddress value is delegated to an AccountAddress adapter from Moshi, which decides how
 * that nested object is read and written.
 */
package com.albebex.wireless.boostone.model.activation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PortInInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PortInInfo>() {
    /**
     * Position gives the index, from carrier at 0 through accountAddress at 5, and these indexes
     * are matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("carrier", "accountNumber",
        "portPin", "msisdn", "accountName", "accountAddress")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "carrier")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "msisdn")

    private val nullableAccountAddressAdapter: JsonAdapter<AccountAddress?> =
        moshi.adapter(AccountAddress::class.java, emptySet(), "accountAddress")

    /**
     * A capacity of 32 equals the 21 + 10 + 1 characters of the resulting label.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PortInInfo").append(')') }

    override fun fromJson(reader: JsonReader): PortInInfo {
        var carrier: String? = null
        var accountNumber: String? = null
        var portPin: String? = null
        var msisdn: String? = null
        var accountName: String? = null
        var accountAddress: AccountAddress? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched names return -1 and are skipped along with their values, so extra keys in
            // the input do not break parsing.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    carrier = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    accountNumber = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    portPin = nullableStringAdapter.fromJson(reader)
                }
                // msisdn is the only field here that rejects an explicit JSON null.
                3 -> msisdn = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("msisdn", "msisdn", reader)
                4 -> {
                    accountName = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    accountAddress = nullableAccountAddressAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A body without msisdn throws from missingProperty even when every other key is present,
        // for example {"carrier":"X"}.
        return PortInInfo(
            carrier = carrier,
            accountNumber = accountNumber,
            portPin = portPin,
            msisdn = msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
            accountName = accountName,
            accountAddress = accountAddress
        )
    }

    override fun toJson(writer: JsonWriter, value_: PortInInfo?) {
        // Writing a null PortInInfo throws, so a nullable portIn value must go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("carrier")
        nullableStringAdapter.toJson(writer, value_.carrier)

        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value_.accountNumber)

        writer.name("portPin")
        nullableStringAdapter.toJson(writer, value_.portPin)

        writer.name("msisdn")
        stringAdapter.toJson(writer, value_.msisdn)

        writer.name("accountName")
        nullableStringAdapter.toJson(writer, value_.accountName)

        writer.name("accountAddress")
        nullableAccountAddressAdapter.toJson(writer, value_.accountAddress)

        writer.endObject()
    }
}
