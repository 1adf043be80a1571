package account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.albebex.wireless.model.PaymentDetails

/** The payment scheduled for the bill, if any. */
class PartialPaymentViewModel(private val repository: AccountRepository) : ViewModel() {
    val paymentDetails: LiveData<PaymentDetails?> = liveData { emit(repository.paymentDetails()) }
}
