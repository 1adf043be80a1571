/*
 * Registers the usage, line details, coin and card-redemption objects with Koin. Four server APIs
 * are built by serverApi. The line details, coins and usage repositories are shared and are built
 * from those APIs by type. Each screen's view model is created per owner and reaches those
 * repositories through `get()`.
 */
package features

import core.serverApi
import cardredemption.RedeemCardApi
import cardredemption.RedeemCardViewModel
import coins.BoostCoinViewModel
import coins.CoinsApi
import coins.CoinsRepository
import linedata.LineDataViewModel
import org.koin.core.module.dsl.viewModel
import plan.DeviceFinancingApi
import plan.LineDetailsRepository
import plan.LineDetailsViewModel
import org.koin.dsl.module
import points.EarnedPointsViewModel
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
        single { serverApi<DeviceFinancingApi>() }
        // Each of LineDetailsRepository's four dependencies is resolved by its parameter type, so
        // every one of them needs a definition in a loaded module.
        single { LineDetailsRepository(get(), get(), get(), get()) }
        viewModel { LineDetailsViewModel(get()) }
        viewModel { LineDataViewModel(get()) }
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
}
