/*
 * Returns the FirebaseRemoteConfig singleton; the context argument is ignored.
 */
package ac

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The legacy screens' remote config. */
object ComposeUtils {
    fun config(@Suppress("UNUSED_PARAMETER") context: Context): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
