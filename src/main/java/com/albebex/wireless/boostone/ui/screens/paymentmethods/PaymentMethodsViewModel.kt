package com.albebex.wireless.boostone.ui.screens.paymentmethods

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.PaymentMethod
import kotlinx.coroutines.launch
import paymentmethods.PaymentMethodsRepository

/** The saved payment methods screen: the list from the server, making one the default (autopay), choosing one to delete. */
class PaymentMethodsViewModel(
    private val application: Application,
    private val repository: PaymentMethodsRepository,
) : ViewModel() {
    private val loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loading

    private val message = MutableLiveData<String>()

    /** Errors to show once. */
    val messages: LiveData<String> = message

    /** The PayPal balance of the account (no PayPal wallet here: stays empty). */
    val refreshFlow = lazy { MutableLiveData<Any?>() }

    fun paymentMethods(): LiveData<List<PaymentMethod>> {
        refreshPaymentMethods()
        return repository.paymentMethods
    }

    fun refreshPaymentMethods() = update { repository.refresh() }

    /** Makes [method] the default that autopay charges; on the default one, turns autopay off. */
    fun selectPaymentMethod(method: PaymentMethod) = update { repository.setAutopay(method, !method.autoPayEnabled) }

    /** Keeps [method] as the one to delete once the user confirms. */
    fun removePaymentMethod(method: PaymentMethod) {
        repository.pendingRemoval = method
    }

    fun addAmazonPay() = unavailable()

    fun addDrawPayCash() = unavailable()

    fun addGooglePay() = unavailable()

    fun addPayPal() = unavailable()

    private fun unavailable() {
        message.value = application.getString(R.string.payment_method_unavailable)
    }

    private fun update(call: suspend () -> Boolean) {
        loading.value = true
        viewModelScope.launch {
            if (!call()) message.value = application.getString(R.string.payment_methods_error)
            loading.value = false
        }
    }
}
