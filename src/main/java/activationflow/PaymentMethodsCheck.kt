package activationflow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** For a new Amazon customer, loads the account's saved payment methods into [viewModel] when ActivationActivity starts. */
class PaymentMethodsCheck(private val viewModel: ActivationViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.paymentMethods.value = viewModel.accountRepository.paymentMethods()
    }
}
