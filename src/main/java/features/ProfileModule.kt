package features

import com.albebex.wireless.boostone.ui.dialogs.ConfirmLogoutNavigator
import com.albebex.wireless.boostone.ui.dialogs.DialogViewModel
import com.albebex.wireless.boostone.ui.dialogs.SettingsAnalytics
import config.EnvironmentConfig
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import profile.ProfileApi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Profile and security, signing out, and the app's dialogs. */
object ProfileModule {
    val module = module {
        single {
            Retrofit.Builder()
                .baseUrl(EnvironmentConfig.baseUrl)
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .build()
                .create(ProfileApi::class.java)
        }
        single { DialogViewModel(get(), get(), get()) }
        single { ConfirmLogoutNavigator(androidContext()) }
        single { SettingsAnalytics(get()) }
    }
}
