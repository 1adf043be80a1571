package usage

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.albebex.wireless.boostone.model.usage.DataUsageSubBalance
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The usage of one line ([subscriptionId]; the account's first line when none is given): its plan and number
 * ([subscription]), its premium data used of what the plan allows ([usageDetails]) and the days of the plan's cycle
 * gone by ([currentUsage]).
 */
class UsageDetailsViewModel(private val repository: UsageRepository) : ViewModel() {

    /** The line's plan, its phone number and the payment alert of a line in its grace period. */
    class Line(val name: String, val phone: Phone, val gracePeriodDuePaymentAlert: Alert?)

    class Phone(val phoneNo: String)

    class Alert(val message: String)

    class UsageAmount(val quantityUsed: String, val usageAllowance: String)

    class CycleUsage(val currentPlanData: Int, val planDuration: String)

    val subscriptionId = MutableLiveData<String?>()

    private val data = MutableLiveData<DataUsageSubBalance>()

    val subscription: LiveData<Line> = subscriptionId.switchMap { id ->
        liveData {
            val line = repository.lines().firstOrNull { id == null || it.subscriptionId == id } ?: return@liveData
            val number = line.msisdn.orEmpty()
            emit(Line(line.name, Phone(PhoneNumberUtils.formatNumber(number, "US") ?: number), null))
            repository.usage(line.subscriptionId)?.balanceSet?.balances.orEmpty()
                .flatMap { it.subBalances.orEmpty() }.firstOrNull { it.isPremiumData() }?.let { data.value = it }
        }
    }

    val usageDetails: LiveData<UsageAmount> = data.map { balance ->
        UsageAmount("${balance.usedBalance} ${balance.unitType}", "${balance.totalBalance} ${balance.unitType}")
    }

    val currentUsage: LiveData<CycleUsage> = data.map { balance ->
        val renewal = balance.renewalDate?.let { LocalDate.parse(it.take(10), DateTimeFormatter.ISO_LOCAL_DATE) }
        val cycleDays = renewal?.minusMonths(1)?.lengthOfMonth() ?: 0
        CycleUsage(cycleDays - (balance.daysLeftToReset ?: 0), "$cycleDays days")
    }
}
