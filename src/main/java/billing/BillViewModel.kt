package billing

import account.AccountRepository
import androidx.lifecycle.ViewModel
import com.albebex.wireless.boostone.model.bill.BillDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

/** The account's bill from the server, and whether it is loading. */
class BillViewModel(private val repository: AccountRepository) : ViewModel() {
    private val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading

    /** Loads the bill once per collection: the bill, or a failure when it can't be had. */
    fun billDetails(): Flow<Result<BillDetails>> = flow {
        loading.value = true
        val bill = repository.bill()
        loading.value = false
        emit(bill?.let { Result.success(it) } ?: Result.failure(IllegalStateException("No bill")))
    }
}
