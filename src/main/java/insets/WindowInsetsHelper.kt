package insets

import android.view.Window
import android.view.WindowInsetsController
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import keyboard.KeyboardController

/** Shows and hides a window's system bars ([types] as WindowInsetsCompat.Type masks, 2 = navigation bars). */
abstract class WindowInsetsHelper {
    abstract fun controller(): WindowInsetsControllerCompat

    fun hide(types: Int) = controller().hide(types)

    fun show(types: Int) = controller().show(types)

    /** Hidden bars come back for a while on a swipe. */
    fun applySystemBarsBehavior() {
        controller().systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/** API 30 and later: through the window's own insets controller. */
class WindowInsetsHelperApi30(
    @Suppress("UNUSED_PARAMETER") insetsController: WindowInsetsController?,
    private val keyboard: KeyboardController,
) : WindowInsetsHelper() {
    var window: Window? = null

    override fun controller() = WindowCompat.getInsetsController(checkNotNull(window), keyboard.view)
}

/** Before API 30: through the window's system UI flags. */
class WindowInsetsHelperApi20(private val window: Window, private val keyboard: KeyboardController) : WindowInsetsHelper() {
    override fun controller() = WindowCompat.getInsetsController(window, keyboard.view)
}
