package core

import account.AccountManager
import offers.OffersRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import remoteconfig.RemoteConfigRepository

/** What the splash loads before it picks the next screen. */
class CoreComponent : KoinComponent {
    val configRepo = RemoteConfigRepository()

    val offersRepo: OffersRepository by inject()

    val accountManager: AccountManager by inject()
}
