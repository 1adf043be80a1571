package features

import androidx.room.Room
import com.albebex.wireless.boostone.database.LogsDatabase
import config.EnvironmentConfig
import inbox.NotificationsViewModel
import logs.LogsApi
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Notifications: the inbox's view model; the logs kept until they are posted, and the server's log collector. */
object NotificationsModule {
    val module = module {
        viewModel { NotificationsViewModel(androidApplication()) }
        single { Room.databaseBuilder(androidContext(), LogsDatabase::class.java, "logs.db").build() }
        single { get<LogsDatabase>().logsDao() }
        single {
            Retrofit.Builder()
                .baseUrl(EnvironmentConfig.baseUrl)
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .build()
                .create(LogsApi::class.java)
        }
    }
}
