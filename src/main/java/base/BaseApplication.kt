/*
 * Starts the app-wide services once per process. onCreate runs Koin with the modules that
 * subclasses have added, then builds the component, then registers each notification channel.
 * Modules added after startKoin are not loaded by it.
 */
package base

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import L0.w_2
import androidx.work.Configuration
import core.CoreComponent
import notifications.NotificationChannelInfo
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * The app's Application: starts Koin with the app's [modules], creates its component and notification channels;
 * WorkManager starts with its default configuration on first use.
 */
abstract class BaseApplication : Application(), Configuration.Provider {

    val modules = mutableListOf<Module>()

    lateinit var component: CoreComponent
        private set

    abstract fun createComponent(): CoreComponent

    abstract fun createTabs(): w_2

    abstract fun createNotificationChannels(): List<NotificationChannelInfo>

    /**
     * A new default configuration is built on each read.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@BaseApplication)
            modules(modules)
        }
        // The component is made after Koin has started, so createComponent can resolve Koin
        // definitions.
        component = createComponent()
        val manager = getSystemService(NotificationManager::class.java)
        createNotificationChannels().forEach {
            // Each channel gets default importance. Android accepts an id that already exists and
            // does not reset the user's settings for that channel.
            manager.createNotificationChannel(
                NotificationChannel(it.id, it.name, NotificationManager.IMPORTANCE_DEFAULT).apply { description = it.description }
            )
        }
    }
}
