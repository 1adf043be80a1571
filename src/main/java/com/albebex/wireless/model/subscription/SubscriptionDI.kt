package com.albebex.wireless.model.subscription

import Rc.L_2
import re.y_2
import yc.JsonClass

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
    val isTerminated: Boolean
        get() {
            return y_2.f(state, "terminated") ||
                    y_2.f(state, "cancelled")
        }

    fun toSubscription(lineNumber: Int): Subscription =
        Subscription(
            subscriptionId = subscriptionId,
            lineNumber = lineNumber,
            status = status,
            orderId = orderId,
            errors = errors?.let { L_2.H(it) },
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
            planDisconnectDate = disconnectDate,
            isEsim = isESim,
            devicesPendingActivation = devicesPendingActivation?.let { L_2.H(it) },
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
