package address

import com.albebex.wireless.boostone.domain.model.address.Address
import core.apiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import paymentmethods.PaymentMethodsApi
import result.Success

/** The account's billing address on the server, and what happened to it last ([UiEvent]). */
class BillingAddressRepository(private val api: PaymentMethodsApi) {

    sealed class UiEvent {
        object Loading : UiEvent()
        class Loaded(val address: Address?) : UiEvent()
        class Saved(val address: Address) : UiEvent()
        object Failed : UiEvent()
    }

    private val events = MutableStateFlow<UiEvent>(UiEvent.Loading)

    /** The address as last loaded or saved. */
    var address: Address? = null
        private set

    /** Loads the address in [scope]; the flow gives what happens to it from then on. */
    fun flowIn(scope: CoroutineScope): StateFlow<UiEvent> {
        scope.launch {
            events.value = UiEvent.Loading
            val result = apiCall { api.billingAddress() }
            address = (result as? Success)?.data?.let(Address::fromFields)
            events.value = UiEvent.Loaded(address)
        }
        return events
    }

    suspend fun save(changed: Address) {
        events.value = UiEvent.Loading
        val result = apiCall { api.updateBillingAddress(changed.toFields()) }
        if (result is Success) {
            address = Address.fromFields(result.data)
            events.value = UiEvent.Saved(address!!)
        } else {
            events.value = UiEvent.Failed
        }
    }
}
