/*
 * Holds one subscription's backend fields as mostly raw strings and derives typed views from them
 * on each access: `status`, `state` and `claimCheckType` are parsed into enums, and activation
 * type and status follow from those. `activationType` starts from the parsed status and is then
 * replaced by the claim check type when that type is known. `writeToParcel` writes every field in
 * a fixed order, putting a 0/1 presence flag before each nullable nested object, so `CREATOR` must
 * read them back in that same order. The secondary constructor leaves `orderDetails` null and runs
 * `imei` through `ensureValidImei`, which the primary constructor does not.
 */
package com.albebex.wireless.model.subscription

import E6.ActivationStatus
import E6.ActivationType
import E6.SubscriptionClaimCheckType
import E6.SubscriptionCreator
import E6.SubscriptionState
import E6.SubscriptionStatus
import E6.ensureValidImei
import H3.DateParser
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Equality, `copy` and `componentN` cover all 28 primary-constructor fields. Derived properties
 * are recomputed on each read because they are getters rather than stored values.
 */
data class Subscription(
    val subscriptionId: String,
    val lineNumber: Int,
    val status: String,
    val orderId: String,
    val error: SubscriptionError?,
    val boltOnName: String?,
    val device: Device,
    val zipCode: String?,
    val name: String,
    val iccId: String?,
    val iccIdProofOfValidation: String?,
    val imei: String?,
    val imeiProofOfValidation: String?,
    val claimCheckType: String?,
    val msisdn: String?,
    val planPrice: String?,
    val pendingDisconnect: Boolean,
    val disconnectDate: String?,
    val isESim: Boolean,
    val pendingDevice: PendingDevice?,
    val planActivationDate: String?,
    val simNetwork: String?,
    val state: String,
    val planBusinessId: String?,
    val pendingActivationPlanName: String?,
    val pendingActivationEffectiveDate: String?,
    val isPreOrder: Boolean,
    val isBackOrder: Boolean,
    val orderDetails: OrderDetails?,
) : Parcelable {

    /**
     * The receiver is a non-null literal, so a null `orderDetails` or a null channel yields false;
     * "amazon" and "Amazon" both yield true.
     */
    val isAmazonSim: Boolean
        get() = "AMAZON".equals(orderDetails?.channel, ignoreCase = true)

    val isPendingOrder: Boolean get() = isPreOrder || isBackOrder

    val isStateActive: Boolean get() = subscriptionState == SubscriptionState.ACTIVE

    val isStateSuspended: Boolean get() = subscriptionState == SubscriptionState.SUSPENDED

    /**
     * A plan name of "X" with a null effective date counts as a downgrade, because
     * "immediate".equals(null) is false. An effective date of "IMMEDIATE" in any case never
     * counts.
     */
    val pendingPlanDowngrade: Boolean
        get() = pendingActivationPlanName?.isNotEmpty() == true &&
            !"immediate".equals(pendingActivationEffectiveDate, ignoreCase = true)

    val activationDate: Date? get() = DateParser.parse(planActivationDate)

    val isDishMnoSubscriber: Boolean get() = "DISH".equals(simNetwork, ignoreCase = true)

    /**
     * A suspended subscription never requires activation, even when its status maps to
     * NOT_STARTED.
     */
    val requiresActivation: Boolean
        get() = !isStateSuspended && activationStatus == ActivationStatus.NOT_STARTED

    /**
     * True unless the order's estimated ship date lies in the future.
     * Orders without an estimated ship date count as delivered.
     */
    val shouldBeAlreadyDelivered: Boolean
        get() {
            val estimatedShipDate = DateParser.parse(orderDetails?.estimatedShipDate)
            // The comparison uses the current clock on every read, so a ship date one hour ahead
            // gives false now and true once that hour has passed.
            return !(estimatedShipDate?.after(Date()) ?: false)
        }

    val isActivated get() = activationStatus == ActivationStatus.COMPLETED

    /**
     * The [ActivationType] of a [Subscription] follows from its
     * [SubscriptionStatus], refined by the claim check type.
     * Other statuses have no [ActivationType].
     */
    val activationType: ActivationType?
        get() {
            var type: ActivationType? = null
            when (subscriptionStatus) {
                // Take status PENDING with claim check NEW_NUMBER_ACTIVATION: the base type
                // PORT_IN is replaced by NEW_NUMBER. With claim check UNKNOWN, PORT_IN is kept.
                SubscriptionStatus.SUCCEEDED,
                SubscriptionStatus.PENDING,
                SubscriptionStatus.RESOLUTION_REQUIRED -> {
                    type = ActivationType.PORT_IN
                    type = deriveFromClaimCheckType(type)
                }
                SubscriptionStatus.ACTIVATED,
                SubscriptionStatus.ACTIVE,
                SubscriptionStatus.INITIATED -> {
                    type = ActivationType.NEW_NUMBER
                    type = deriveFromClaimCheckType(type)
                }
                else -> Unit
            }
            return type
        }

    /**
     * The [ActivationStatus] of a [Subscription] is derived directly
     * from its [SubscriptionStatus].
     */
    val activationStatus: ActivationStatus get() = subscriptionStatus.toActivationStatus()

    /**
     * A known claim check type overrides the given [ActivationType];
     * an unknown one keeps it.
     */
    private fun deriveFromClaimCheckType(activationType: ActivationType?) =
        when (subscriptionClaimCheckType) {
            SubscriptionClaimCheckType.PORT_IN_ACTIVATION,
            SubscriptionClaimCheckType.PORT_IN_UPDATE -> ActivationType.PORT_IN
            SubscriptionClaimCheckType.NEW_NUMBER_ACTIVATION -> ActivationType.NEW_NUMBER
            SubscriptionClaimCheckType.UNKNOWN -> activationType
        }

    /**
     * Parsed afresh on each read. Only `deriveFromClaimCheckType` uses it, so the raw string
     * decides the outcome only through this parse.
     */
    private val subscriptionClaimCheckType: SubscriptionClaimCheckType
        get() = SubscriptionClaimCheckType.parse(claimCheckType)

    private val subscriptionState: SubscriptionState
        get() = SubscriptionState.parse(state)

    /**
     * Public, unlike the parsed state and claim check type. Both `activationType` and
     * `activationStatus` depend on it.
     */
    val subscriptionStatus: SubscriptionStatus
        get() = SubscriptionStatus.parse(status)

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The sequence of writes below is the parcel layout. Inserting, dropping or reordering a write
     * shifts every later field for the reader.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(subscriptionId)
        out.writeInt(lineNumber)
        out.writeString(status)
        out.writeString(orderId)

        // The flag 1 tells the reader a nested error follows, and 0 tells it to skip. Without the
        // flag, a null could not be told apart from the next field.
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }

        out.writeString(boltOnName)
        // `device` is non-null, so it is written with no presence flag, and the reader must always
        // expect it here.
        device.writeToParcel(out, flags)
        out.writeString(zipCode)
        out.writeString(name)
        out.writeString(iccId)
        out.writeString(iccIdProofOfValidation)
        out.writeString(imei)
        out.writeString(imeiProofOfValidation)
        out.writeString(claimCheckType)
        out.writeString(msisdn)
        out.writeString(planPrice)
        // Booleans are stored as ints, 1 for true and 0 for false.
        out.writeInt(if (pendingDisconnect) 1 else 0)
        out.writeString(disconnectDate)
        out.writeInt(if (isESim) 1 else 0)

        if (pendingDevice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            pendingDevice.writeToParcel(out, flags)
        }

        out.writeString(planActivationDate)
        out.writeString(simNetwork)
        out.writeString(state)
        out.writeString(planBusinessId)
        out.writeString(pendingActivationPlanName)
        out.writeString(pendingActivationEffectiveDate)
        out.writeInt(if (isPreOrder) 1 else 0)
        out.writeInt(if (isBackOrder) 1 else 0)

        // `orderDetails` is the last item written. A reader that stops before this flag would lose
        // the order channel and ship date.
        if (orderDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            orderDetails.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subscription> = SubscriptionCreator()
    }

    /**
     * Builds a subscription with no order details, so `isAmazonSim` is always false for such an
     * instance. A non-null `imei` passes through `ensureValidImei` before it is stored, while a
     * null `imei` stays null.
     */
    constructor(
        subscriptionId: String,
        lineNumber: Int,
        status: String,
        orderId: String,
        error: SubscriptionError?,
        boltOnName: String?,
        device: Device,
        zipCode: String?,
        name: String,
        iccId: String?,
        iccIdProofOfValidation: String?,
        imei: String?,
        imeiProofOfValidation: String?,
        claimCheckType: String?,
        msisdn: String?,
        planPrice: String?,
        pendingDisconnect: Boolean,
        disconnectDate: String?,
        isESim: Boolean,
        pendingDevice: PendingDevice?,
        planActivationDate: String?,
        simNetwork: String?,
        state: String,
        planBusinessId: String?,
        pendingActivationPlanName: String?,
        pendingActivationEffectiveDate: String?,
        isPreOrder: Boolean,
        isBackOrder: Boolean,
    ) : this(
        subscriptionId = subscriptionId,
        lineNumber = lineNumber,
        status = status,
        orderId = orderId,
        error = error,
        boltOnName = boltOnName,
        device = device,
        zipCode = zipCode,
        name = name,
        iccId = iccId,
        iccIdProofOfValidation = iccIdProofOfValidation,
        imei = imei?.ensureValidImei(),
        imeiProofOfValidation = imeiProofOfValidation,
        claimCheckType = claimCheckType,
        msisdn = msisdn,
        planPrice = planPrice,
        pendingDisconnect = pendingDisconnect,
        disconnectDate = disconnectDate,
        isESim = isESim,
        pendingDevice = pendingDevice,
        planActivationDate = planActivationDate,
        simNetwork = simNetwork,
        state = state,
        planBusinessId = planBusinessId,
        pendingActivationPlanName = pendingActivationPlanName,
        pendingActivationEffectiveDate = pendingActivationEffectiveDate,
        isPreOrder = isPreOrder,
        isBackOrder = isBackOrder,
        orderDetails = null,
    )
}
