package subscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.albebex.wireless.boostone.R
import deeplink.DeepLinkResolver
import extensions.loadLocalSubscriptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import result.Success
import subscriptions.SubscriptionRepository
import subscriptions.SubscriptionsData

/** The account's lines: the stored ones at once, then as the server has them; [events] are messages (string ids) for the user. */
class SubscriptionViewModel(private val repository: SubscriptionRepository) : ViewModel() {

    private val state = MutableStateFlow<SubscriptionsData?>(null)
    private val messages = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    val subscriptions: Flow<SubscriptionsData> = state.filterNotNull()

    val events: Flow<Int> = messages

    /** The status polling of lines being activated, while home is started. */
    var pollingJob: Job? = null

    val deepLinkResolver = DeepLinkResolver(this)

    fun stateFlow(): StateFlow<SubscriptionsData?> = state

    val current: SubscriptionsData? get() = state.value

    init {
        refresh()
    }

    /** Shows the stored lines again. */
    fun refresh() {
        viewModelScope.launch { state.value = repository.loadLocalSubscriptions() }
    }

    /** Loads the lines from the server; when it can't be reached the stored ones stay. */
    suspend fun fetch() {
        if (repository.fetchSubscriptions() !is Success) messages.tryEmit(R.string.subscriptions_refresh_failed)
        state.value = repository.loadLocalSubscriptions()
    }
}
