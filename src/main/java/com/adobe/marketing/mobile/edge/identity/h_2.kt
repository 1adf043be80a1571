package com.adobe.marketing.mobile.edge.identity

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ui.ConfigSource

/** R8-merged helper placed in an SDK package: `o` is the remote config of [ConfigSource]. */
object h_2 {
    @JvmStatic
    fun o(source: ConfigSource): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
