package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.SendEmailRequestTO
import com.albebex.wireless.model.VoucherRequest
import core.DealRepository
import kotlinx.coroutines.launch
import result.LoginResult
import result.Success
import state.UiState

/** The voucher screen's state: the deal redeemed ([onLoading]) and the deal issue reported ([onLoaded]). */
class ViewVoucherViewModel(private val repository: DealRepository) : ViewModel() {
    private val _onLoading = MutableLiveData<UiState<*>>()
    val onLoading: LiveData<UiState<*>> = _onLoading

    private val _onLoaded = MutableLiveData<UiState<*>>()
    val onLoaded: LiveData<UiState<*>> = _onLoaded

    /** Redeems the deal of [request]: its voucher, or an error when the server refuses (e.g. redeemed before). */
    fun loadOffer(request: VoucherRequest) {
        viewModelScope.launch { _onLoading.value = state(repository.redeem(request.offerId, request.email)) }
    }

    /** Reports an issue with a deal to the server. */
    fun sendEmail(request: SendEmailRequestTO) {
        viewModelScope.launch { _onLoaded.value = state(repository.reportIssue(request)) }
    }

    private fun <T> state(result: LoginResult<T>): UiState<*> =
        if (result is Success) UiState.Success(result.data) else UiState.Error((result as? LoginResult.Error)?.code)
}
