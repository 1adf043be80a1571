package observers

import com.albebex.wireless.boostone.R
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.ui.activities.BoostAddPaymentMethodActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import payment.FlexSession
import ra.PaymentMethodsViewModel
import sdk.PaymentSdk

/** Once the card service's session is open, tokenizes the legacy form's card in it and saves the card on the server. */
class ActivityObserver(private val activity: BoostAddPaymentMethodActivity) : (NetworkResult<FlexSession>) -> Unit {

    override fun invoke(value: NetworkResult<FlexSession>) {
        when (value) {
            is NetworkResult.Success -> {
                val token = PaymentSdk.getInstance().tokenize(value.data, activity.card)
                activity.getViewModel<PaymentMethodsViewModel>().addCard(activity.card, token, activity.binding.defaultCheckBox.isChecked)
            }
            is NetworkResult.Failure -> activity.showResult(false, activity.getString(R.string.error_message))
        }
    }
}
