package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import subscriber.SubscriberType

/** Switches the remote config between subscriber types. */
interface RemoteConfigManager {
    val remoteConfig: FirebaseRemoteConfig

    /** Stores the subscriber type whose config is fetched next. */
    fun saveType(type: SubscriberType)

    /** Fetches and activates the config of the stored type; on failure goes back to [previousType]. */
    suspend fun activate(previousType: SubscriberType): Boolean
}
