/*
 * Converts ProductOrderItem to and from a JSON object using Moshi. The constructor builds a key
 * table and three delegate adapters once, and every call reuses them. fromJson matches each key to
 * its table index, decodes the value into a local, and builds the item after the object closes.
 * toJson writes all eleven keys in a fixed order.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductOrderItemJsonAdapter(moshi: Moshi) : JsonAdapter<ProductOrderItem>() {

    /**
     * Positions here are the indices matched in fromJson: "id" is 0 and "actionEffectiveDate" is
     * 10. Reordering or inserting a name must be mirrored in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "source",
        "parentId",
        "groupId",
        "orderItemId",
        "productType",
        "itemCharacteristics",
        "itemDetails",
        "action",
        "type",
        "actionEffectiveDate",
    )

    /**
     * One String adapter serves all nine string fields, not only id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * The parameterized List type makes Moshi decode each element as ItemCharacteristic instead of
     * a plain map.
     */
    private val nullableListOfItemCharacteristicAdapter: JsonAdapter<List<ItemCharacteristic>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ItemCharacteristic::class.java),
            emptySet(),
            "itemCharacteristics",
        )

    private val nullableListOfItemDetailsAdapter: JsonAdapter<List<ItemDetails>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ItemDetails::class.java),
        emptySet(),
        "itemDetails",
    )

    /**
     * Every local starts as null, so a key absent from the JSON yields a null field, and a key
     * repeated in the object keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ProductOrderItem {
        reader.beginObject()
        var id: String? = null
        var source: String? = null
        var parentId: String? = null
        var groupId: String? = null
        var orderItemId: String? = null
        var productType: String? = null
        var itemCharacteristics: List<ItemCharacteristic>? = null
        var itemDetails: List<ItemDetails>? = null
        var action: String? = null
        var type: String? = null
        var actionEffectiveDate: String? = null

        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 when the key is not in the table.
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> source = nullableStringAdapter.fromJson(reader)
                2 -> parentId = nullableStringAdapter.fromJson(reader)
                3 -> groupId = nullableStringAdapter.fromJson(reader)
                4 -> orderItemId = nullableStringAdapter.fromJson(reader)
                5 -> productType = nullableStringAdapter.fromJson(reader)
                6 -> itemCharacteristics = nullableListOfItemCharacteristicAdapter.fromJson(reader)
                7 -> itemDetails = nullableListOfItemDetailsAdapter.fromJson(reader)
                8 -> action = nullableStringAdapter.fromJson(reader)
                9 -> type = nullableStringAdapter.fromJson(reader)
                10 -> actionEffectiveDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key and its whole value, nested object or array included, are
                    // skipped, so extra fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Runs only after the loop has consumed every name, so the reader ends just past the
        // closing brace.
        reader.endObject()
        return ProductOrderItem(
            id = id,
            source = source,
            parentId = parentId,
            groupId = groupId,
            orderItemId = orderItemId,
            productType = productType,
            itemCharacteristics = itemCharacteristics,
            itemDetails = itemDetails,
            action = action,
            type = type,
            actionEffectiveDate = actionEffectiveDate
        )
    }

    /**
     * Only the item itself must be non-null. Its null fields are handed to the delegate adapters
     * like any other value.
     */
    override fun toJson(writer: JsonWriter, value_: ProductOrderItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("source")
        nullableStringAdapter.toJson(writer, value_.source)

        writer.name("parentId")
        nullableStringAdapter.toJson(writer, value_.parentId)

        writer.name("groupId")
        nullableStringAdapter.toJson(writer, value_.groupId)

        writer.name("orderItemId")
        nullableStringAdapter.toJson(writer, value_.orderItemId)

        writer.name("productType")
        nullableStringAdapter.toJson(writer, value_.productType)

        writer.name("itemCharacteristics")
        nullableListOfItemCharacteristicAdapter.toJson(writer, value_.itemCharacteristics)

        writer.name("itemDetails")
        nullableListOfItemDetailsAdapter.toJson(writer, value_.itemDetails)

        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.name("actionEffectiveDate")
        nullableStringAdapter.toJson(writer, value_.actionEffectiveDate)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model, and 38 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ProductOrderItem")
        append(')')
    }

}
