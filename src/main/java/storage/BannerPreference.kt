package storage

/** The user closed the activation banner of home. */
object BannerPreference : StorePreference("ACTIVATION_STATUS_MESSAGE_DISMISSED")
