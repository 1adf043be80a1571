package features

import badges.BadgesApi
import badges.BadgesRepository
import config.EnvironmentConfig
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import services.HistoryStore

/** Rewards: the badges' server API and repository; the history of the local notifications (streak reminders). */
object RewardsModule {
    val module = module {
        single<BadgesApi> {
            Retrofit.Builder().baseUrl(EnvironmentConfig.baseUrl).client(get())
                .addConverterFactory(MoshiConverterFactory.create(get())).build().create(BadgesApi::class.java)
        }
        single { BadgesRepository(get()) }
        single { HistoryStore() }
    }
}
