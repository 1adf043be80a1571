/*
 * Converts SubscriptionDI to and from JSON objects with Moshi's streaming reader and writer. Each
 * property goes through a type-specific adapter that is fetched once from the Moshi instance when
 * this adapter is built. Reading walks the object's keys, matches each one by index against the
 * options table and keeps its value in a local variable. It then builds the SubscriptionDI,
 * throwing when a required value is null or missing. Writing emits all 27 keys in the same order
 * as options, and the index cases in fromJson must stay in step with that table.
 */
package com.albebex.wireless.model.subscription

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * moshi is not stored; only the property initializers below use it to obtain the delegate
 * adapters. It must therefore be able to supply adapters for Device, SubscriptionError and
 * PendingDevice.
 */
class SubscriptionDIJsonAdapter(moshi: Moshi)
    : JsonAdapter<SubscriptionDI>() {
    /**
     * Locals start null so that a missing key can be told apart from a present value. Required
     * properties stay nullable here until the final constructor call checks them.
     */
    override fun fromJson(reader: JsonReader): SubscriptionDI {
        var subscriptionId: String? = null
        var status: String? = null
        var state: String? = null
        var orderId: String? = null
        var errors: List<SubscriptionError>? = null
        var boltOnName: String? = null
        var device: Device? = null
        var zipCode: String? = null
        var name: String? = null
        var iccId: String? = null
        var iccIdProofOfValidation: String? = null
        var imei: String? = null
        var imeiProofOfValidation: String? = null
        var claimCheckType: String? = null
        var msisdn: String? = null
        var planPrice: String? = null
        var pendingDisconnect: Boolean? = null
        var disconnectDate: String? = null
        var isESim: Boolean? = null
        var devicesPendingActivation: List<PendingDevice>? = null
        var planActivationDate: String? = null
        var simNetwork: String? = null
        var planBusinessId: String? = null
        var pendingActivationPlanName: String? = null
        var pendingActivationEffectiveDate: String? = null
        // These two start at false rather than null, so a missing isPreOrder or isBackOrder key
        // yields false instead of an error. An explicit JSON null still throws below.
        var isPreOrder = false
        var isBackOrder = false

        // The reader must be positioned at a JSON object, and each loop pass consumes exactly one
        // name and its value.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching string in options, or -1 for an unknown
            // key. If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    subscriptionId = stringAdapter.fromJson(reader)
                    // An explicit null for a required property fails at once with unexpectedNull.
                    // A key that never appears is caught later by missingProperty.
                    if (subscriptionId == null) throw Util.unexpectedNull("subscriptionId", "subscriptionId", reader)
                }
                1 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) throw Util.unexpectedNull("status", "status", reader)
                }
                2 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) throw Util.unexpectedNull("state", "state", reader)
                }
                3 -> {
                    orderId = stringAdapter.fromJson(reader)
                    if (orderId == null) throw Util.unexpectedNull("orderId", "orderId", reader)
                }
                // Optional properties treat JSON null and absence alike; both leave the local
                // null.
                4 -> errors = nullableListOfSubscriptionErrorAdapter.fromJson(reader)
                5 -> boltOnName = nullableStringAdapter.fromJson(reader)
                6 -> {
                    device = deviceAdapter.fromJson(reader)
                    if (device == null) throw Util.unexpectedNull("device", "device", reader)
                }
                7 -> zipCode = nullableStringAdapter.fromJson(reader)
                8 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }
                9 -> iccId = nullableStringAdapter.fromJson(reader)
                10 -> iccIdProofOfValidation = nullableStringAdapter.fromJson(reader)
                11 -> imei = nullableStringAdapter.fromJson(reader)
                12 -> imeiProofOfValidation = nullableStringAdapter.fromJson(reader)
                13 -> claimCheckType = nullableStringAdapter.fromJson(reader)
                14 -> msisdn = nullableStringAdapter.fromJson(reader)
                15 -> planPrice = nullableStringAdapter.fromJson(reader)
                16 -> {
                    // pendingDisconnect is required: a null read throws here, and a missing key
                    // throws at construction.
                    pendingDisconnect = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pendingDisconnect", "pendingDisconnect", reader)
                }
                17 -> disconnectDate = nullableStringAdapter.fromJson(reader)
                18 -> {
                    isESim = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isESim", "isESim", reader)
                }
                19 -> devicesPendingActivation =
                    nullableListOfPendingDeviceAdapter.fromJson(reader)
                20 -> planActivationDate = nullableStringAdapter.fromJson(reader)
                21 -> simNetwork = nullableStringAdapter.fromJson(reader)
                22 -> planBusinessId = nullableStringAdapter.fromJson(reader)
                23 -> pendingActivationPlanName = nullableStringAdapter.fromJson(reader)
                24 -> pendingActivationEffectiveDate = nullableStringAdapter.fromJson(reader)
                25 -> isPreOrder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPreOrder", "isPreOrder", reader)
                26 -> isBackOrder = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isBackOrder", "isBackOrder", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so that a caller reading an enclosing array or object can
        // continue.
        reader.endObject()

        // Every required property is checked here. For example, a body with no device key gets
        // through the loop but throws missingProperty("device") at this point.
        return SubscriptionDI(
            subscriptionId = subscriptionId ?: throw Util.missingProperty("subscriptionId", "subscriptionId", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            state = state ?: throw Util.missingProperty("state", "state", reader),
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            errors = errors,
            boltOnName = boltOnName,
            device = device ?: throw Util.missingProperty("device", "device", reader),
            zipCode = zipCode,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            iccId = iccId,
            iccIdProofOfValidation = iccIdProofOfValidation,
            imei = imei,
            imeiProofOfValidation = imeiProofOfValidation,
            claimCheckType = claimCheckType,
            msisdn = msisdn,
            planPrice = planPrice,
            pendingDisconnect = pendingDisconnect
                ?: throw Util.missingProperty("pendingDisconnect", "pendingDisconnect", reader),
            disconnectDate = disconnectDate,
            isESim = isESim ?: throw Util.missingProperty("isESim", "isESim", reader),
            devicesPendingActivation = devicesPendingActivation,
            planActivationDate = planActivationDate,
            simNetwork = simNetwork,
            planBusinessId = planBusinessId,
            pendingActivationPlanName = pendingActivationPlanName,
            pendingActivationEffectiveDate = pendingActivationEffectiveDate,
            isPreOrder = isPreOrder,
            isBackOrder = isBackOrder
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; callers that want null output
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SubscriptionDI?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written in options order, optional ones included. Whether a null
        // optional appears as JSON null or is dropped depends on the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("subscriptionId")
        stringAdapter.toJson(writer, value.subscriptionId)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("errors")
        // A null list is handed to the list adapter, and Moshi's collection adapters write it as
        // JSON null.
        nullableListOfSubscriptionErrorAdapter.toJson(writer, value.errors)
        writer.name("boltOnName")
        nullableStringAdapter.toJson(writer, value.boltOnName)
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.name("zipCode")
        nullableStringAdapter.toJson(writer, value.zipCode)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("iccId")
        nullableStringAdapter.toJson(writer, value.iccId)
        writer.name("iccIdProofOfValidation")
        nullableStringAdapter.toJson(writer, value.iccIdProofOfValidation)
        writer.name("imei")
        nullableStringAdapter.toJson(writer, value.imei)
        writer.name("imeiProofOfValidation")
        nullableStringAdapter.toJson(writer, value.imeiProofOfValidation)
        writer.name("claimCheckType")
        nullableStringAdapter.toJson(writer, value.claimCheckType)
        writer.name("msisdn")
        nullableStringAdapter.toJson(writer, value.msisdn)
        writer.name("planPrice")
        nullableStringAdapter.toJson(writer, value.planPrice)
        writer.name("pendingDisconnect")
        booleanAdapter.toJson(writer, value.pendingDisconnect)
        writer.name("disconnectDate")
        nullableStringAdapter.toJson(writer, value.disconnectDate)
        writer.name("isESim")
        booleanAdapter.toJson(writer, value.isESim)
        writer.name("devicesPendingActivation")
        nullableListOfPendingDeviceAdapter.toJson(writer, value.devicesPendingActivation)
        writer.name("planActivationDate")
        nullableStringAdapter.toJson(writer, value.planActivationDate)
        writer.name("simNetwork")
        nullableStringAdapter.toJson(writer, value.simNetwork)
        writer.name("planBusinessId")
        nullableStringAdapter.toJson(writer, value.planBusinessId)
        writer.name("pendingActivationPlanName")
        nullableStringAdapter.toJson(writer, value.pendingActivationPlanName)
        writer.name("pendingActivationEffectiveDate")
        nullableStringAdapter.toJson(writer, value.pendingActivationEffectiveDate)
        writer.name("isPreOrder")
        booleanAdapter.toJson(writer, value.isPreOrder)
        writer.name("isBackOrder")
        booleanAdapter.toJson(writer, value.isBackOrder)
        writer.endObject()
    }

    /**
     * Names this adapter when it is printed, for example in debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionDI)"

    /**
     * JSON property names, matched by index in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subscriptionId",
        "status",
        "state",
        "orderId",
        "errors",
        "boltOnName",
        "device",
        "zipCode",
        "name",
        "iccId",
        "iccIdProofOfValidation",
        "imei",
        "imeiProofOfValidation",
        "claimCheckType",
        "msisdn",
        "planPrice",
        "pendingDisconnect",
        "disconnectDate",
        "isESim",
        "devicesPendingActivation",
        "planActivationDate",
        "simNetwork",
        "planBusinessId",
        "pendingActivationPlanName",
        "pendingActivationEffectiveDate",
        "isPreOrder",
        "isBackOrder"
    )

    /**
     * Type-specific adapters used to read and write each property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subscriptionId")

    /**
     * The trailing string passed to moshi.adapter is a field name Moshi puts in error messages
     * when it cannot create the adapter; it does not affect parsing.
     */
    private val nullableListOfSubscriptionErrorAdapter: JsonAdapter<List<SubscriptionError>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SubscriptionError::class.java),
            emptySet(),
            "errors"
        )

    /**
     * Uses the same String type as stringAdapter but is typed nullable, relying on Moshi's
     * built-in String adapter to accept and write JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "boltOnName")

    /**
     * Device is required, so fromJson treats a null from this adapter as an error.
     */
    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(), "device")

    /**
     * javaPrimitiveType asks Moshi for the primitive boolean adapter, which all four Boolean
     * properties share.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "pendingDisconnect")

    /**
     * Reads devicesPendingActivation as a list; SubscriptionDI.toSubscription later keeps only its
     * first element.
     */
    private val nullableListOfPendingDeviceAdapter: JsonAdapter<List<PendingDevice>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PendingDevice::class.java),
            emptySet(),
            "devicesPendingActivation"
        )
}
