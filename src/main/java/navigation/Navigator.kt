package navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import locksettings.DeviceLockRepository

/** Acts on the user's choices where the next step depends on the account's state. */
class Navigator(private val deviceLock: DeviceLockRepository) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Turns the device lock the other way from how it stands. */
    fun handleByStateForDeviceLock() {
        val enabled = deviceLock.enabled.value ?: return
        scope.launch { deviceLock.set(!enabled) }
    }
}
