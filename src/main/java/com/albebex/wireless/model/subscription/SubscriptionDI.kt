/*
 * Holds one subscription record as decoded from JSON and turns it into a Subscription for a given
 * line number. Required fields are non-null constructor parameters and optional ones are nullable.
 * The two list fields are narrowed to their first element during conversion.
 */
package com.albebex.wireless.model.subscription

import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi reads and writes this class through SubscriptionDIJsonAdapter in
 * this package instead of by reflection.
 */
@JsonClass(generateAdapter = true)
class SubscriptionDI(
    val subscriptionId: String,
    val status: String,
    val state: String,
    val orderId: String,
    val errors: List<SubscriptionError>?,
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
    val devicesPendingActivation: List<PendingDevice>?,
    val planActivationDate: String?,
    val simNetwork: String?,
    val planBusinessId: String?,
    val pendingActivationPlanName: String?,
    val pendingActivationEffectiveDate: String?,
    val isPreOrder: Boolean = false,
    val isBackOrder: Boolean = false
) {
    /**
     * The match is exact and case-sensitive, so a state of "Terminated" or "canceled" yields
     * false.
     */
    val isTerminated: Boolean
        get() {
            return state == "terminated" ||
                    state == "cancelled"
        }

    /**
     * Copies every field across and adds lineNumber. errors and devicesPendingActivation collapse
     * to their first element: a null or empty list gives null, and [A, B] gives A and drops B.
     */
    fun toSubscription(lineNumber: Int): Subscription =
        Subscription(
            subscriptionId = subscriptionId,
            lineNumber = lineNumber,
            status = status,
            orderId = orderId,
            error = errors?.let { it.firstOrNull() },
            boltOnName = boltOnName,
            device = device,
            zipCode = zipCode,
            name = name,
            iccId = iccId,
            iccIdProofOfValidation = iccIdProofOfValidation,
            imei = imei,
            imeiProofOfValidation = imeiProofOfValidation,
            claimCheckType = claimCheckType,
            msisdn = msisdn,
            planPrice = planPrice,
            pendingDisconnect = pendingDisconnect,
            disconnectDate = disconnectDate,
            isESim = isESim,
            pendingDevice = devicesPendingActivation?.let { it.firstOrNull() },
            planActivationDate = planActivationDate,
            simNetwork = simNetwork,
            state = state,
            planBusinessId = planBusinessId,
            pendingActivationPlanName = pendingActivationPlanName,
            pendingActivationEffectiveDate = pendingActivationEffectiveDate,
            isPreOrder = isPreOrder,
            isBackOrder = isBackOrder
        )
}
