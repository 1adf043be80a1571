package k5

import account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.albebex.wireless.app_infinite.model.invoice.Invoice2
import com.albebex.wireless.model.PaymentMethod
import config.FeatureFlags
import core.BoostApi
import core.apiCall
import result.Success

/**
 * Boost Infinite's My Bill: the bill of the current cycle by line ([invoiceData], null when the server has none), the card
 * autopay charges ([paymentData], null when autopay is off), the bill's PDF ([pdfData]: the server keeps none, so null)
 * and the outcome of a payment made from the bill ([paymentResult]).
 */
class MyBillViewModel(
    private val account: AccountRepository,
    private val api: BoostApi,
    val featureFlags: FeatureFlags,
) : ViewModel() {
    val invoiceData: Lazy<LiveData<Invoice2?>> = lazy {
        liveData {
            val bill = account.bill()
            val plans = (apiCall { api.subscriptions() } as? Success)?.data.orEmpty().associate { (it.msisdn ?: it.subscriptionId) to it.name }
            emit(bill?.let { Invoice2.from(it, plans) })
        }
    }

    val paymentData: Lazy<LiveData<PaymentMethod?>> = lazy {
        liveData { emit(account.paymentMethods().firstOrNull { it.autoPayEnabled }) }
    }

    val pdfData: Lazy<LiveData<android.net.Uri?>> = lazy { MutableLiveData(null) }

    val paymentResult: LiveData<PaymentResult> = MutableLiveData()
}

/** A payment made from the bill: whether it went through, its [amount], why it failed and how it was paid (`PAY`, `PYPL`). */
class PaymentResult(val success: Boolean, val amount: Double, val reason: String?, val paymentType: String?)
