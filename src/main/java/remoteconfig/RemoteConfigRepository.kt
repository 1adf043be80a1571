package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

/** The remote config as the splash loads it. */
class RemoteConfigRepository {

    private val remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

    /** The active values, without asking the server. */
    fun current() = RemoteConfigState(remoteConfig.all.keys, remoteConfig.info.fetchTimeMillis)

    /** Fetches and activates the config; false when the server could not be reached. */
    suspend fun fetch(): Boolean = runCatching { remoteConfig.fetchAndActivate().await() }.isSuccess
}

/** The keys of the active remote config and when it was fetched. */
class RemoteConfigState(val packages: Set<String>, private val fetchTimeMillis: Long) {
    fun isStale() = System.currentTimeMillis() - fetchTimeMillis > MAX_AGE_MS

    companion object {
        const val MAX_AGE_MS = 12 * 60 * 60 * 1000L
    }
}

/** The active config; fetched first when there is none yet or it is stale. */
suspend fun loadConfig(repository: RemoteConfigRepository): RemoteConfigState {
    val cached = repository.current()
    if (cached.packages.isNotEmpty() && !cached.isStale()) return cached
    repository.fetch()
    return repository.current()
}
