package features

import core.serverApi
import core.DealRepository
import core.DealsApi
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import viewmodels.DealDetailViewModel

/** The legacy deals screens: their repository and view model. */
object DealsModule {
    val module = module {
        single {
            DealRepository(serverApi<DealsApi>())
        }
        viewModel { DealDetailViewModel(get()) }
    }
}
