package e4

import android.util.Log

/** Debug log of the legacy screens. */
class AppLogger {
    companion object {
        fun log(tag: String, message: String?) {
            Log.d(tag, message.toString())
        }
    }
}
