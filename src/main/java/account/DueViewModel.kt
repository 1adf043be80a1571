package account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import payments.ScheduledPayment

/** What the account owes without bills: payment methods, the scheduled payment and the account's status. */
class DueViewModel(private val repository: AccountRepository) : ViewModel() {
    private val due = MutableStateFlow<DueState?>(null)
    val state: StateFlow<DueState?> = due

    init {
        viewModelScope.launch {
            val scheduled = repository.paymentDetails()?.let(ScheduledPayment::from)
            due.value = DueState(repository.paymentMethods(), scheduled, repository.billStatus())
        }
    }
}
