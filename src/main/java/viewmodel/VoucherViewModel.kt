/*
 * Redeems an offer for the signed-in account: redeem starts a coroutine in viewModelScope and asks
 * DealRepository, passing the session's email. It converts the reply and writes it to the private
 * live data, which redeemResult exposes read-only.
 */
package viewmodel

import account.UserSession
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.RedeemOffer
import com.albebex.wireless.network.NetworkResult
import core.DealRepository
import kotlinx.coroutines.launch
import model.RedeemRequest
import result.LoginResult
import result.Success

/** The online voucher: the deal redeemed for the signed-in account, or the server's refusal. */
class VoucherViewModel(private val repository: DealRepository, private val session: UserSession) : ViewModel() {
    private val _redeemResult = MutableLiveData<NetworkResult<RedeemOffer>>()
    val redeemResult: LiveData<NetworkResult<RedeemOffer>> = _redeemResult

    fun redeem(request: RedeemRequest) {
        viewModelScope.launch {
            // Any reply other than Success becomes Failure, carrying the LoginResult.Error code as
            // text, or null for any other kind of reply or a missing code.
            _redeemResult.value = when (val result = repository.redeem(request.offerId, session.getEmail())) {
                is Success -> NetworkResult.Success(result.data)
                else -> NetworkResult.Failure((result as? LoginResult.Error)?.code?.toString())
            }
        }
    }
}
