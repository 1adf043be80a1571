/*
 * Registers the app-wide Koin singletons: one Moshi, the remote config holder, user properties and
 * two analytics trackers.
 */
package di

import analytics.AnalyticsTracker
import analytics.WebAnalytics
import com.squareup.moshi.Moshi
import config.RemoteConfigHolder
import org.koin.dsl.binds
import org.koin.dsl.module
import remoteconfig.RemoteConfigManager
import services.UserProperties

object AppModule {
    val module = module {
        single { Moshi.Builder().build() }
        // binds also registers this single holder as RemoteConfigManager, so both lookups get the
        // same instance.
        single { RemoteConfigHolder(get(), get()) } binds arrayOf(RemoteConfigManager::class)
        single { UserProperties(get()) }
        single { AnalyticsTracker(get()) }
        single { WebAnalytics(get()) }
    }
}
