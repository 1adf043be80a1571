package viewmodel

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.Account
import kotlinx.coroutines.launch

/** After a past-due account pays, the legacy bill summary reloads the account's statuses: [surcharges] holds the
 *  account as the server gives it (null when it can't be had). */
class SurchargeViewModel(private val repository: AccountRepository) : ViewModel() {

    val surcharges = MutableLiveData<List<Account>?>()

    fun fetchSurcharges() {
        viewModelScope.launch { surcharges.value = repository.account()?.let { listOf(it) } }
    }
}
