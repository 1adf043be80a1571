package billing

import account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.albebex.wireless.boostone.model.bill.BillDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/** The legacy home tab's bill: the account's bill from the server ([billData]), and why it could not be had ([billErrors]). */
class HomeRepositoryImpl(private val accountRepository: AccountRepository) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val bill = MutableLiveData<BillDetails>()
    private val errors = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun billData(): LiveData<BillDetails> = bill

    val billErrors: SharedFlow<String> = errors

    /** Loads the bill again. */
    fun refresh() {
        scope.launch {
            val details = accountRepository.bill()
            if (details != null) bill.value = details else errors.tryEmit("bill_unavailable")
        }
    }
}
