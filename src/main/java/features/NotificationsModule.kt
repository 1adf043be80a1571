package features

import core.serverApi
import androidx.room.Room
import com.albebex.wireless.boostone.ui.screens.notificationsettings.DataHelper
import com.albebex.wireless.boostone.ui.screens.notificationsettings.PreferenceHelper
import com.albebex.wireless.boostone.database.LogsDatabase
import commsprefs.CommsPrefsApi
import inbox.NotificationsViewModel
import logs.LogsApi
import notificationprefs.NotificationPrefsApi
import notificationprefs.NotificationSettingsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import viewmodel.CommsPrefsViewModel

/** Notifications: the inbox's view model; notification settings; communication preferences; the logs kept until they are posted, and the server's log collector. */
object NotificationsModule {
    val module = module {
        viewModel { NotificationsViewModel(androidApplication()) }
        single { serverApi<NotificationPrefsApi>() }
        single { PreferenceHelper(get()) }
        single { DataHelper(get()) }
        viewModel { NotificationSettingsViewModel(get()) }
        single { serverApi<CommsPrefsApi>() }
        viewModel { CommsPrefsViewModel(androidApplication(), get(), get()) }
        single { Room.databaseBuilder(androidContext(), LogsDatabase::class.java, "logs.db").build() }
        single { get<LogsDatabase>().logsDao() }
        single { serverApi<LogsApi>() }
    }

    /** The app's server API [T], with the signed-in user's client. */
}
