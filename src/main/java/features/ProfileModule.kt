/*
 * Registers profile, security and sign-out objects with Koin. The profile API backs a shared
 * ProfileRepository, which also takes the Android context. The personal info, password, PIN and
 * lock settings screens each get their own view model, while the navigators, the analytics and the
 * dialog view model are shared singletons.
 */
package features

import core.serverApi
import com.albebex.wireless.boostone.ui.dialogs.ConfirmLogoutNavigator
import com.albebex.wireless.boostone.ui.dialogs.DialogViewModel
import com.albebex.wireless.boostone.ui.dialogs.SettingsAnalytics
import com.albebex.wireless.boostone.ui.screens.changepassword.ChangePasswordViewModel
import com.albebex.wireless.boostone.ui.screens.changepin.ChangePinViewModel
import com.albebex.wireless.boostone.ui.screens.chooseavatar.ChooseAvatarHelper
import com.albebex.wireless.boostone.ui.screens.cropphoto.CropPhotoHelper
import com.albebex.wireless.boostone.ui.screens.personalinfo.PersonalInfoViewModel
import locksettings.DeviceLockRepository
import locksettings.LockSettingsViewModel
import navigation.Navigator
import org.koin.core.module.dsl.viewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import profile.ProfileApi
import profile.ProfileRepository

/** Profile and security, signing out, and the app's dialogs. */
object ProfileModule {
    val module = module {
        single { serverApi<ProfileApi>() }
        single { ProfileRepository(get(), get(), get(), androidContext()) }
        // DialogViewModel is registered as a `single`, not a `viewModel`, so one instance is
        // shared by every caller that resolves it from Koin rather than being held per screen.
        single { DialogViewModel(get(), get(), get(), get()) }
        viewModel { PersonalInfoViewModel(get()) }
        viewModel { ChangePasswordViewModel(get()) }
        viewModel { ChangePinViewModel(get()) }
        single { DeviceLockRepository(get()) }
        single { Navigator(get()) }
        viewModel { LockSettingsViewModel(get()) }
        // The avatar and crop-photo helpers are registered as view models, so each owner gets its
        // own instance.
        viewModel { ChooseAvatarHelper(get()) }
        viewModel { CropPhotoHelper(get()) }
        single { ConfirmLogoutNavigator(androidContext()) }
        single { SettingsAnalytics(get()) }
    }
}
