package history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import core.apiCall
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import result.Success

/** The account's past bills, from the server. */
class BillHistoryViewModel(private val api: BillHistoryApi) : ViewModel() {
    /** The past bills, newest first; null while they load, empty when there are none or they can't be had. */
    val billHistory: StateFlow<List<PastBill>?> = flow {
        emit((apiCall { api.billHistory() } as? Success)?.data.orEmpty().map(PastBill::from))
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** One past cycle: its dates, its total and what was paid toward it. */
    class PastBill(val startDate: String?, val endDate: String?, val total: Double, val paid: Double) {
        val isPaid: Boolean get() = paid >= total - 0.005

        companion object {
            fun from(json: Map<String, Any?>) = PastBill(
                json["startDate"] as? String, json["endDate"] as? String,
                (json["total"] as? Number)?.toDouble() ?: 0.0, (json["paid"] as? Number)?.toDouble() ?: 0.0,
            )
        }
    }
}
