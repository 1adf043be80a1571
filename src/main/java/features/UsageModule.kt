package features

import cardredemption.RedeemCardApi
import cardredemption.RedeemCardViewModel
import coins.BoostCoinViewModel
import coins.CoinsApi
import coins.CoinsRepository
import config.EnvironmentConfig
import org.koin.core.module.dsl.viewModel
import org.koin.core.scope.Scope
import org.koin.dsl.module
import points.EarnedPointsViewModel
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import usage.UsageApi
import usage.UsageDetailsViewModel
import usage.UsageRepository
import viewmodel.CoinsViewModel
import wallet.WalletHolder

/** Usage, line details, Boost Coins, earned points and settings: their server APIs and view models. */
object UsageModule {
    val module = module {
        single { serverApi<CoinsApi>() }
        single { serverApi<UsageApi>() }
        single { serverApi<RedeemCardApi>() }
        single { CoinsRepository(get()) }
        single { UsageRepository(get(), get()) }
        viewModel { UsageDetailsViewModel(get()) }
        viewModel { BoostCoinViewModel(get(), get()) }
        viewModel { WalletHolder(get()) }
        viewModel { EarnedPointsViewModel(get()) }
        viewModel { CoinsViewModel(get(), get()) }
        viewModel { RedeemCardViewModel(get(), get()) }
    }

    /** The app's server API [T], with the signed-in user's client. */
    private inline fun <reified T> Scope.serverApi(): T = Retrofit.Builder()
        .baseUrl(EnvironmentConfig.baseUrl)
        .client(get())
        .addConverterFactory(MoshiConverterFactory.create(get()))
        .build()
        .create(T::class.java)
}
