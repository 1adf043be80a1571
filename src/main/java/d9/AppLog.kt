package d9

import android.util.Log

/** Debug log of the legacy background classes. */
object AppLog {
    fun dm(title: String, message: String) {
        Log.d(title, message)
    }
}
