package flowops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import payment.PaymentViewModel.PaymentEvent

/** The outcomes of payments (paid or failed) among [source]'s events. */
class PaymentEventFlow(source: Flow<PaymentEvent>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Flow<PaymentEvent> by source.filter({ it !is PaymentEvent.Processing })
