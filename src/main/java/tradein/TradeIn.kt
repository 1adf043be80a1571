package tradein

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.albebex.wireless.boostone.model.tradein.TradeInDetails
import core.BoostApi
import core.apiCall
import result.Success

/** The steps of a trade-in, in order. */
enum class TradeInStep { APPROVED, SHIPPED, COMPLETED }

/** A line's trade-in: the [step] it reached and the [credit] it gives. */
class TradeInState(val step: TradeInStep, val credit: Double?) {
    companion object {
        /** The state of [details], by its processing status; null when the trade-in has not been approved. */
        fun from(details: TradeInDetails): TradeInState? =
            TradeInStep.entries.find { it.name.equals(details.rawProcessingStatus, ignoreCase = true) }
                ?.let { TradeInState(it, details.flatFee) }
    }
}

/** The trade-in of a line, from the server. */
class TradeInViewModel(private val api: BoostApi) : ViewModel() {
    /** The trade-in of line [subscriptionId]; null when the line has none (or it is not approved). */
    fun getTradeInState(subscriptionId: String): LiveData<TradeInState?> = liveData {
        val result = apiCall { api.tradeIn(subscriptionId) }
        emit((result as? Success)?.data?.let(TradeInState::from))
    }
}
