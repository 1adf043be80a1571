package com.albebex.wireless.ui.screens.dopaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coins.CoinsRepository
import com.albebex.wireless.network.NetworkResult
import kotlinx.coroutines.launch

/** The account's Boost Coins balance as the server holds it. */
class CoinsBalance(val totalpoints: Int)

/** The account tab's coins card: [liveCoins] is the balance, or a [NetworkResult.Failure] when it can't be had. */
class RewardsViewModel(private val coins: CoinsRepository) : ViewModel() {
    val liveCoins = MutableLiveData<NetworkResult<CoinsBalance>>()

    fun loadRewards() {
        viewModelScope.launch {
            liveCoins.value = coins.points()?.let { NetworkResult.Success(CoinsBalance(it.totalPoints)) } ?: NetworkResult.Failure(null)
        }
    }
}
