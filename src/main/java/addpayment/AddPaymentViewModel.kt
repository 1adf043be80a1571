package addpayment

import address.BillingAddressRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.domain.model.address.Address
import com.albebex.wireless.model.AddCardDO
import com.albebex.wireless.model.AddPaymentMethodDO
import core.BoostApi
import core.apiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import payment.BillingInfo
import payment.CardDetails
import paymentmethods.PaymentMethodsRepository
import result.Success

/** The add-card form: what the user typed, the saved billing address, and adding the tokenized card on the server. */
class AddPaymentViewModel(
    private val repository: PaymentMethodsRepository,
    private val addresses: BillingAddressRepository,
    private val api: BoostApi,
) : ViewModel() {
    var address: Address? = null
    var isAddressValid = false
    var isAddressFormVisible = false
    var cardNumber = ""
    var cvv = ""
    var expMonth = ""
    var expYear = ""
    var firstName: String? = null
    var lastName: String? = null
    var infoText: CharSequence? = null
    var saveCard = true

    private val suggestions = MutableLiveData<List<Address>>(emptyList())

    /** The saved billing address while the typed one is the start of it. */
    val addressSuggestions: LiveData<List<Address>> = suggestions

    fun searchAddress(text: String) {
        val saved = addresses.address
        suggestions.value = listOfNotNull(saved?.takeIf { text.isNotBlank() && it.street.startsWith(text.trim(), ignoreCase = true) })
    }

    /** The account's saved billing address (null when it has none). */
    fun cardFormFlow(): Flow<Address?> = addresses.flowIn(viewModelScope)
        .filter { it is BillingAddressRepository.UiEvent.Loaded }
        .map { (it as BillingAddressRepository.UiEvent.Loaded).address }

    /** The signed-in account. */
    fun accountFlow(): Flow<Any?> = flow { emit((apiCall { api.account() } as? Success)?.data) }

    /** Adds the card of [paymentToken] (the card service's token of [request]) with the billing zip code. */
    fun addCard(
        request: CardDetails,
        @Suppress("UNUSED_PARAMETER") cardFlexToken: String,
        billingInfo: BillingInfo,
        paymentToken: String,
        @Suppress("UNUSED_PARAMETER") saveCard: Boolean,
    ): LiveData<PaymentMethodsRepository.AddResult> = liveData {
        val card = AddCardDO(
            card.CardType.of(request.number).brand, "${request.expMonth}/${request.expYear.takeLast(2)}",
            request.number.takeLast(4), paymentToken, "FLEX", "CYBERSOURCE",
        )
        emit(repository.add(AddPaymentMethodDO("CARD", card, billingInfo.billingAddress.zipCode, false)))
    }

    fun updateAddress(changed: Address): LiveData<Boolean> = liveData {
        addresses.save(changed)
        emit(addresses.address == changed.copy(id = null))
    }
}
