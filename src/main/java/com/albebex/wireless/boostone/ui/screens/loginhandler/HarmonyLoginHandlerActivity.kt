/*
 * Adds a subscriber-type check to login. The type comes from the account's billing agreement. A
 * new type is written to shared preferences, then remote config is fetched again before login goes
 * on. A null result means success. If the fetch fails, the previous type is written back and
 * REMOTE_CONFIG is returned.
 */
package com.albebex.wireless.boostone.ui.screens.loginhandler

import com.albebex.wireless.model.Account
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import login.LoginError
import org.koin.android.ext.android.inject
import remoteconfig.RemoteConfigManager
import config.RemoteConfigHolder as RemoteConfigManagerImpl
import storage.SharedPreferencesStorage
import subscriber.SubscriberType

class HarmonyLoginHandlerActivity : LoginHandlerActivity() {

    private val subscriberStore by inject<RemoteConfigManager>()

    override suspend fun resolveSubscriberRoute(account: Account): LoginError? {
        // Errors from the base class come first, and no subscriber state is touched until they
        // pass.
        super.resolveSubscriberRoute(account)?.let { return it }

        val subscriberType = SubscriberType.fromBillingAgreement(account.billingAgreement)
        if (subscriberType == SubscriberType.UNKNOWN) return LoginError.ACCOUNT

        // If the account already matches the current type, no preferences are written and no fetch
        // happens.
        if (SubscriberType.getCurrent() == subscriberType) return null

        val configManager = subscriberStore as RemoteConfigManagerImpl
        // This value is captured before the write so a failed fetch can restore it. For example,
        // switching from prepaid to post-paid and then failing the fetch leaves the prepaid
        // literal stored.
        val previousType = SubscriberType.getCurrent()
        val firebaseLiteral = subscriberType.firebaseLiteral
        val editor = (configManager.storage as SharedPreferencesStorage).sharedPreferences.edit()
        editor.putString("SUBSRIBER_TYPE", firebaseLiteral)
        // apply updates the in-memory preferences at once, before the fetch starts. The disk write
        // happens later.
        editor.apply()

        // Waits until the remote config has been reloaded for the new subscriber type
        val configReady = suspendCoroutine { continuation ->
            configManager.fetch { isSuccessful ->
                if (!isSuccessful) {
                    (configManager.storage as SharedPreferencesStorage).sharedPreferences.edit()
                        .putString("SUBSRIBER_TYPE", previousType.firebaseLiteral)
                        .apply()
                }
                // The continuation must be resumed exactly once. A second callback from fetch
                // would throw IllegalStateException.
                continuation.resume(isSuccessful)
            }
        }
        return if (!configReady) {
            LoginError.REMOTE_CONFIG
        } else {
            null
        }
    }
}
