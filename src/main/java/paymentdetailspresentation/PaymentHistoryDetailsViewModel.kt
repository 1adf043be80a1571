package paymentdetailspresentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.albebex.wireless.boostone.domain.model.payment.PaymentHistory
import core.apiCall
import payment.PaymentHistoryApi
import result.Success

/** One payment's details, read from its details URL; null when they can't be had. */
class PaymentHistoryDetailsViewModel(private val api: PaymentHistoryApi) : ViewModel() {
    fun loadDetails(detailsUrl: String): LiveData<Any?> = liveData {
        emit((apiCall { api.details(detailsUrl) } as? Success)?.data?.let { PaymentHistory.from(it) })
    }
}
