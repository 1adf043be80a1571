package utils

import android.Manifest
import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Hides the status and navigation bars (a full-screen camera). */
fun hideSystemBars(activity: Activity) {
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).hide(WindowInsetsCompat.Type.systemBars())
}

fun showSystemBars(activity: Activity) {
    WindowCompat.getInsetsController(activity.window, activity.window.decorView).show(WindowInsetsCompat.Type.systemBars())
}

/** Asks for the camera; [scanning] tells it is for the barcode scanner. */
@Suppress("DEPRECATION")
fun requestCameraPermission(fragment: Fragment, scanning: Boolean) {
    fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), if (scanning) CAMERA_SCAN_REQUEST else CAMERA_REQUEST)
}

const val CAMERA_REQUEST = 100
const val CAMERA_SCAN_REQUEST = 101
