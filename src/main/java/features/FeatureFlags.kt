package features

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The features that the remote config switches on. */
object FeatureFlags {
    private val config: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

    fun isPromoEnabled() = config.getBoolean("promo_enabled")

    /** Managing the line's plan from the app (Manage line's plan row). */
    fun isManagementEnabled() = config.getBoolean("account_features_enabled")

    /** The line's device and its upgrade (Manage line's device row). */
    fun isDeviceInfoEnabled() = config.getBoolean("phone_upgrade_enabled")

    /** Bills and payments of the account (postpaid billing). */
    fun isBillingEnabled() = config.getBoolean("billing_enabled")

    /** PayPal as a payment method (its balance on the payment methods screen). */
    fun isEnabled() = config.getBoolean("paypal_enabled")

    /** Self-service on the line's details (cancelling a pending disconnect, perks that fall back to the plan's). */
    fun isSelfServiceEnabled() = config.getBoolean("self_service_enabled")

    fun isPerksDisabled() = config.getBoolean("perks_disabled")

    fun isPaymentScheduleEnabled() = config.getBoolean("payment_schedule_enabled")

    /** The switches read by name (`FeatureFlags.remoteConfig.isEnabled(key)`). */
    val remoteConfig: FeatureFlags get() = this

    /** The same switches, as the Amazon personal details read them (`provider.isEnabled(key)`). */
    val provider: FeatureFlags get() = this

    fun isEnabled(key: String) = config.getBoolean(key)
}
