package config

/** The server environment the app talks to; its base URL is the `boostone.baseUrl` setting. */
object EnvironmentConfig {

    enum class Environment { PRODUCTION, CUSTOM }

    val baseUrl: String
        get() = System.getProperty("boostone.baseUrl") ?: "http://127.0.0.1:8080/"

    val current: Environment
        get() = if (System.getProperty("boostone.baseUrl") == null) Environment.PRODUCTION else Environment.CUSTOM
}
