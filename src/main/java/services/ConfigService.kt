package services

/** The Boost Infinite screens' name for the app's remote config. */
typealias ConfigService = remoteconfig.RemoteConfigManager
