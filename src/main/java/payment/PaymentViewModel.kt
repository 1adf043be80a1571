package payment

import androidx.lifecycle.ViewModel
import com.albebex.wireless.boostone.domain.model.payment.PaymentResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Payments toward the bill; the screens of the bill follow their [paymentEvents]. Shared by the activity's screens. */
class PaymentViewModel : ViewModel() {
    private val events = MutableSharedFlow<PaymentEvent>(replay = 1, extraBufferCapacity = 4)

    val paymentEvents: Flow<PaymentEvent> = events

    /** Where a payment stands. */
    sealed class PaymentEvent {
        object Processing : PaymentEvent()

        /** Charged; [cardBrand] and [billPeriod] as the confirmation shows them. */
        class Paid(val response: PaymentResponse, val email: String?, val cardBrand: String?, val billPeriod: String?) : PaymentEvent()

        /** Refused: the card was declined, the card is expired, or the processor failed. */
        class Failed(val reason: Reason, val message: String?) : PaymentEvent()
    }

    enum class Reason { DECLINED, CARD_EXPIRED, PROCESSING_FAILED }
}
