package ra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ba.PaymentMethodUpdate
import card.CardType
import com.albebex.wireless.model.AddCardDO
import com.albebex.wireless.model.AddPaymentMethodDO
import com.albebex.wireless.model.PaymentMethod
import com.albebex.wireless.myaccountfoundation.model.EligiblePaymentMethods
import com.albebex.wireless.myaccountfoundation.model.PaymentMethodsDO
import com.albebex.wireless.myaccountfoundation.model.SavedPaymentMethod
import com.albebex.wireless.myaccountfoundation.model.ValidFor
import com.albebex.wireless.network.NetworkResult
import kotlinx.coroutines.launch
import payment.CardDetails
import payment.TokenResponse
import paymentmethods.PaymentMethodsApi

/** The legacy screens' saved payment methods: [paymentMethodsResult] is the server's list in the legacy model;
 *  deleting one and making one the default answer in [deletePaymentMethodResult] and [defaultPaymentMethodResult];
 *  the add-card form reads the saved cards again in [cardsResult] and saves a card with [addCard] ([tokenResult]). */
class PaymentMethodsViewModel(private val api: PaymentMethodsApi) : ViewModel() {

    val paymentMethodsResult = MutableLiveData<NetworkResult<PaymentMethodsDO>>()

    val deletePaymentMethodResult = MutableLiveData<NetworkResult<PaymentMethodUpdate>>()

    val defaultPaymentMethodResult = MutableLiveData<NetworkResult<PaymentMethodUpdate>>()

    val cardsResult = MutableLiveData<NetworkResult<PaymentMethodsDO>>()

    val tokenResult = MutableLiveData<NetworkResult<TokenResponse>>()

    fun fetchPaymentMethods() = load(paymentMethodsResult)

    /** Reads the saved cards, which the add-card form checks for the card it is saving. */
    fun savePaymentMethod() = load(cardsResult)

    /** Saves [card], tokenized as [token], on the server; [isDefault] makes it the method autopay charges. */
    fun addCard(card: CardDetails, token: String, isDefault: Boolean) {
        viewModelScope.launch {
            val request = AddPaymentMethodDO(
                "CARD", AddCardDO(CardType.entries.first { it.code == card.type }.brand, "${card.expMonth}/${card.expYear.takeLast(2)}",
                    card.number.takeLast(4), token, "FLEX", "CYBERSOURCE"), "", isDefault,
            )
            val response = runCatching { api.add(request) }.getOrNull()
            val saved = response?.body()?.takeIf { response.isSuccessful }
            tokenResult.value = if (saved == null) NetworkResult.Failure(response?.message()) else NetworkResult.Success(TokenResponse(saved.id))
        }
    }

    private fun load(result: MutableLiveData<NetworkResult<PaymentMethodsDO>>) {
        viewModelScope.launch {
            val response = runCatching { api.paymentMethods() }.getOrNull()
            val body = response?.body()?.takeIf { response.isSuccessful }
            result.value = if (body == null) NetworkResult.Failure(response?.message()) else NetworkResult.Success(
                PaymentMethodsDO(body.eligibleMethods.map { EligiblePaymentMethods(it.paymentMethodName) },
                    body.savedPaymentMethods.map(::savedPaymentMethod), body.tenant, body.id),
            )
        }
    }

    fun deletePaymentMethod(paymentId: String) {
        viewModelScope.launch {
            val response = runCatching { api.delete(paymentId) }.getOrNull()
            deletePaymentMethodResult.value = if (response == null) NetworkResult.Failure(null)
            else NetworkResult.Success(PaymentMethodUpdate(response.isSuccessful, response.message()))
        }
    }

    /** Makes [method] the default that autopay charges. */
    fun updateDefaultPaymentMethod(method: SavedPaymentMethod) {
        viewModelScope.launch {
            val response = runCatching { api.update(method.id, mapOf("autoPayEnabled" to true)) }.getOrNull()
            defaultPaymentMethodResult.value = if (response == null) NetworkResult.Failure(null)
            else NetworkResult.Success(PaymentMethodUpdate(response.isSuccessful, response.message()))
        }
    }

    companion object {
        /** A saved method as the legacy screens read it: a card's token type is "PAY", its expiry month/four-digit year,
         *  and the method autopay charges is the default. */
        fun savedPaymentMethod(method: PaymentMethod): SavedPaymentMethod {
            val expiry = method.expirationDate.orEmpty().let { if (Regex("\\d\\d/\\d\\d").matches(it)) it.replaceAfter('/', "20" + it.takeLast(2)) else it }
            return SavedPaymentMethod(
                method.brand.orEmpty(), expiry, method.lastFourDigits.orEmpty(), method.token,
                if (method.tokenType == "CARD") "PAY" else method.tokenType, method.autoPayEnabled || method.isDefault, method.id,
                ValidFor(method.validFor.endDateTime, method.validFor.startDateTime.orEmpty()), method.isExpired, method.payerEmail.orEmpty(),
            )
        }
    }
}
