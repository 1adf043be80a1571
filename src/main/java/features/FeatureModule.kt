/*
 * Gathers every feature module into one, so loading this module loads them all, and it binds the
 * config FeatureFlags type.
 */
package features

import config.FeatureFlags
import config.RemoteConfigHolder
import org.koin.dsl.module

object FeatureModule {
    val module = module {
        includes(HomeModule.module, ProfileModule.module)
        includes(UsageModule.module)
        includes(ActivationModule.module)
        includes(BillModule.module)
        includes(PaymentMethodsModule.module)
        includes(OrdersModule.module)
        includes(NotificationsModule.module)
        includes(LegacyModule.module)
        includes(DealsModule.module)
        includes(RewardsModule.module)
        includes(LegacyHomeModule.module)
        includes(LeaderboardModule.module)
        includes(InfiniteModule.module)
        // The config.FeatureFlags interface resolves to a FeatureFlagsImpl over the remote config
        // of the RemoteConfigHolder that AppModule defines.
        single<FeatureFlags> { FeatureFlagsImpl(get<RemoteConfigHolder>().remoteConfig) }
    }
}
