/*
 * Defines the app's three notification channels for the base application class. On startup it
 * tries to enlarge the cursor window size by reflection, then loads the Koin app module.
 */
package com.albebex.wireless

import android.database.CursorWindow
import android.util.Log
import core.BaseApplication
import core.appModule
import notification.ChannelConfig
import org.koin.core.context.loadKoinModules

class BoostApplication: BaseApplication() {

    override val channels: List<ChannelConfig> = listOf(
        ChannelConfig(
            "CHANNEL_ID",
            "Skylark Local",
            "Local channel."
        ),
        ChannelConfig(
            "marketing_channel_id",
            "Marketing",
            "Marketing information messages."
        ),
        ChannelConfig(
            "asapp_chat",
            "Support",
            "Skylark Chat messages"
        )
    )

    override fun onCreate() {
        super.onCreate()

        try {
            // Enlarge the cursor window to 50 MB
            val field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
            // The field is private and static, so access must be opened before writing, and the
            // receiver passed to set is null. If the field is missing, the exception is caught and
            // startup continues.
            field.isAccessible = true
            // 50 * 1024 * 1024 = 52,428,800 bytes.
            field.set(null, 50 * 1024 * 1024)
        } catch (e: Exception) {
            Log.e("BaseApplication", e.printStackTrace().toString())
        }
        // This runs after super.onCreate() and after the reflection attempt, whether or not that
        // attempt failed.
        loadKoinModules(appModule)
    }
}
