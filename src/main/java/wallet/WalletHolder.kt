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

    init {
        load()
    }

    fun load() {
        viewModelScope.launch { repository.points()?.let { points.value = it } }
    }
}
