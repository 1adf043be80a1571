package locksettings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import profile.ProfileApi

/** The device-lock setting of the account, as the server last gave it (null until loaded). */
class DeviceLockRepository(private val api: ProfileApi) {
    private val current = MutableStateFlow<Boolean?>(null)

    val enabled: StateFlow<Boolean?> get() = current

    suspend fun load() {
        runCatching { api.deviceLock() }.getOrNull()?.body()?.get("enabled")?.let { current.value = it }
    }

    suspend fun set(enabled: Boolean) {
        runCatching { api.setDeviceLock(mapOf("enabled" to enabled)) }.getOrNull()?.body()?.get("enabled")?.let { current.value = it }
    }
}
