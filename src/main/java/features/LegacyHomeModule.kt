/*
 * Registers the legacy home tab's objects with Koin: `single` entries are built once, when first
 * requested, and then shared, while `viewModel` entries give each view-model owner its own
 * instance. Each `get()` is filled by type from whatever definition the running container holds,
 * so the order of declarations here does not matter.
 */
package features

import billing.HomeRepositoryImpl
import core.serverApi
import homescreen.HomeViewModel
import homescreen.PaymentViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import prefs.UserPreferences
import rewards.RewardsRepositoryImpl
import services.AsappHelper
import services.StreakNotificationManager
import viewmodels.RewardsViewModel

/** The legacy home tab (`ui.screens.home.HomeFragment`): its bill and challenges, its prefs and streak reminders. */
object LegacyHomeModule {
    val module = module {
        single { UserPreferences(androidContext(), get()) }
        single { serverApi<RewardsRepositoryImpl.Api>() }
        single { RewardsRepositoryImpl(get()) }
        single { HomeRepositoryImpl(get()) }
        single { StreakNotificationManager(androidContext(), get(), get()) }
        single { AsappHelper() }
        viewModel { HomeViewModel(get(), get()) }
        viewModel { PaymentViewModel() }
        viewModel { RewardsViewModel(get()) }
    }
}
