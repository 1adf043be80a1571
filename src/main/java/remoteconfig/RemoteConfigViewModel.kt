package remoteconfig

import androidx.lifecycle.ViewModel
import com.albebex.wireless.boostone.R
import config.RemoteConfigHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/** The remote config while home is open: the maintenance switch, and messages (string ids) when it can't be loaded. */
class RemoteConfigViewModel(holder: RemoteConfigHolder) : ViewModel() {
    private val messages = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    val configState: StateFlow<Boolean> = holder.maintenanceEnabled

    val configMessages: Flow<Int> = messages

    init {
        holder.fetch { fetched -> if (!fetched) messages.tryEmit(R.string.remote_config_refresh_failed) }
    }
}
