package linedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import result.Success
import subscriptions.SubscriptionRepository

/** The account's lines, shared by the home screens: [refresh] loads them again from the server. */
class LineDataViewModel(private val repository: SubscriptionRepository) : ViewModel() {

    /** What the screens tell the user: [LOAD_FAILED] when the lines can't be loaded. */
    private val events = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val eventsFlow: SharedFlow<Int> = events

    private val perks = MutableStateFlow(false)

    /** Whether the lines (and so their plans' perks) have been loaded. */
    val perksFlow: StateFlow<Boolean> = perks

    fun refresh() {
        viewModelScope.launch {
            if (repository.fetchSubscriptions() is Success) perks.value = true else events.tryEmit(LOAD_FAILED)
        }
    }

    companion object {
        const val LOAD_FAILED = 1
    }
}
