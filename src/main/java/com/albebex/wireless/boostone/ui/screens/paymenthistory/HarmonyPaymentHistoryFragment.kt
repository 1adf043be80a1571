/*
 * Payment history rows get the payment-details navigation callback only for prepaid subscribers;
 * every other subscriber type gets null.
 */
package com.albebex.wireless.boostone.ui.screens.paymenthistory

import com.albebex.wireless.boostone.domain.model.payment.PaymentHistory
import subscriber.SubscriberType

class HarmonyPaymentHistoryFragment : PaymentHistoryFragment() {

    override fun createPaymentDetailsCallback(): ((PaymentHistory) -> Unit)? =
        if (SubscriberType.isPrePaid()) {
            ::navigateToPaymentDetails
        } else {
            null
        }
}
