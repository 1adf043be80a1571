package homescreen

import accountdata.AccountServiceImpl
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import billing.HomeRepositoryImpl
import com.albebex.wireless.model.Account
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The legacy home tab: the account as loaded for it ([homeState], whose statuses `prefs.UserPreferences` reads), its bill
 * ([repository]) and whether the bill has an amount left to pay ([unpaidBill]).
 */
class HomeViewModel(val repository: HomeRepositoryImpl, private val accountService: AccountServiceImpl) : ViewModel() {
    private val account = MutableLiveData<Account?>()
    val homeState: LiveData<Account?> = account

    val unpaidBill: LiveData<Boolean> = repository.billData().map { it.amountDue > 0 }

    /** The reasons the bill could not be loaded, as they come. */
    val billErrorsUseCase: (CoroutineScope) -> Flow<String> = { repository.billErrors }

    init {
        viewModelScope.launch { account.value = accountService.load() }
        repository.refresh()
    }

    /** The legacy home asked its server for the autopay page's link here; the program's autopay is its own screen, so there is none to load. */
    fun getAutopayUrl() = Unit
}
