package analytics

/** The app's analytics client, made once (on first use) for the whole app. */
class AnalyticsClient private constructor() {
    companion object {
        private val client by lazy { AnalyticsClient() }

        fun getInstance(): AnalyticsClient = client
    }
}
