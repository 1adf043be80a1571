package com.albebex.wireless.ui.screens.dopaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.DealSavings
import com.albebex.wireless.network.NetworkResult
import core.DealRepository
import kotlinx.coroutines.launch
import result.Success

/** The account tab's savings card: [liveSavings] is what the deals the account used saved it. */
class AccountViewModel(private val deals: DealRepository) : ViewModel() {
    val liveSavings = MutableLiveData<NetworkResult<DealSavings>>()

    fun fetchAccount() {
        viewModelScope.launch {
            liveSavings.value = (deals.getDealSavings() as? Success)?.let { NetworkResult.Success(it.data) } ?: NetworkResult.Failure(null)
        }
    }
}
