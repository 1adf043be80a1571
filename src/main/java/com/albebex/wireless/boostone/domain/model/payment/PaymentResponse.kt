package com.albebex.wireless.boostone.domain.model.payment

import android.os.Parcelable
import com.albebex.wireless.boostone.dataremote.model.AmountJson
import kotlinx.parcelize.Parcelize

/** The server's answer to a payment that went through. */
@Parcelize
data class PaymentResponse(val paymentDetails: PaymentDetails?) : Parcelable {

    /** What was charged: [amount] on [paymentMethod], with the processor's [authCode]. */
    @Parcelize
    data class PaymentDetails(
        val paymentId: String?,
        val authCode: String?,
        val amount: AmountJson?,
        val paymentMethod: Method?,
    ) : Parcelable

    /** The charged method: [type] "PAY" (a card) or "PYPL" (PayPal), and the card's last four digits. */
    @Parcelize
    data class Method(val type: String?, val lastFour: String?) : Parcelable
}
