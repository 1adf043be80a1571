package com.albebex.wireless.boostone.domain.model.paymentmethod

import com.albebex.wireless.model.PaymentMethod as SavedPaymentMethod

/** A saved payment method as the bill screens show it: [paymentMethodType] "PAY" (a card) or "PYPL" (PayPal), the
 *  card's [cardType] (brand), last digits ([mask]) and expiry ("MM/yy"), and whether it is the [default]. */
data class PaymentMethod(
    val id: String,
    val paymentMethodType: String,
    val cardType: String?,
    val mask: String?,
    val expirationDate: String?,
    val default: Boolean,
) {
    companion object {
        fun from(saved: SavedPaymentMethod) = PaymentMethod(
            id = saved.id,
            paymentMethodType = if (saved.tokenType.equals("PAYPAL", ignoreCase = true)) "PYPL" else "PAY",
            cardType = saved.brand,
            mask = saved.lastFourDigits,
            expirationDate = saved.expirationDate,
            default = saved.isDefault,
        )
    }
}
