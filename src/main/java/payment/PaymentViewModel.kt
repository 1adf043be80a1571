/*
 * Charges a saved payment method and reports progress as PaymentEvent values on a shared flow. pay
 * emits Processing at once, then calls the payment API in viewModelScope. A successful body
 * becomes a Paid event through toResponse; an error body or a network IOException becomes a Failed
 * event with a Reason. The flow keeps no replay, so a collector that starts after an event was
 * emitted never receives it.
 */
package payment

import account.AccountRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.dataremote.model.AmountJson
import com.albebex.wireless.boostone.domain.model.payment.PaymentResponse
import com.albebex.wireless.model.PaymentMethod
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.io.IOException

/** Payments toward the bill; the screens of the bill follow their [paymentEvents]. Shared by the activity's screens. */
class PaymentViewModel(private val api: PaymentApi, private val repository: AccountRepository, moshi: Moshi) : ViewModel() {
    /**
     * No replay, with four buffered slots so that tryEmit of Processing doesn't suspend; with no
     * subscriber, an emitted event is dropped.
     */
    private val events = MutableSharedFlow<PaymentEvent>(extraBufferCapacity = 4)
    /**
     * Parses error bodies as generic JSON maps; one adapter serves every failed payment.
     */
    private val errorAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )

    val paymentEvents: Flow<PaymentEvent> = events

    /** Charges [amount] to the saved [method] for the bill of [billPeriod]. */
    fun pay(amount: Double, method: PaymentMethod, billPeriod: String?) {
        events.tryEmit(PaymentEvent.Processing)
        viewModelScope.launch {
            val event = try {
                // The request sends the method's id and the amount exactly as given, with no
                // rounding.
                val response = api.pay(mapOf("paymentMethodId" to method.id, "amount" to amount))
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    PaymentEvent.Paid(toResponse(body), repository.account()?.emailAddress, method.brand, billPeriod)
                } else {
                    // An error body that is missing or can't be parsed leaves error null, which
                    // gives PROCESSING_FAILED with no message.
                    val error = response.errorBody()?.string()?.let { runCatching { errorAdapter.fromJson(it) }.getOrNull() }
                    // e.g. {"error":"card_expired"} gives CARD_EXPIRED; any other code, or none,
                    // gives PROCESSING_FAILED.
                    val reason = when (error?.get("error")) {
                        "card_declined" -> Reason.DECLINED
                        "card_expired" -> Reason.CARD_EXPIRED
                        else -> Reason.PROCESSING_FAILED
                    }
                    PaymentEvent.Failed(reason, error?.get("error_description") as? String)
                }
            } catch (e: IOException) {
                // Only I/O failures become a Failed event here, carrying the exception's message.
                PaymentEvent.Failed(Reason.PROCESSING_FAILED, e.message)
            }
            events.emit(event)
        }
    }

    private fun toResponse(body: Map<String, Any?>): PaymentResponse {
        // Reads the nested maps loosely, so a missing or mistyped value becomes null instead of
        // throwing; e.g. amount {"value": 25} becomes AmountJson(25.0).
        val details = body["paymentDetails"] as? Map<*, *>
        val method = details?.get("paymentMethod") as? Map<*, *>
        return PaymentResponse(
            details?.let {
                PaymentResponse.PaymentDetails(
                    it["paymentId"] as? String,
                    it["authCode"] as? String,
                    ((it["amount"] as? Map<*, *>)?.get("value") as? Number)?.let { value -> AmountJson(value.toDouble()) },
                    method?.let { m -> PaymentResponse.Method(m["type"] as? String, m["lastFour"] as? String) },
                )
            },
        )
    }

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
