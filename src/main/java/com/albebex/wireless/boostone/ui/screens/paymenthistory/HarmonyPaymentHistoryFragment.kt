package com.albebex.wireless.boostone.ui.screens.paymenthistory

import com.albebex.wireless.model.PaymentHistory
import history.PaymentHistoryFragment
import subscriber.SubscriberType

class HarmonyPaymentHistoryFragment : PaymentHistoryFragment() {

    override fun createPaymentDetailsCallback(): ((PaymentHistory) -> Unit)? =
        if (SubscriberType.isPrePaid()) {
            ::navigateToPaymentDetails
        } else {
            null
        }
}
