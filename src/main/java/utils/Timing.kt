package utils

import android.app.Activity
import android.os.SystemClock
import androidx.core.view.WindowCompat
import kotlinx.coroutines.delay

/** Waits until [durationMs] have passed since [startElapsedMs] (elapsed realtime). */
suspend fun delayAtLeast(durationMs: Long, startElapsedMs: Long) {
    val left = durationMs - (SystemClock.elapsedRealtime() - startElapsedMs)
    if (left > 0) delay(left)
}

/** Dark status bar icons over the screen's light background. */
fun applyScreenDefaults(activity: Activity) {
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
}
