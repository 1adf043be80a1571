package features

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import links.DynamicLinkResolver
import com.albebex.wireless.app_infinite.ui.screens.myPhone.UsageAnalytics
import core.serverApi
import devices.DeviceRepository
import devices.DeviceViewModel
import devices.DevicesApi
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import tracking.ValidityCallback

/** The Boost Infinite version's parts the program runs: the dynamic links its worker resolves, the phone page, My Bill, the take-photo screen. */
object InfiniteModule {
    val module = module {
        single { DynamicLinkResolver(FirebaseDynamicLinks.getInstance()) }
        single { serverApi<DevicesApi>() }
        single { DeviceRepository(get()) }
        viewModel { DeviceViewModel(get()) }
        single { ValidityCallback(get()) }
        single { UsageAnalytics(get()) }
        single { I6.AccountRepositoryImpl(get(), get()) } bind I6.AccountRepository::class
        viewModel { g5.AccountViewModel(get()) }
        viewModel { k5.MyBillViewModel(get(), get(), get()) }
        viewModel { camera.TakePhotoViewModel(get()) }
    }
}
