package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coins.CoinsApi
import coins.CoinsRepository
import coins.CoinsRepositoryImpl
import com.albebex.wireless.boostone.model.Points
import com.albebex.wireless.boostone.model.RedeemPointsRequestTO
import com.albebex.wireless.boostone.model.RedeemPointsResponse
import core.apiCall
import kotlinx.coroutines.launch
import result.LoginResult
import result.Success
import session.SessionStore

/** Redeeming coins: the balance as the server holds it ([coinsResult]) and the answer to a redemption ([redeemResult]). */
class CoinsViewModel(private val api: CoinsApi, private val session: SessionStore) : ViewModel() {
    private val coins = MutableLiveData<LoginResult<Points>>()
    val coinsResult: LiveData<LoginResult<Points>> = coins

    private val redeemed = MutableLiveData<LoginResult<RedeemPointsResponse>>()
    val redeemResult: LiveData<LoginResult<RedeemPointsResponse>> = redeemed

    /** The balance as the legacy home tab reads it. */
    val repository by lazy { CoinsRepositoryImpl(CoinsRepository(api)) }

    fun loadCoins() {
        viewModelScope.launch { coins.value = apiCall { api.points() } }
    }

    /** Redeems the whole balance last loaded, worth [dollars], for a credit on the bill. */
    fun redeem(dollars: Double) {
        val points = (coins.value as? Success)?.data?.totalPoints ?: return
        val userId = session.getUserId()
        val request = RedeemPointsRequestTO(userId, userId, null, null, points, dollars.toFloat())
        viewModelScope.launch { redeemed.value = apiCall { api.redeem(request) } }
    }
}
