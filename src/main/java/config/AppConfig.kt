package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** App settings of the remote config. */
object AppConfig {
    /** Whether the activation flow's add-card form hides "save this card" (the card is always saved there). */
    fun shouldHideSaveCardOption(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("hide_save_card_option")
}
