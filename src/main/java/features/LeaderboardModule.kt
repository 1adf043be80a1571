package features

import core.serverApi
import account.IdentityViewModel
import leaderboard.LeaderboardApi
import leaderboard.LeaderboardSettingsViewModel
import leaderboard.LeaderboardViewModel
import leaderboard.UserRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import repository.LeaderboardPrefs
import repository.TokenRepository
import services.AsappManager

/** The Boost Battle leaderboard and its settings: the server API, the user's repository, the device's prefs and the view models. */
object LeaderboardModule {
    val module = module {
        single { serverApi<LeaderboardApi>() }
        single { UserRepository(get()) }
        single { TokenRepository(get()) }
        single { LeaderboardPrefs(androidContext()) }
        single { AsappManager() }
        viewModel { LeaderboardViewModel(get(), get()) }
        single { IdentityViewModel(get()) }
        viewModel { LeaderboardSettingsViewModel(get()) }
    }
}
