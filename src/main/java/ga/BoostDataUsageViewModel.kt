package ga

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import usage.UsageRepository

/** The legacy data usage screen's data: [usageDetail] is the first line's premium data balance, or null. */
class BoostDataUsageViewModel : ViewModel(), KoinComponent {

    val repository: UsageRepository by inject()

    val usageDetail = MutableLiveData<Any?>()
}

/** Reads the first line's usage and posts its premium data balance to [BoostDataUsageViewModel.usageDetail]. */
suspend fun BoostDataUsageViewModel.loadBoostDataUsage() {
    val line = repository.lines().firstOrNull()
    usageDetail.value = line?.let { repository.usage(it.subscriptionId) }?.balanceSet?.balances.orEmpty()
        .flatMap { it.subBalances.orEmpty() }.firstOrNull { it.isPremiumData() }
}
