package managers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import paymentmethods.PaymentMethodsRepository

/** Loads the account's payment data again after a change made elsewhere (the billing address with a new card). */
class DataRefresher(private val repository: PaymentMethodsRepository) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun refresh() {
        scope.launch { repository.refresh() }
    }
}
