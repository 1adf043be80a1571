/*
 * Sends a PIN change through PinApi and reports each outcome in result.
 */
package ra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.network.NetworkResult
import kotlinx.coroutines.launch
import o9.PinApi
import o9.PinChangeRequest

/** Sends the legacy change-PIN form; [result] is the server's answer (a failure when refused or unreachable). */
class ChangePinViewModel(private val api: PinApi) : ViewModel() {

    val result = MutableLiveData<NetworkResult<Unit>>()

    fun save(request: PinChangeRequest) {
        viewModelScope.launch {
            // The request carries the new PIN, its confirmation and the reminder, with no current
            // PIN.
            val change = mapOf("newPin" to request.newPin, "confirmPin" to request.confirmPin, "pinReminder" to request.pinReminder)
            val response = runCatching { api.changePin(change) }.getOrNull()
            // Success needs only a 2xx status, and the body is ignored. A thrown call gives a null
            // message, and a refusal gives the HTTP status message.
            result.value = if (response?.isSuccessful == true) NetworkResult.Success(Unit) else NetworkResult.Failure(response?.message())
        }
    }
}
