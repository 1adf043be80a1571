package main

import account.AccountRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import status.AccountStatus

/** The billing state of the account (from its bill), for the Harmony home. */
class BillingViewModel(private val repository: AccountRepository) : ViewModel() {
    val status: LiveData<AccountStatus?> = liveData { emit(repository.billStatus()) }
}
