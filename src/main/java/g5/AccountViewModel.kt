package g5

import I6.AccountRepository
import I6.AccountState
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData

/** The account's lines and card status for Boost Infinite's bill, loaded once. */
class AccountViewModel(private val repository: AccountRepository) : ViewModel() {
    val accountState: LiveData<AccountState> = liveData { emit(repository.load()) }
}

/** What the bill reads of the account's state. */
object StateMappers {
    /** Whether to warn that the autopay card expired. */
    @JvmField
    val cardStatus: (AccountState) -> Boolean = { it.cardExpired }
}
