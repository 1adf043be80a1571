/*
 * Reads and changes autopay through the payment-methods API, publishing each outcome as a
 * NetworkResult in LiveData. fetchAutopayStatus derives the status from the whole list of saved
 * methods. saveAutopay sets the flag on one method and reports the server's copy of that method.
 */
package ra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ba.AutopayPaymentMethod
import ba.AutopayRequest
import ba.AutopayStatus
import com.albebex.wireless.network.NetworkResult
import kotlinx.coroutines.launch
import paymentmethods.PaymentMethodsApi

/** The legacy autopay screen's state on the server: autopay is on when a saved method is the one it charges. */
class AutopayViewModel(private val api: PaymentMethodsApi) : ViewModel() {

    val autopayStatus = MutableLiveData<NetworkResult<AutopayStatus>>()

    val autopayUpdate = MutableLiveData<NetworkResult<AutopayStatus>>()

    /**
     * Autopay is on when any saved method has autoPayEnabled, and the first such method is the one
     * shown. With none, every method field is an empty string. Example: brand "visa" with last
     * four 1234 shows "V" and "1234".
     */
    fun fetchAutopayStatus() {
        viewModelScope.launch {
            val response = runCatching { api.paymentMethods() }.getOrNull()
            val methods = response?.body()?.takeIf { response.isSuccessful }?.savedPaymentMethods
            autopayStatus.value = if (methods == null) NetworkResult.Failure(response?.message()) else {
                val charged = methods.firstOrNull { it.autoPayEnabled }
                NetworkResult.Success(
                    AutopayStatus(
                        charged != null,
                        AutopayPaymentMethod(charged?.brand.orEmpty().take(1).uppercase(), charged?.lastFourDigits.orEmpty(), charged?.id.orEmpty()),
                    ),
                )
            }
        }
    }

    fun saveAutopay(request: AutopayRequest) {
        viewModelScope.launch {
            // Only the autoPayEnabled flag is sent. The status reported is the flag the server
            // returns, not the one requested.
            val response = runCatching { api.update(request.paymentMethodId, mapOf("autoPayEnabled" to request.autopayEnabled)) }.getOrNull()
            val method = response?.body()?.takeIf { response.isSuccessful }
            autopayUpdate.value = if (method == null) NetworkResult.Failure(response?.message()) else NetworkResult.Success(
                AutopayStatus(method.autoPayEnabled, AutopayPaymentMethod(method.brand.orEmpty().take(1).uppercase(), method.lastFourDigits.orEmpty(), method.id)),
            )
        }
    }
}
