/*
 * Builds the first line's usage summary. It flattens that line's balances into sub-balances, takes
 * the used and total amounts by type, derives the cycle from the renewal date and posts the
 * result. An empty set goes to the callback as a failure and to observers as null.
 */
package viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callbacks.RequestCallback
import java.time.LocalDate
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import usage.BillingCycle
import usage.UsagePeriod
import usage.UsageRepository
import usage.UsageSummary

/** The legacy usage summary's call: [getUsageSummary] is the first line's [UsageSummary], or null. */
class UsageSummaryViewModel : ViewModel(), KoinComponent {

    private val repository: UsageRepository by inject()

    private val summary = MutableLiveData<Any?>()

    fun getUsageSummary(): LiveData<Any?> = summary

    fun fetchUsageSummary(context: Context, callback: RequestCallback) {
        viewModelScope.launch {
            val line = repository.lines().firstOrNull()
            // A missing line, usage or balance set leaves the list empty and so ends in the
            // failure branch.
            val balances = line?.let { repository.usage(it.subscriptionId) }?.balanceSet?.balances.orEmpty().flatMap { it.subBalances.orEmpty() }
            if (balances.isEmpty()) {
                callback.onFailure(IllegalStateException("No usage"))
                summary.value = null
                return@launch
            }
            // Only the first sub-balance of a type counts; a missing type or an unparseable number
            // gives 0.0.
            fun used(type: String) = balances.firstOrNull { it.subBalanceType == type }?.usedBalance?.toDoubleOrNull() ?: 0.0
            fun allowed(type: String) = balances.firstOrNull { it.subBalanceType == type }?.totalBalance?.toDoubleOrNull() ?: 0.0
            val renewal = balances.firstNotNullOfOrNull { it.renewalDate }?.take(10)?.let(LocalDate::parse)
            // The cycle starts a month before renewal and ends the day before it; a renewal on the
            // 15th gives the 15th of the month before through the 14th.
            val cycle = renewal?.let { BillingCycle(it.minusMonths(1).toString(), it.minusDays(1).toString()) }
            summary.value = UsageSummary(
                UsagePeriod(
                    cycle, used("premium_data"), allowed("premium_data"), used("talk"), allowed("talk"),
                    used("text"), allowed("text"),
                ),
            )
        }
    }
}
