package ni

import com.google.firebase.messaging.RemoteMessage

/** Pushes sent by the JSM (solmeren) campaign engine, whose data keys start with "jsm_". */
object CreativeUtils {
    fun isCreative(message: RemoteMessage): Boolean = message.data.keys.any { it.startsWith("jsm_") }
}
