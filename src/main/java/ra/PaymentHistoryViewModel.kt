/*
 * Fetches the payment history and turns each raw JSON map into a legacy PaymentHistoryItem. The
 * companion's mapper is shared with the single-payment details screen.
 */
package ra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ba.PaymentHistoryDetails
import ba.PaymentHistoryItem
import ba.PaymentItemDetails
import com.albebex.wireless.model.Amount
import com.albebex.wireless.model.Links
import com.albebex.wireless.model.PaymentMethodLastFour
import com.albebex.wireless.model.Surcharges
import com.albebex.wireless.model.Taxes
import com.albebex.wireless.network.NetworkResult
import kotlinx.coroutines.launch
import payment.PaymentHistoryApi

/** Loads the legacy payment history; [paymentHistoryResult] is the server's list (a failure when unreachable). */
class PaymentHistoryViewModel(private val api: PaymentHistoryApi) : ViewModel() {

    val paymentHistoryResult = MutableLiveData<NetworkResult<PaymentHistoryDetails>>()

    /**
     * A thrown call, a refusal or an empty body gives a failure. An empty list is still a success.
     */
    fun getPaymentHistory() {
        viewModelScope.launch {
            val response = runCatching { api.paymentHistory() }.getOrNull()
            val history = response?.body()?.takeIf { response.isSuccessful }
            paymentHistoryResult.value = if (history == null) NetworkResult.Failure(response?.message())
            else NetworkResult.Success(PaymentHistoryDetails(history.map(::paymentHistoryItem)))
        }
    }

    companion object {
        /** A payment of the server's history (a date, taken at midnight UTC; the card's brand and last four digits). */
        fun paymentHistoryItem(json: Map<String, Any?>): PaymentHistoryItem {
            // Requires amount to be a number and detailsUrl to be a string, otherwise these casts
            // throw.
            val amount = Amount("USD", (json["amount"] as Number).toDouble())
            // The entry has no taxes or surcharges, so both are zero with no lines.
            val none = Amount("USD", 0.0)
            // Example: brand Visa with lastFour 1234 gives "Visa ending in 1234". Either missing
            // part is dropped, and both missing gives an empty name. The date string gets
            // "T00:00:00" appended.
            return PaymentHistoryItem(
                name = listOfNotNull(json["brand"] as? String, (json["lastFour"] as? String)?.let { "ending in $it" }).joinToString(" "),
                links = Links(json["detailsUrl"] as String), type = "PAYMENT", date = "${json["date"]}T00:00:00", amount = amount,
                details = PaymentItemDetails(
                    amount, Taxes(emptyList(), none), Surcharges(emptyList(), none),
                    (json["lastFour"] as? String)?.let(::PaymentMethodLastFour),
                ),
            )
        }
    }
}
