/*
 * Koin definitions for Home and My Account: the session and activation stores, local storage, the
 * account API and repository, the logs use case, and a view model factory for each screen. Singles
 * are built once, on first request; view models are created for each owner.
 */
package features

import core.serverApi
import account.AccountApi
import account.AccountRepository
import account.AccountViewModel
import account.DueViewModel
import account.PartialPaymentViewModel
import accountscreen.SummaryViewModel
import harmonypayment.HarmonyPaymentMethodsViewModel
import logs.PostLogsUseCase
import main.BillingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import remoteconfig.RemoteConfigViewModel
import sessionstore.SharedPrefsSessionStore
import settings.SettingsViewModel
import storage.ActivationStore
import storage.LocalStorageImpl
import storage.SharedPreferencesStorage
import storage.UserSession
import subscription.PromoViewModel
import subscription.SubscriptionViewModel
import user.SessionHolder

/** Home and My Account: the user's preferences, the account's bill and payments, and their view models. */
object HomeModule {
    val module = module {
        // The session is built on the SharedPrefsSessionStore definition and bound as
        // user.SessionHolder, so lookups of either type get this one instance.
        single { UserSession(get<SharedPrefsSessionStore>()) } bind SessionHolder::class
        // ActivationStore shares the same SharedPrefsSessionStore definition as the session,
        // through its prefs.
        single { ActivationStore(get<SharedPrefsSessionStore>().prefs) }
        // SharedPreferencesStorage is created inside the single, so one storage over the app
        // context backs LocalStorageImpl.
        single { LocalStorageImpl(SharedPreferencesStorage(androidContext())) }
        single { serverApi<AccountApi>() }
        single { AccountRepository(get(), get()) }
        single { PostLogsUseCase(get(), get()) }
        viewModel { SubscriptionViewModel(get()) }
        viewModel { PromoViewModel(get()) }
        viewModel { RemoteConfigViewModel(get()) }
        viewModel { AccountViewModel(get()) }
        viewModel { DueViewModel(get()) }
        viewModel { PartialPaymentViewModel(get()) }
        viewModel { SummaryViewModel(get(), get()) }
        // These two view models take no constructor dependencies.
        viewModel { SettingsViewModel() }
        viewModel { HarmonyPaymentMethodsViewModel() }
        // This is the BillingViewModel that LazyFactory creates for kind 2.
        viewModel { BillingViewModel(get()) }
    }
}
