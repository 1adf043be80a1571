package address

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.domain.model.address.Address
import kotlinx.coroutines.launch

/** The billing address screen: the server's address ([repository]), saving a change, and street suggestions ([items]). */
class BillingAddressViewModel(val repository: BillingAddressRepository) : ViewModel() {
    private val suggestions = MutableLiveData<List<Address>>(emptyList())

    /** The addresses that match the street being typed: the saved one, to take it back. */
    val items: LiveData<List<Address>> = suggestions

    /**
     * Suggests only the saved address, when the typed street is a non-blank, case-insensitive
     * prefix of its street but not equal; "12 ma" against "12 Main St" suggests it.
     */
    fun search(street: String) {
        val saved = repository.address
        suggestions.value = listOfNotNull(
            saved?.takeIf { street.isNotBlank() && it.street != street && it.street.startsWith(street, ignoreCase = true) }
        )
    }

    fun save(address: Address) {
        viewModelScope.launch { repository.save(address) }
    }
}
