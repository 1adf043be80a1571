/*
 * Screen events come in through sendEvent, which updates one UiState LiveData. A Submit that
 * passes canSubmit builds a tokenized card request and hands it to the repository on
 * viewModelScope. While that request runs, the saving flag blocks a second submit. A result other
 * than ADDED sets refused, and only a FieldEdited event clears it. The autopay choice is kept
 * outside UiState and is read only when the request is built; each save's outcome is also posted
 * to events().
 */
package paymentmethod

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import card.CardType
import com.albebex.wireless.model.AddCardDO
import com.albebex.wireless.model.AddPaymentMethodDO
import kotlinx.coroutines.launch
import payment.CardDetails
import paymentmethods.PaymentMethodsRepository
import sdk.PaymentSdk

/**
 * The add-payment-method screen: whether the card input's check passes, and saving its card on the server (tokenized
 * by the card service), as the method autopay charges when the box is checked. A refused card waits for an edit.
 */
class PaymentMethodViewModel(private val repository: PaymentMethodsRepository) : ViewModel() {

    data class UiState(val inputValid: Boolean = false, val saving: Boolean = false, val refused: Boolean = false) {
        val canSubmit: Boolean get() = inputValid && !saving && !refused
    }

    private val state = MutableLiveData(UiState())
    private val results = MutableLiveData<PaymentMethodsRepository.AddResult>()
    private var autopay = false

    val uiState: LiveData<UiState> = state

    /** The outcome of each save. */
    fun events(): LiveData<PaymentMethodsRepository.AddResult> = results

    fun sendEvent(event: ViewModelEvents) {
        val current = state.value!!
        when (event) {
            is ViewModelEvents.InputValidChanged -> state.value = current.copy(inputValid = event.valid)
            is ViewModelEvents.FieldEdited -> if (current.refused) state.value = current.copy(refused = false)
            is ViewModelEvents.AutopayChecked -> autopay = event.checked
            is ViewModelEvents.Submit -> if (current.canSubmit) save(event)
            ViewModelEvents.ScreenResumed -> Unit
        }
    }

    private fun save(event: ViewModelEvents.Submit) {
        // Set before tokenizing and the network call, so a repeated Submit fails canSubmit and
        // cannot start a second save.
        state.value = state.value!!.copy(saving = true)
        val card = event.card
        val details = CardDetails(card.validatedNumber, card.validatedExpMonth, card.validatedExpYear, card.validatedCvc, CardType.of(card.validatedNumber).code)
        val sdk = PaymentSdk.getInstance()
        val token = sdk.tokenize(sdk.createSession(), details)
        // The expiry is sent as month/two-digit year, so month "7" and year "2027" give "7/27".
        // Only the last four digits of the number are sent in the clear; the full details went to
        // tokenize.
        val request = AddPaymentMethodDO(
            "CARD",
            AddCardDO(card.brand, "${details.expMonth}/${details.expYear.takeLast(2)}", details.number.takeLast(4), token, "FLEX", "CYBERSOURCE"),
            event.order.address.validatedZip,
            autopay,
        )
        viewModelScope.launch {
            val result = repository.add(request)
            // Anything but ADDED, DUPLICATE included, marks the card refused, which keeps Submit
            // disabled until a field is edited.
            state.value = state.value!!.copy(saving = false, refused = result != PaymentMethodsRepository.AddResult.ADDED)
            results.value = result
        }
    }
}
