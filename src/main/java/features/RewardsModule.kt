package features

import core.serverApi
import badges.BadgesApi
import badges.BadgesRepository
import org.koin.dsl.module
import viewmodels.SpinApi

/** Rewards: the badges' server API and repository, and the daily spin's API. */
object RewardsModule {
    val module = module {
        single { serverApi<BadgesApi>() }
        single { BadgesRepository(get()) }
        single { serverApi<SpinApi>() }
    }
}
