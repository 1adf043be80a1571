package helpers

import android.content.Intent

object DateUtils {
    /** Whether the intent carries the boolean extra [key] set. */
    fun hasFlag(intent: Intent?, key: String): Boolean = intent?.getBooleanExtra(key, false) == true
}
