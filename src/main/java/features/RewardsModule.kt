package features

import core.serverApi
import badges.BadgesApi
import badges.BadgesRepository
import org.koin.dsl.module

/** Rewards: the badges' server API and repository. */
object RewardsModule {
    val module = module {
        single { serverApi<BadgesApi>() }
        single { BadgesRepository(get()) }
    }
}
