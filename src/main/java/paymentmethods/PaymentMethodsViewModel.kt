package paymentmethods

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The payment methods screens' state; [navigationTo] are the destinations (ids) they lead to. */
open class PaymentMethodsViewModel : ViewModel() {
    protected val navigation = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    val navigationTo: Flow<Int> = navigation
}
