/*
 * Holds the signed-in account and its bill as state flows that screens collect; loadAccount and
 * loadBalance each launch a coroutine in viewModelScope that reads the repository and publishes
 * the result, and only the bill load raises the loading flag.
 */
package account

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import status.AccountStatus
import com.albebex.wireless.model.Account as AccountJson

/** The signed-in account and its bill, for My Account. */
class AccountViewModel(private val repository: AccountRepository) : ViewModel() {

    /** Unread notifications, for the toolbar's badge. */
    val notificationCount: LiveData<Int> = MutableLiveData(0)

    private val account = MutableStateFlow<AccountJson?>(null)
    val accountDetails: StateFlow<AccountJson?> = account

    private val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading

    private val bill = MutableStateFlow<BillState?>(null)
    val billState: StateFlow<BillState?> = bill

    fun loadAccount() {
        // A null account from the repository leaves the previous value in place instead of
        // clearing it.
        viewModelScope.launch { repository.account()?.let { account.value = it } }
    }

    /** Loads the bill and the payment methods. */
    fun loadBalance(@Suppress("UNUSED_PARAMETER") context: Context) {
        viewModelScope.launch {
            loading.value = true
            val details = repository.bill()
            // The status is parsed only when bill details exist, and payment methods are fetched
            // after the bill, so both reach collectors together in one BillState.
            bill.value = BillState(details?.let { AccountStatus.parse(it.accountStatus) }, details, repository.paymentMethods())
            loading.value = false
        }
    }
}
