package analytics

/** Names of the analytics events of the activation. */
object AnalyticsEvent {
    const val ACTIVATION_IMEI_ERROR = "activation_imei_error"
    const val ACTIVATION_REQUEST_ERROR = "activation_request_error"
}
