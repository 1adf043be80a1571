/*
 * Maps an object holding a customers array to CustomersListJson and back, delegating each element
 * to the adapter Moshi resolves for CustomerJson. The customers key is required and must not be
 * null.
 */
package com.albebex.wireless.boostone.dataremote.model.customer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class CustomersListJsonJsonAdapter(moshi: Moshi) : JsonAdapter<CustomersListJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("customers")
    /**
     * The parameterized List type lets Moshi find an adapter for the CustomerJson elements, not
     * just a raw list.
     */
    private val customersListAdapter: JsonAdapter<List<CustomerJson>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            CustomerJson::class.java
        ),
        emptySet(),
        "customers"
    )
    override fun fromJson(reader: JsonReader): CustomersListJson {
        var customersList: List<CustomerJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    customersList = customersListAdapter.fromJson(reader)
                    // An explicit null fails here, while an empty array passes and yields an empty
                    // list.
                    if (customersList == null)
                        throw Util.unexpectedNull("customers", "customers", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without the key, such as {}, reaches this point with customersList still null
        // and fails as a missing property.
        return CustomersListJson(
            customers = customersList ?: throw Util.missingProperty(
                "customers", "customers", reader
            )
        )
    }
    override fun toJson(writer: JsonWriter, value: CustomersListJson?) {
        if (value == null) {
            // A null top-level value is refused, and callers must wrap the adapter with nullSafe()
            // to write one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customers")
        // The list adapter writes each customer with the CustomerJson adapter, in list order.
        customersListAdapter.toJson(
            writer, value.customers
        )
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(CustomersListJson)"
}
