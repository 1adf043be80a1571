/*
 * Reads and writes one billing address through the payment-methods API, publishing each outcome as
 * a NetworkResult in LiveData the screen observes. fetchAddresses fills addresses, and
 * saveAddresses sends the screen's BILLING entry as flat fields and posts the server's echo to
 * saveResult. Both paths build the Address with address, so a fetched address and a saved one have
 * the same shape.
 */
package ra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ba.AddressResponse
import com.albebex.wireless.myaccountfoundation.model.Address
import com.albebex.wireless.network.NetworkResult
import kotlinx.coroutines.launch
import paymentmethods.PaymentMethodsApi

/** The legacy billing address on the server (`GET`/`PUT /billing-address`): [addresses] holds it (none when the
 *  account has none), [saveResult] the answer to [saveAddresses] (a failure when the server refuses it). */
class AddressViewModel(private val api: PaymentMethodsApi) : ViewModel() {

    val addresses = MutableLiveData<NetworkResult<AddressResponse>>()

    val saveResult = MutableLiveData<NetworkResult<AddressResponse>>()

    /**
     * A thrown call gives a failure with no message. A 404 gives a success with an empty list. Any
     * other refusal, or an empty body, gives a failure with the HTTP message. The null check must
     * come before the 404 check because response is null there.
     */
    fun fetchAddresses() {
        viewModelScope.launch {
            val response = runCatching { api.billingAddress() }.getOrNull()
            val fields = response?.body()?.takeIf { response.isSuccessful }
            addresses.value = when {
                response == null -> NetworkResult.Failure(null)
                response.code() == 404 -> NetworkResult.Success(AddressResponse("", arrayListOf()))
                fields == null -> NetworkResult.Failure(response.message())
                else -> NetworkResult.Success(AddressResponse("", arrayListOf(address(fields))))
            }
        }
    }

    fun saveAddresses(response: AddressResponse) {
        // Precondition: response must hold an address with role BILLING, or first throws here, on
        // the caller's thread, before anything is sent.
        val billing = response.addresses.first { it.role == "BILLING" }
        viewModelScope.launch {
            val fields = mapOf("street" to billing.line1, "apartment" to billing.line2, "city" to billing.city, "state" to billing.state, "zipcode" to billing.zip)
            val sent = runCatching { api.updateBillingAddress(fields) }.getOrNull()
            val saved = sent?.body()?.takeIf { sent.isSuccessful }
            // The saved result keeps the caller's accountId, while a fetched one leaves it empty.
            saveResult.value = if (saved == null) NetworkResult.Failure(sent?.message()) else NetworkResult.Success(AddressResponse(response.accountId, arrayListOf(address(saved))))
        }
    }

    /**
     * BILLING is passed twice, so the result passes the role filter that saveAddresses uses. A
     * missing apartment becomes an empty string, and other missing fields stay null.
     */
    private fun address(fields: Map<String, String?>) =
        Address(fields["city"], "BILLING", fields["street"], fields["apartment"].orEmpty(), "BILLING", fields["state"], fields["zipcode"])
}
