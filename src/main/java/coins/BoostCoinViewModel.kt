package coins

import account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.model.bill.BillDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The Boost Coins tab: the coin balance ([coins]), the bill the coins can pay ([placementReady]), and whether the
 *  offer wall has a reward ready ([coinsLiveData]). */
class BoostCoinViewModel(private val repository: CoinsRepository, private val accountRepository: AccountRepository) : ViewModel() {
    private val balance = MutableLiveData<Int>()
    val coins: LiveData<Int> = balance

    private val bill = MutableStateFlow<BillDetails?>(null)
    val placementReady: StateFlow<BillDetails?> = bill

    private val rewardReady = MutableLiveData(false)
    val coinsLiveData: LiveData<Boolean> = rewardReady

    init {
        viewModelScope.launch {
            repository.points()?.let { balance.value = it.totalPoints }
            bill.value = accountRepository.bill()
        }
    }

    fun setPlacementReady(reward: Boolean) {
        rewardReady.value = reward
    }
}
