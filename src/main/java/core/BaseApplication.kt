package core

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import notification.ChannelConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/** The legacy app's Application base: starts Koin (the app loads its modules into it) and creates its [channels]. */
abstract class BaseApplication : Application() {

    abstract val channels: List<ChannelConfig>

    override fun onCreate() {
        super.onCreate()
        startKoin { androidContext(this@BaseApplication) }
        val manager = getSystemService(NotificationManager::class.java)
        channels.forEach {
            manager.createNotificationChannel(
                NotificationChannel(it.id, it.name, NotificationManager.IMPORTANCE_DEFAULT).apply { description = it.description }
            )
        }
    }
}
