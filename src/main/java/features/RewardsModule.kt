package features

import badges.BadgesApi
import badges.BadgesRepository
import config.EnvironmentConfig
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Rewards: the badges' server API and repository. */
object RewardsModule {
    val module = module {
        single<BadgesApi> {
            Retrofit.Builder().baseUrl(EnvironmentConfig.baseUrl).client(get())
                .addConverterFactory(MoshiConverterFactory.create(get())).build().create(BadgesApi::class.java)
        }
        single { BadgesRepository(get()) }
    }
}
