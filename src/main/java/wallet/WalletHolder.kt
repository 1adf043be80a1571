package wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coins.CoinsRepository
import com.albebex.wireless.boostone.model.Points
import kotlinx.coroutines.launch

/** The account's coin balance, as the server holds it. */
class WalletHolder(private val repository: CoinsRepository) : ViewModel() {
    private val points = MutableLiveData<Points>()
    val balance: LiveData<Points> = points

    /** A payment request of the wallet still being processed (none here: the app's payments are settled by the server). */
    val walletState: LiveData<Any?> = MutableLiveData<Any?>(null)

    init {
        load()
    }

    fun load() {
        viewModelScope.launch { repository.points()?.let { points.value = it } }
    }
}
