package config

import android.content.Context
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.albebex.wireless.boostone.core.model.remoteconfig.PlanPerks
import com.albebex.wireless.model.remoteconfig.BusinessIdRewardAmount
import com.squareup.moshi.Types
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.tasks.await
import remoteconfig.RemoteConfigManager
import storage.SharedPreferencesStorage
import subscriber.SubscriberType

/**
 * The app's remote config: Firebase Remote Config values for the current subscriber type,
 * with the JSON parser for the values that hold JSON, and the maintenance switch.
 */
class RemoteConfigHolder(context: Context, val jsonParser: Moshi) : RemoteConfigManager {

    override val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    val moshi: Moshi get() = jsonParser

    val appConfig: FirebaseRemoteConfig get() = remoteConfig

    val storage = SharedPreferencesStorage(context)

    private val maintenance = MutableStateFlow(remoteConfig.getBoolean(MAINTENANCE_KEY))

    /** Whether the server is in maintenance; follows the remote config as it changes. */
    val maintenanceEnabled: StateFlow<Boolean> = maintenance

    init {
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                remoteConfig.activate().addOnCompleteListener { refreshed() }
            }

            override fun onError(error: FirebaseRemoteConfigException) {}
        })
    }

    /** The Firebase values, read by key. */
    val source: FirebaseRemoteConfig get() = remoteConfig

    /** Whether the account's self-service features (managing the plan, buying data) are on. */
    fun isAccountFeaturesEnabled(): Boolean = remoteConfig.getBoolean("account_features_enabled")

    fun isPhoneUpgradeEnabled(): Boolean = remoteConfig.getBoolean("phone_upgrade_enabled")

    /** The screens named in `enabled_screens` (comma-separated). */
    fun getEnabledScreens(): List<String> =
        remoteConfig.getString("enabled_screens").split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /** Each plan's perks (`plan_perks`, a JSON array), null when there are none or they can't be read. */
    fun getPlanPerks(): Array<PlanPerks>? = runCatching {
        moshi.adapter(Array<PlanPerks>::class.java).fromJson(remoteConfig.getString("plan_perks"))
    }.getOrNull()

    /** The Firebase values, as the legacy home tab reads them. */
    val config: FirebaseRemoteConfig get() = remoteConfig

    /** The coins' redeem conditions (`redeem_coins_conditions`, JSON), as the redeem screen reads them. */
    fun redeemCoinsConditionsJson(): String = remoteConfig.getString("redeem_coins_conditions")

    /** The autopay reward of each plan (`business_id_reward_amounts`, a JSON array), null when there is none. */
    fun businessIdRewardAmounts(): List<BusinessIdRewardAmount>? = runCatching {
        moshi.adapter<List<BusinessIdRewardAmount>>(Types.newParameterizedType(List::class.java, BusinessIdRewardAmount::class.java))
            .fromJson(remoteConfig.getString("business_id_reward_amounts"))
    }.getOrNull()

    /** Whether values were fetched from the server at least once. */
    fun isReady(): Boolean = remoteConfig.info.fetchTimeMillis > 0

    /** Fetches and activates the config, then tells [onResult] whether that worked. */
    fun fetch(onResult: (Boolean) -> Unit) {
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            refreshed()
            onResult(task.isSuccessful)
        }
    }

    override fun saveType(type: SubscriberType) {
        storage.sharedPreferences.edit().putString(SUBSCRIBER_TYPE_KEY, type.firebaseLiteral).apply()
    }

    override suspend fun activate(previousType: SubscriberType): Boolean {
        val fetched = runCatching { remoteConfig.fetchAndActivate().await() }.isSuccess
        if (!fetched) saveType(previousType)
        refreshed()
        return fetched
    }

    private fun refreshed() {
        maintenance.value = remoteConfig.getBoolean(MAINTENANCE_KEY)
    }

    companion object {
        const val MAINTENANCE_KEY = "show_maintenance_screen"
        const val SUBSCRIBER_TYPE_KEY = "SUBSRIBER_TYPE"
    }
}
