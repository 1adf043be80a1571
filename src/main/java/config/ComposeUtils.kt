package config

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The legacy screens' way to the app's remote config (the app sets it up when it starts). */
object ComposeUtils {
    fun getConfig(context: Context): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
