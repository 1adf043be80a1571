package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.albebex.wireless.network.NetworkResult
import payment.FlexSession
import sdk.PaymentSdk

/** The card service's session in which the legacy add-card form tokenizes the card: [cardResult] after [loadCard]. */
class CardViewModel : ViewModel() {

    val cardResult = MutableLiveData<NetworkResult<FlexSession>>()

    fun loadCard() {
        val session = runCatching { PaymentSdk.getInstance().createSession() }
        cardResult.value = session.fold({ NetworkResult.Success(it) }, { NetworkResult.Failure(it.message) })
    }
}
