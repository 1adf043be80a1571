/*
 * Turns a stored subscription into a Parcelable line model for the screens. from copies most
 * fields one to one and renames several: msisdn to phoneNumber, isStateSuspended to isInactive,
 * requiresActivation to isPendingActivation, shouldBeAlreadyDelivered to isDelivered, and name to
 * planName. It turns the stored device into an optional Device.
 */
package com.albebex.wireless.boostone.domain.model.subscription

import E6.ActivationStatus
import E6.ActivationType
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.albebex.wireless.model.subscription.Subscription as StoredSubscription

/** One line of the account as the screens show it. */
@Parcelize
data class Subscription(
    val id: String,
    val lineNumber: Int,
    val phoneNumber: String?,
    val isEsim: Boolean,
    val device: Device?,
    val activationStatus: ActivationStatus,
    val activationType: ActivationType? = null,
    val isInactive: Boolean = false,
    val isPendingActivation: Boolean = false,
    val isAmazonSim: Boolean = false,
    val isDelivered: Boolean = true,
    val expirationDate: String? = null,
    val productCode: String? = null,
    /** Whether the line's holder opted out of its trade-in offer. */
    val isOptedOut: Boolean = false,
    val planName: String? = null,
) : Parcelable {

    /** The name of the line's phone. */
    val deviceName: String? get() = device?.marketingName

    /** The phone of the line. */
    @Parcelize
    data class Device(val isByod: Boolean, val manufacturer: String?, val marketingName: String?) : Parcelable

    companion object {
        /**
         * The device is dropped only when it is empty and not BYOD. An empty BYOD device is kept,
         * so isByod=true still reaches the screens, possibly with null names. from never sets
         * expirationDate, productCode or isOptedOut, so they keep their defaults: null, null and
         * false.
         */
        fun from(stored: StoredSubscription) = Subscription(
            id = stored.subscriptionId,
            lineNumber = stored.lineNumber,
            phoneNumber = stored.msisdn,
            isEsim = stored.isESim,
            device = stored.device.takeUnless { it.isEmpty && !it.isBYOD }
                ?.let { Device(it.isBYOD, it.manufacturer, it.marketingName) },
            activationStatus = stored.activationStatus,
            activationType = stored.activationType,
            isInactive = stored.isStateSuspended,
            isPendingActivation = stored.requiresActivation,
            isAmazonSim = stored.isAmazonSim,
            isDelivered = stored.shouldBeAlreadyDelivered,
            planName = stored.name,
        )
    }
}
