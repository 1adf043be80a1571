/*
 * Builds the Koin module that wires the data layer. It provides a SharedPreferences session store
 * and one OkHttp client that adds the token and logs calls, with a Retrofit API on that client. It
 * also provides a Room database and repositories that take the API plus the database's DAOs.
 * serverApi builds a Retrofit service from the OkHttpClient and Moshi that the scope resolves.
 */
package core

import account.AccountManager
import account.AccountStorage
import androidx.room.Room
import auth.AuthRepository
import com.albebex.wireless.boostone.database.SessionDatabase
import config.EnvironmentConfig
import loginhandler.LoginHandlerViewModel
import notificationsettings.NotificationSettingsRepository
import offers.OffersRemoteSource
import offers.OffersRepository
import okhttp3.OkHttpClient
import logs.LogsInterceptor
import dao.LogsDao
import order.OrdersRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import session.SessionStore
import sessionstore.SharedPrefsSessionStore
import shipments.ShipmentsLocalSource
import shipments.ShipmentsRepository
import subscriptions.SubscriptionRepository

/** The server's API [T], on the app's client and Moshi. */
inline fun <reified T> Scope.serverApi(): T = Retrofit.Builder()
    .baseUrl(EnvironmentConfig.baseUrl)
    .client(get())
    .addConverterFactory(MoshiConverterFactory.create(get()))
    .build()
    .create(T::class.java)

/** The data layer: session, server client, local database and repositories. */
object CoreModule {
    val module = module {
        // Binding to SessionStore makes get() of that interface, as AuthInterceptor's argument on
        // the next line, resolve to this single instance.
        single { SharedPrefsSessionStore(androidContext()) } bind SessionStore::class
        // Interceptors run in the order they are added, so the log interceptor sees requests that
        // already carry the Authorization header. LogsDao is resolved only when the interceptor
        // calls its lambda.
        single { OkHttpClient.Builder().addInterceptor(AuthInterceptor(get())).addInterceptor(LogsInterceptor { get<LogsDao>() }).build() }
        single { serverApi<BoostApi>() }
        // Every get<SessionDatabase>() below returns this one instance, so all the DAOs share one
        // database.
        single { Room.databaseBuilder(androidContext(), SessionDatabase::class.java, "session.db").build() }
        single { AccountManager(AccountStorage(get<SessionDatabase>().accountDao()), get(), get()) }
        single { AuthRepository(get(), get(), get()) }
        single { SubscriptionRepository(get(), get<SessionDatabase>().subscriptionDao()) }
        single { OrdersRepository(get(), get<SessionDatabase>().orderDao()) }
        single { ShipmentsRepository(get(), ShipmentsLocalSource(get<SessionDatabase>().shipmentDao()), get()) }
        single { NotificationSettingsRepository(get(), get()) }
        single { OffersRepository(OffersRemoteSource(get(), get())) }
        viewModel { LoginHandlerViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    }
}
