package util

import android.app.Activity
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Shows the screen full size: hides the system bars (shown again by a swipe). */
fun Activity.hideSystemUi() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(window, window.decorView).run {
        hide(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

fun Fragment.navigateTo(destinationId: Int, args: Bundle) = findNavController().navigate(destinationId, args)

/** Leaves the screen for the one below it in its graph ([immediate] as the callers pass it). */
fun Fragment.navigateUp(@Suppress("UNUSED_PARAMETER") immediate: Boolean) = findNavController().navigateUp()
