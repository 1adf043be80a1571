/*
 * Posts a payment through PaymentApi and turns the reply into the legacy PaymentResponseDO in
 * paymentResult. There are three outcomes. A thrown call gives a failure with no message. A
 * refusal gives a success whose flag is false and which carries the error code. An acceptance
 * gives a success whose confirmation is mostly built on the device.
 */
package ra

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.myaccountfoundation.model.PaymentDetails
import com.albebex.wireless.myaccountfoundation.model.PaymentResponseDO
import com.albebex.wireless.myaccountfoundation.model.SavedPaymentMethod
import com.albebex.wireless.myaccountfoundation.model.ValidFor
import com.albebex.wireless.network.NetworkResult
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import payment.PaymentApi
import payment.PaymentSelection

/** Pays the bill from the legacy bill summary: [paymentResult] is the server's answer to [makePayment]
 *  (a refusal is a response that did not succeed, with the server's error code), a failure when unreachable. */
class PaymentViewModel(private val api: PaymentApi) : ViewModel() {

    val paymentResult = MutableLiveData<NetworkResult<PaymentResponseDO>>()

    fun makePayment(selection: PaymentSelection) {
        viewModelScope.launch {
            val response = runCatching {
                // A missing paymentMethodId is sent as an empty string, and only the amount's
                // value is sent.
                api.pay(mapOf("paymentMethodId" to selection.paymentMethodId.orEmpty(), "amount" to selection.amount.value))
            }.getOrNull()
            val body = response?.body()
            paymentResult.value = when {
                response == null -> NetworkResult.Failure(null)
                !response.isSuccessful || body == null -> {
                    // The code is cut out of the raw error text, not parsed. For {"error":"CODE"}
                    // it yields CODE, without that key it yields an empty string, and with no
                    // error body it yields null. A 2xx reply with no body also ends here.
                    val error = response.errorBody()?.string()?.substringAfter("\"error\":\"", "")?.substringBefore('"')
                    NetworkResult.Success(PaymentResponseDO(false, null, error))
                }
                else -> {
                    // Only lastFour is read from the reply, under paymentDetails.paymentMethod.
                    // The rest of the card is blanks, the chosen method's id and today's date.
                    val method = (body["paymentDetails"] as? Map<*, *>)?.get("paymentMethod") as? Map<*, *>
                    val card = SavedPaymentMethod(
                        "", "", method?.get("lastFour") as? String ?: "", "", "PAY", false, selection.paymentMethodId.orEmpty(),
                        ValidFor(null, LocalDate.now().toString()), false, "",
                    )
                    // The payment date is the device's current date as month/day/four-digit year.
                    val date = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                    NetworkResult.Success(PaymentResponseDO(true, PaymentDetails(card, selection.amount, date), null))
                }
            }
        }
    }
}
