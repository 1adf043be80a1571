package features

import inbox.NotificationsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Notifications: the inbox's view model. */
object NotificationsModule {
    val module = module {
        viewModel { NotificationsViewModel(androidApplication()) }
    }
}
