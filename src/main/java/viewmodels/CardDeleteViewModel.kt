/*
 * Deletes the payment method the repository marks as pending removal and posts one Result per
 * attempt, telling a failure apart from the removal of the default method.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import paymentmethods.PaymentMethodsRepository

/** Deletes the payment method the user chose to delete ([PaymentMethodsRepository.pendingRemoval]). */
class CardDeleteViewModel(private val repository: PaymentMethodsRepository) : ViewModel() {

    /** The outcome of a delete. */
    enum class Result { DELETED, DEFAULT_DELETED, FAILED }

    private val deleteResult = MutableLiveData<Result>()
    val result: LiveData<Result> = deleteResult

    /**
     * Read live from the repository, so it turns false once delete clears the pending method.
     */
    val isDefault: Boolean get() = repository.pendingRemoval?.isDefault == true

    fun delete() {
        // With nothing pending, returns without posting any result.
        val method = repository.pendingRemoval ?: return
        viewModelScope.launch {
            val deleted = repository.delete(method)
            // Cleared even when the delete fails, so a retry needs the method marked again.
            repository.pendingRemoval = null
            deleteResult.value = when {
                !deleted -> Result.FAILED
                method.isDefault -> Result.DEFAULT_DELETED
                else -> Result.DELETED
            }
        }
    }
}
