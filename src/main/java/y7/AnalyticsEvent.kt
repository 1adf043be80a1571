/*
 * Holds fixed event maps for the legacy screens, each holding only an eventType entry that names a
 * screen or a choice. Each map is built once with mapOf and shared by every caller.
 */
package y7

/** The legacy screens' events, each an event map that [analytics.AnalyticsTracker.track] logs under its `eventType`. */
object AnalyticsEvent {

    /**
     * JvmField exposes each map to Java callers as a static field of AnalyticsEvent rather than
     * through a getter.
     */
    @JvmField
    val CHANGE_PIN: Map<String, Any?> = mapOf("eventType" to "change_pin")

    @JvmField
    val PAYMENT_HISTORY: Map<String, Any?> = mapOf("eventType" to "payment_history")

    @JvmField
    val MY_PAYMENT: Map<String, Any?> = mapOf("eventType" to "my_payment")

    @JvmField
    val SAVED_PAYMENT_METHODS: Map<String, Any?> = mapOf("eventType" to "saved_payment_methods")

    @JvmField
    val ADD_PAYMENT_METHODS: Map<String, Any?> = mapOf("eventType" to "add_payment_methods")

    @JvmField
    val EDIT_ADDRESS: Map<String, Any?> = mapOf("eventType" to "edit_address")

    @JvmField
    val PERKS_MAIN: Map<String, Any?> = mapOf("eventType" to "perks_main")

    @JvmField
    val MERCHANT_SELECTED: Map<String, Any?> = mapOf("eventType" to "merchant_selected")

    @JvmField
    val CATEGORY_SELECTED: Map<String, Any?> = mapOf("eventType" to "category_selected")
}
