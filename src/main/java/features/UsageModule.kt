package features

import coins.BoostCoinViewModel
import coins.CoinsApi
import coins.CoinsRepository
import config.EnvironmentConfig
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import points.EarnedPointsViewModel
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import wallet.WalletHolder

/** Usage, line details, Boost Coins, earned points and settings: their server APIs and view models. */
object UsageModule {
    val module = module {
        single {
            Retrofit.Builder()
                .baseUrl(EnvironmentConfig.baseUrl)
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .build()
                .create(CoinsApi::class.java)
        }
        single { CoinsRepository(get()) }
        viewModel { BoostCoinViewModel(get(), get()) }
        viewModel { WalletHolder(get()) }
        viewModel { EarnedPointsViewModel(get()) }
    }
}
