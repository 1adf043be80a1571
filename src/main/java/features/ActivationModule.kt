package features

import core.serverApi
import activationflow.ActivationApi
import activationflow.ActivationRepository
import activationflow.ActivationViewModel
import activation.PortInApi
import activation.PortInViewModel
import com.squareup.moshi.Moshi
import config.EnvironmentConfig
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import shipments.ShipmentsViewModel

/** Activating a line: the server calls and the view models of ActivationActivity. */
object ActivationModule {
    val module = module {
        single {
            Retrofit.Builder()
                .baseUrl(EnvironmentConfig.baseUrl)
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get<Moshi>().newBuilder().add(ActivationRepository.payloadFactory).build()))
                .build()
                .create(ActivationApi::class.java)
        }
        single { ActivationRepository(get(), get(), get(), get()) }
        viewModel { ActivationViewModel(get(), get(), get(), get(), get()) }
        viewModel { ShipmentsViewModel(get()) }
        // the remote config switches Manage line reads
        single { FeatureFlags }

        // keeping a number: the port-in's view model and its update call
        single { serverApi<PortInApi>() }
        viewModel { PortInViewModel(get(), get(), get()) }
    }
}
