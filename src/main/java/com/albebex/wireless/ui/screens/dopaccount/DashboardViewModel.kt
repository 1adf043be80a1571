package com.albebex.wireless.ui.screens.dopaccount

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.model.Account
import com.albebex.wireless.model.subscription.SubscriptionDI
import com.albebex.wireless.myaccountfoundation.model.BillDetails
import com.albebex.wireless.network.NetworkResult
import kotlinx.coroutines.launch
import ra.BillViewModel
import usage.UsageRepository

/** The account tab's dashboard, from the server: the account holder ([liveHeader]), the account's lines ([liveData])
 *  and the current bill in the legacy screens' model ([liveBill]); a [NetworkResult.Failure] when it can't be had. */
class DashboardViewModel(private val accounts: AccountRepository, private val usage: UsageRepository) : ViewModel() {
    val liveHeader = MutableLiveData<NetworkResult<Account>>()
    val liveData = MutableLiveData<NetworkResult<List<SubscriptionDI>>>()
    val liveBill = MutableLiveData<NetworkResult<BillDetails>>()

    fun loadDashboard() {
        viewModelScope.launch { liveHeader.value = result(accounts.account()) }
    }

    fun refresh() {
        viewModelScope.launch { liveData.value = result(usage.lines().ifEmpty { null }) }
    }

    fun loadBill() {
        viewModelScope.launch { liveBill.value = result(accounts.bill()?.let(BillViewModel::legacyBill)) }
    }

    private fun <T> result(data: T?): NetworkResult<T> = if (data == null) NetworkResult.Failure(null) else NetworkResult.Success(data)
}
