package core

import di.AppModule
import features.FeatureModule
import org.koin.dsl.module

/** The modules the legacy Application loads: the same server, session, remote config and screens as the program's. */
val appModule = module {
    includes(AppModule.module, CoreModule.module, FeatureModule.module)
}
