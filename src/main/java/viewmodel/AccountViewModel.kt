/*
 * Asks the Koin-injected UsageRepository for the lines, takes the first and publishes it to
 * observers as AccountData; when there is no line, it reports the caller's callback a failure.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.RequestCallback
import kotlinx.coroutines.launch
import model.AccountData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import usage.UsageRepository

/** The legacy plan screen's account: [getResult] is the first line's [AccountData], or null when it can't be had. */
class AccountViewModel : ViewModel(), KoinComponent {

    private val repository: UsageRepository by inject()

    private val result = MutableLiveData<Any?>()

    fun getResult(): LiveData<Any?> = result

    fun fetch(context: Context, callback: RequestCallback) {
        viewModelScope.launch {
            val line = repository.lines().firstOrNull()
            // With no line, onFailure runs and the next line still sets result to null, so
            // observers see the empty case too; a missing msisdn or planPrice becomes an empty
            // string.
            if (line == null) callback.onFailure(IllegalStateException("No line"))
            result.value = line?.let { AccountData(it.msisdn.orEmpty(), it.name, it.planPrice.orEmpty()) }
        }
    }
}
