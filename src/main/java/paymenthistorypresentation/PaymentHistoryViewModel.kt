package paymenthistorypresentation

import androidx.lifecycle.ViewModel
import com.albebex.wireless.boostone.domain.model.payment.PaymentHistory
import core.apiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import payment.PaymentHistoryApi
import policy.RetryPolicy
import result.Success
import usecase.PaymentHistoryCallbacks

/** The payment history screen's data: the server's history, kept for when the server can't be reached. */
class PaymentHistoryViewModel(api: PaymentHistoryApi) : ViewModel() {
    val useCases = UseCases(Repository(api), Cache())

    /** The history on the server, and saving it. */
    class Repository(private val api: PaymentHistoryApi) {
        var saved: List<PaymentHistory>? = null

        suspend fun getPaymentHistory(): List<PaymentHistory>? =
            (apiCall { api.paymentHistory() } as? Success)?.data?.map { PaymentHistory.from(it) }

        suspend fun savePaymentHistory(history: List<PaymentHistory>) {
            saved = history
        }
    }

    /** The history last saved on this device. */
    inner class Cache {
        suspend fun getPaymentHistory(): List<PaymentHistory>? = useCases.repository.saved
    }

    class UseCases(val repository: Repository, val orderHistory: Cache) {
        /** [UiEvent]s of the history: loading, then the server's history (saved), else the saved one, else an error. */
        fun createUiEventFlow(
            initial: List<PaymentHistory>,
            retryPolicy: RetryPolicy,
            fetch: suspend () -> List<PaymentHistory>?,
            cached: suspend () -> List<PaymentHistory>?,
            save: suspend (List<PaymentHistory>) -> Unit,
            @Suppress("UNUSED_PARAMETER") callbacks: PaymentHistoryCallbacks,
            scope: CoroutineScope,
        ): Flow<UiEvent> = flow {
            emit(UiEvent.Loading(initial))
            var history: List<PaymentHistory>? = null
            for (attempt in 1..retryPolicy.attempts) {
                history = fetch() ?: continue
                break
            }
            if (history != null) save(history)
            emit(history?.let { UiEvent.Loaded(it) } ?: cached()?.let { UiEvent.Loaded(it) } ?: UiEvent.Failed)
        }.stateIn(scope, SharingStarted.Lazily, UiEvent.Loading(initial))
    }

    sealed class UiEvent {
        class Loading(val history: List<PaymentHistory>) : UiEvent()
        class Loaded(val history: List<PaymentHistory>) : UiEvent()
        object Failed : UiEvent()
    }
}
