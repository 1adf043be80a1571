package ra

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.model.bill.BillDetails
import kotlinx.coroutines.launch

/** The legacy screens' bill: [billDetailsState] is the account's current bill, or null when it can't be had. */
class BillViewModel(private val repository: AccountRepository) : ViewModel() {

    val billDetailsState = MutableLiveData<BillDetails?>()

    fun loadBillDetails() {
        viewModelScope.launch { billDetailsState.value = repository.bill() }
    }
}
