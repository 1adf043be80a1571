package cardredemption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch

/** Redeeming a Re-Boost card: the answer of the server ([responseManager]), announced by [toastMessage]. */
class RedeemCardViewModel(private val api: RedeemCardApi, private val moshi: Moshi) : ViewModel() {

    /** The error the server gives for a refused card. */
    class ErrorDetails(val errorCode: Int)

    /** The last redemption's outcome, message, amount and error. */
    class ResponseManager {
        val redeemCardStatus = MutableLiveData<RedeemCardStatus>()
        val message = MutableLiveData<String>()
        val amount = MutableLiveData<Double>()
        val errorMessage = MutableLiveData<String>()
        val errorDetailsMap = MutableLiveData<ErrorDetails?>()
    }

    val responseManager = ResponseManager()

    /** The card number typed so far. */
    val cardLiveData: LiveData<String> = MutableLiveData()

    private val toast = MutableLiveData<String>()
    val toastMessage: LiveData<String> = toast

    /** Whether [number] can be sent: a card number has been typed. */
    fun isValidCard(number: String) = number.isNotBlank()

    fun redeemCard(number: String) {
        viewModelScope.launch {
            val response = runCatching { api.redeem(mapOf("cardNumber" to number.trim())) }.getOrNull()
            val body = response?.body()
            if (body != null) {
                responseManager.amount.value = (body["amount"] as? Number)?.toDouble() ?: 0.0
                responseManager.message.value = body["message"]?.toString()
                responseManager.redeemCardStatus.value = RedeemCardStatus.Success
                toast.value = responseManager.message.value
            } else {
                val error = response?.errorBody()?.string()
                    ?.let { runCatching { moshi.adapter(Map::class.java).fromJson(it) }.getOrNull() }
                responseManager.amount.value = 0.0
                responseManager.errorMessage.value = error?.get("error_description")?.toString()
                responseManager.errorDetailsMap.value = ErrorDetails(response?.code() ?: 0)
                responseManager.redeemCardStatus.value = RedeemCardStatus.Failure
                toast.value = responseManager.errorMessage.value
            }
        }
    }
}
