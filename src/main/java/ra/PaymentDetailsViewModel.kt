/*
 * Fetches one history entry when the LiveData first gets an active observer, and maps it with the
 * history screen's converter.
 */
package ra

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import ba.PaymentHistoryItem
import com.albebex.wireless.network.NetworkResult
import payment.PaymentHistoryApi

/** One payment of the legacy history, read from the `paymenthistoryurl` its screen was started with. */
class PaymentDetailsViewModel(private val api: PaymentHistoryApi, state: SavedStateHandle) : ViewModel() {

    val paymentDetails: LiveData<NetworkResult<PaymentHistoryItem?>> = liveData {
        // A missing url skips the call. Like a thrown call, it yields a failure with a null
        // message.
        val url = state.get<String>("paymenthistoryurl")
        val response = url?.let { runCatching { api.details(it) }.getOrNull() }
        val body = response?.body()?.takeIf { response.isSuccessful }
        emit(if (body == null) NetworkResult.Failure(response?.message()) else NetworkResult.Success(PaymentHistoryViewModel.paymentHistoryItem(body)))
    }
}
