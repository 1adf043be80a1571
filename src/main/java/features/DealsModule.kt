package features

import core.DealRepository
import core.DealsApi
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import config.EnvironmentConfig
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import viewmodels.DealDetailViewModel

/** The legacy deals screens: their repository and view model. */
object DealsModule {
    val module = module {
        single {
            val retrofit = Retrofit.Builder().baseUrl(EnvironmentConfig.baseUrl).client(get())
                .addConverterFactory(MoshiConverterFactory.create(get())).build()
            DealRepository(retrofit.create(DealsApi::class.java))
        }
        viewModel { DealDetailViewModel(get()) }
    }
}
