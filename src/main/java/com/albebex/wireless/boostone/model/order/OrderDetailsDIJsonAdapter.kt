/*
 * Reads and writes OrderDetailsDI as a JSON object of twelve keys, of which only id and status are
 * required. At construction it asks the Moshi instance for one adapter per distinct property type,
 * including list adapters built from parameterized element types. fromJson sends each key's value
 * to one of these adapters, chosen by the key's index in options. Required properties are enforced
 * at two points: an explicit JSON null fails at once inside the loop, and a key that never appears
 * fails after the object is closed. toJson writes all twelve keys in the order of options.
 */
package com.albebex.wireless.boostone.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class OrderDetailsDIJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDetailsDI>() {
    /**
     * Each name's index is its branch number in fromJson, so inserting or reordering a name
     * requires renumbering the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "status",
            "statusDetail",
            "channel",
            "shippingNotifications",
            "externalId",
            "requestedStartDate",
            "orderTotalPrice",
            "payment",
            "shippingAccount",
            "billingAccount",
            "productOrderItem",
        )

    /**
     * Used only for id and status; its results are still null-checked because it can return null
     * for a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Shared by statusDetail, channel, externalId and requestedStartDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "statusDetail",
        )

    /**
     * The parameterized type carries the element class, so Moshi resolves a list adapter that
     * hands each element to the ShippingNotification adapter.
     */
    private val nullableListOfShippingNotificationAdapter: JsonAdapter<List<ShippingNotification>?> =
        moshi.adapter<List<ShippingNotification>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                ShippingNotification::class.java,
            ),
            emptySet(),
            "shippingNotifications",
        )

    private val nullableListOfOrderTotalPriceItemAdapter: JsonAdapter<List<OrderTotalPriceItem>?> =
        moshi.adapter<List<OrderTotalPriceItem>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                OrderTotalPriceItem::class.java,
            ),
            emptySet(),
            "orderTotalPrice",
        )

    private val nullableListOfPaymentAdapter: JsonAdapter<List<Payment>?> =
        moshi.adapter<List<Payment>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                Payment::class.java,
            ),
            emptySet(),
            "payment",
        )

    private val nullableShippingAccountAdapter: JsonAdapter<ShippingAccount?> =
        moshi.adapter<ShippingAccount?>(
            ShippingAccount::class.java,
            emptySet(),
            "shippingAccount",
        )

    private val nullableBillingAccountAdapter: JsonAdapter<BillingAccount?> =
        moshi.adapter<BillingAccount?>(
            BillingAccount::class.java,
            emptySet(),
            "billingAccount",
        )

    private val nullableListOfProductOrderItemAdapter: JsonAdapter<List<ProductOrderItem>?> =
        moshi.adapter<List<ProductOrderItem>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                ProductOrderItem::class.java,
            ),
            emptySet(),
            "productOrderItem",
        )

    /**
     * Each local starts as null, so after the loop a null means the key was absent or, for
     * optional keys, explicitly null; a key that appears more than once keeps its last value.
     */
    override fun fromJson(reader: JsonReader): OrderDetailsDI {
        var id: String? = null
        var status: String? = null
        var statusDetail: String? = null
        var channel: String? = null
        var shippingNotifications: List<ShippingNotification>? = null
        var externalId: String? = null
        var requestedStartDate: String? = null
        var orderTotalPrice: List<OrderTotalPriceItem>? = null
        var payment: List<Payment>? = null
        var shippingAccount: ShippingAccount? = null
        var billingAccount: BillingAccount? = null
        var productOrderItem: List<ProductOrderItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // For example, {"id": null} stops here with an error naming id, before any
                    // later keys are read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                2 -> statusDetail = nullableStringAdapter.fromJson(reader)
                3 -> channel = nullableStringAdapter.fromJson(reader)
                4 -> shippingNotifications = nullableListOfShippingNotificationAdapter.fromJson(reader)
                5 -> externalId = nullableStringAdapter.fromJson(reader)
                6 -> requestedStartDate = nullableStringAdapter.fromJson(reader)
                7 -> orderTotalPrice = nullableListOfOrderTotalPriceItemAdapter.fromJson(reader)
                8 -> payment = nullableListOfPaymentAdapter.fromJson(reader)
                9 -> shippingAccount = nullableShippingAccountAdapter.fromJson(reader)
                10 -> billingAccount = nullableBillingAccountAdapter.fromJson(reader)
                11 -> productOrderItem = nullableListOfProductOrderItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects and arrays included, so
                    // the next hasNext call sees the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks must follow the loop because an absent key never reaches its branch;
        // {"status": "OPEN"} gets through the loop and fails here for the missing id.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }

        return OrderDetailsDI(
            id = id,
            status = status,
            statusDetail = statusDetail,
            channel = channel,
            shippingNotifications = shippingNotifications,
            externalId = externalId,
            requestedStartDate = requestedStartDate,
            orderTotalPrice = orderTotalPrice,
            payment = payment,
            shippingAccount = shippingAccount,
            billingAccount = billingAccount,
            productOrderItem = productOrderItem,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderDetailsDI?,
    ) {
        // This adapter cannot write a null order; the nullSafe() wrapper must deal with null
        // before it reaches this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // id and status go through the non-null adapter and the other ten through nullable ones;
        // whether a null value is written or dropped depends on the writer's serializeNulls
        // setting.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.name("statusDetail")
        nullableStringAdapter.toJson(writer, value_.statusDetail)

        writer.name("channel")
        nullableStringAdapter.toJson(writer, value_.channel)

        writer.name("shippingNotifications")
        nullableListOfShippingNotificationAdapter.toJson(writer, value_.shippingNotifications)

        writer.name("externalId")
        nullableStringAdapter.toJson(writer, value_.externalId)

        writer.name("requestedStartDate")
        nullableStringAdapter.toJson(writer, value_.requestedStartDate)

        writer.name("orderTotalPrice")
        nullableListOfOrderTotalPriceItemAdapter.toJson(writer, value_.orderTotalPrice)

        writer.name("payment")
        nullableListOfPaymentAdapter.toJson(writer, value_.payment)

        writer.name("shippingAccount")
        nullableShippingAccountAdapter.toJson(writer, value_.shippingAccount)

        writer.name("billingAccount")
        nullableBillingAccountAdapter.toJson(writer, value_.billingAccount)

        writer.name("productOrderItem")
        nullableListOfProductOrderItemAdapter.toJson(writer, value_.productOrderItem)

        writer.endObject()
    }

    /**
     * Capacity 36 matches the built string: 21 characters of prefix, 14 of class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(36) { append("GeneratedJsonAdapter(").append("OrderDetailsDI").append(')') }
}
