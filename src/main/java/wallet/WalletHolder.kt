package wallet

import account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import coins.CoinsRepository
import com.albebex.wireless.boostone.model.Points
import com.albebex.wireless.boostone.domain.model.paymentmethod.PaymentMethod
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import payment.BillState

/** The account's coin balance, as the server holds it, and its saved payment methods. */
class WalletHolder(private val repository: CoinsRepository) : ViewModel(), KoinComponent {
    private val accountRepository: AccountRepository by inject()

    /** The account's saved payment methods, for paying the bill. */
    val paymentMethodsState: LiveData<BillState> = liveData {
        emit(BillState(accountRepository.paymentMethods().map(PaymentMethod::from)))
    }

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
