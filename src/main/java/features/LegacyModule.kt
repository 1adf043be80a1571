package features

import aa.CityStateApi
import aa.CityStateService
import b8.CacheManager
import b9.HistoryStore
import config.EnvironmentConfig
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The legacy app's background parts and screens: their server APIs and services. */
object LegacyModule {
    private inline fun <reified T> org.koin.core.scope.Scope.serverApi(): T = Retrofit.Builder()
        .baseUrl(EnvironmentConfig.baseUrl)
        .client(get())
        .addConverterFactory(MoshiConverterFactory.create(get()))
        .build()
        .create(T::class.java)

    val module = module {
        single { serverApi<CityStateApi>() }
        single { CityStateService(get(), get(), get()) }
        single { CacheManager(get()) }
        single { HistoryStore(androidContext(), get()) }
    }
}
