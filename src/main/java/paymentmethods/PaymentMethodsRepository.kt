package paymentmethods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.albebex.wireless.model.AddPaymentMethodDO
import com.albebex.wireless.model.PaymentMethod
import core.apiCall
import result.LoginResult
import result.Success

/** The account's saved payment methods as the server last gave them; every change goes to the server, then reloads them. */
class PaymentMethodsRepository(private val api: PaymentMethodsApi) {
    private val saved = MutableLiveData<List<PaymentMethod>>()

    val paymentMethods: LiveData<List<PaymentMethod>> = saved

    /** The method the user chose to delete, until the delete is confirmed. */
    var pendingRemoval: PaymentMethod? = null

    /** The outcome of [add]. */
    enum class AddResult { ADDED, DUPLICATE, FAILED }

    suspend fun refresh(): Boolean {
        val result = apiCall { api.paymentMethods() }
        if (result is Success) saved.value = result.data.savedPaymentMethods
        return result is Success
    }

    suspend fun add(request: AddPaymentMethodDO): AddResult {
        val result = apiCall { api.add(request) }
        if (result is Success) refresh()
        return when {
            result is Success -> AddResult.ADDED
            (result as? LoginResult.Error)?.code == 409 -> AddResult.DUPLICATE
            else -> AddResult.FAILED
        }
    }

    suspend fun setAutopay(method: PaymentMethod, enabled: Boolean): Boolean =
        (apiCall { api.update(method.id, mapOf("autoPayEnabled" to enabled)) } is Success).also { if (it) refresh() }

    suspend fun delete(method: PaymentMethod): Boolean {
        val deleted = try {
            api.delete(method.id).isSuccessful
        } catch (e: java.io.IOException) {
            false
        }
        if (deleted) refresh()
        return deleted
    }
}
