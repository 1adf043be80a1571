package plan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.model.Points
import com.albebex.wireless.boostone.model.device.DeviceFinancing
import com.albebex.wireless.boostone.model.usage.DataUsageBalance
import com.albebex.wireless.boostone.model.usage.DataUsageSubBalance
import com.albebex.wireless.model.subscription.Subscription
import dates.DateParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Date

/**
 * One line's details (the line [subscriptionIdFlow] names, loaded once the screen sets it): the line, its data usage
 * and balance, its device's financing, the coins.
 */
class LineDetailsViewModel(private val repository: LineDetailsRepository) : ViewModel() {

    /** The id of the line shown; set once by the screen. */
    class SubscriptionId {
        val flow = MutableStateFlow<String?>(null)

        fun update(subscriptionId: String?) {
            flow.value = subscriptionId
        }
    }

    val subscriptionIdFlow = SubscriptionId()

    fun getSubscriptionId(): String? = subscriptionIdFlow.flow.value

    private val loading = MutableStateFlow(true)

    /** Whether the line is still loading. */
    val lineStateFlow: StateFlow<Boolean> = loading

    private val subscription = MutableStateFlow<Subscription?>(null)
    val subscriptionFlow: Flow<Subscription> = subscription.filterNotNull()
    val currentSubscription: Subscription? get() = subscription.value

    /** The line's plan (name and price). */
    val planInfoFlow: Flow<Subscription> = subscriptionFlow

    /** The date a pending plan change takes effect, null when it names none. */
    val billDatesLazy: Lazy<Flow<Date?>> = lazy { subscriptionFlow.map { DateParser.parseDate(it.pendingActivationEffectiveDate) } }

    private val balance = MutableStateFlow<DataUsageBalance?>(null)
    val balanceFlow: Flow<DataUsageBalance?> = balance
    val dataUsageFlow: Flow<DataUsageSubBalance?> = balance.map { it?.premiumData }

    val financingLiveData = MutableLiveData<DeviceFinancing?>()
    val deviceFinancing: DeviceFinancing? get() = financingLiveData.value

    /** The account's coin balance. */
    val walletFlow: Flow<Points?> = flow { emit(repository.points()) }

    init {
        viewModelScope.launch { subscriptionIdFlow.flow.filterNotNull().collectLatest { load(it) } }
    }

    private suspend fun load(subscriptionId: String) {
        loading.value = true
        val line = repository.subscription(subscriptionId)
        subscription.value = line
        if (line != null) {
            balance.value = repository.balance(line.subscriptionId)
            financingLiveData.value = repository.financing(line.imei)
        }
        loading.value = false
    }
}
