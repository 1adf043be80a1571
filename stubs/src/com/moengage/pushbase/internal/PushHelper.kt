// Stand-in for MoEngage Push's `com.moengage.pushbase.internal.PushHelper` (MoEngage is not served by the registry):
// asks the activity for the notification permission on Android 13 and later.
package com.moengage.pushbase.internal

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class PushHelper private constructor() {
    fun requestPushPermission(context: Context, isFromApp: Boolean, payload: Map<String, String>) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context !is Activity) return
        if (context.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED) return
        context.requestPermissions(arrayOf(PERMISSION), REQUEST_CODE)
    }

    companion object {
        private const val PERMISSION = "android.permission.POST_NOTIFICATIONS"
        private const val REQUEST_CODE = 7431
        private val instance = PushHelper()

        @JvmStatic
        fun getInstance(): PushHelper = instance
    }
}
