/*
 * Registers the legacy app's server APIs, shared services and screen view models in one Koin
 * module. APIs come from `serverApi`, services are single shared instances, and each screen's view
 * model is a `viewModel` entry created per owner. Several classes share a simple name across
 * packages, so some are written with their full package to keep their Koin types apart.
 */
package features

import core.serverApi
import aa.CityStateApi
import aa.CityStateService
import ja.AccountInfo
import o9.PinApi
import ra.ChangePinViewModel
import ra.AddressViewModel
import ra.AutopayViewModel
import ra.BillViewModel
import ra.PaymentDetailsViewModel
import ra.PaymentHistoryViewModel
import ra.PaymentMethodsViewModel
import ra.PaymentViewModel
import viewmodel.SurchargeViewModel
import viewmodels.CardViewModel
import m9.ScreenTracker
import org.koin.core.module.dsl.viewModel
import b8.CacheManager
import b9.HistoryStore
import com.albebex.wireless.repositories.EmailApi
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The legacy app's background parts and screens: their server APIs and services. */
object LegacyModule {

    val module = module {
        single { serverApi<CityStateApi>() }
        single { CityStateService(get(), get(), get()) }
        single { CacheManager(get()) }
        single { serverApi<EmailApi>() }
        single { HistoryStore(androidContext(), get()) }
        single { AccountInfo(get(), androidContext()) }
        single { serverApi<PinApi>() }
        viewModel { ChangePinViewModel(get()) }
        single { ScreenTracker(get()) }
        viewModel { PaymentHistoryViewModel(get()) }
        viewModel { PaymentDetailsViewModel(get(), get()) }
        viewModel { BillViewModel(get()) }
        // The account view model gets a repository built inline, so that repository is not
        // registered itself and is not shared with anything else.
        viewModel { ra.AccountViewModel(ra.AccountViewModel.Repository(get())) }
        viewModel { ra.RedeemViewModel() }
        single { serverApi<a5.ProfileViewModel.Api>() }
        viewModel { PaymentViewModel(get()) }
        viewModel { PaymentMethodsViewModel(get()) }
        viewModel { SurchargeViewModel(get()) }
        viewModel { CardViewModel() }
        viewModel { AutopayViewModel(get()) }
        viewModel { AddressViewModel(get()) }
        // The object's one instance is registered as it is, so every `get()` of its type receives
        // that same object.
        single { com.albebex.wireless.helpers.AnalyticsHelper }
        viewModel { com.albebex.wireless.ui.screens.dopaccount.AccountViewModel(get()) }
        viewModel { com.albebex.wireless.ui.screens.dopaccount.RewardsViewModel(get()) }
        viewModel { com.albebex.wireless.ui.screens.dopaccount.DashboardViewModel(get(), get()) }
        // androidApplication() supplies the Application, which Koin has only when the container
        // was started with an Android context.
        viewModel { accountscreen.AccountViewModel(androidApplication(), get(), get(), get()) }
    }
}
