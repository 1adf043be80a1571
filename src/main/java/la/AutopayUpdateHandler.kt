package la

import ba.AutopayStatus
import com.albebex.wireless.network.NetworkResult
import com.albebex.wireless.ui.activities.BoostManageAutopayActivity

/** After the legacy autopay screen turned autopay on or off ([enabled]), shows the server's status again, or the error. */
class AutopayUpdateHandler(private val activity: BoostManageAutopayActivity, private val enabled: Boolean) : (NetworkResult<AutopayStatus>) -> Unit {

    override fun invoke(result: NetworkResult<AutopayStatus>) {
        when (result) {
            is NetworkResult.Success -> if (result.data.autopayEnabled == enabled) activity.observeAutopayStatus()
            is NetworkResult.Failure -> activity.showError(true)
        }
    }
}
