/*
 * Koin definitions for the legacy deals screens: one DealRepository over the deals API, a view
 * model factory for each deals screen, and two further singletons.
 */
package features

import core.serverApi
import core.DealRepository
import core.DealsApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import viewmodels.DealDetailViewModel
import topdeals.WeeklyTopDealsViewModel
import viewmodels.ViewVoucherViewModel
import viewmodel.DealSavingsViewModel
import viewmodel.VoucherViewModel

/** The legacy deals screens: their repository and view models. */
object DealsModule {
    val module = module {
        single {
            // The deals API is built inside this single, so only once, when the repository is
            // first requested.
            DealRepository(serverApi<DealsApi>(), get())
        }
        viewModel { DealDetailViewModel(get()) }
        viewModel { ViewVoucherViewModel(get()) }
        viewModel { WeeklyTopDealsViewModel(get()) }
        viewModel { DealSavingsViewModel(get()) }
        viewModel { VoucherViewModel(get(), get()) }
        // This is bc's class of the same name, a different type from
        // viewmodels.DealDetailViewModel, so the two definitions don't clash.
        viewModel { bc.DealDetailViewModel(get()) }
        single { j9.AccountRepository() }
        // androidContext() is the context given to Koin at start; without it, resolving this
        // single fails.
        single { v9.RecentSearches(androidContext()) }
    }
}
