/*
 * Finishes a login once the base auth activity calls invokeSuspend. It refreshes and loads the
 * account through the login view model. On success it tracks a login analytics event and, if a
 * user id is stored, sets user-scoped properties and logs a login event. It then opens
 * HomeActivity in a fresh task. With no account it only shows a login error.
 */
package com.albebex.wireless.ui.screens.loginhandler

import android.content.Intent
import androidx.core.os.bundleOf
import auth.BaseAuthActivity
import com.albebex.wireless.model.Account
import com.albebex.wireless.ui.screens.home.HomeActivity
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import prefs.UserPrefs

class LoginHandlerActivity : BaseAuthActivity() {

    override suspend fun invokeSuspend() {
        // refreshAccount completes before loadAccount reads the account, since both run in order
        // within this suspend function.
        loginViewModelLazy.value.refreshAccount()
        val account : Account? = loginViewModelLazy.value.loadAccount()

        if (account != null) {

           analyticsLazy.value.apply {
                val webInteraction = mapOf(
                    "name" to "successful login",
                    "type" to "other",
                    "linkClicks" to userLogin
                )
                val user = mapOf(
                    "guid" to (prefs() as UserPrefs).guid(),
                    "userLogin" to userLogin
                )
                val web = mapOf(
                    "webInteraction" to webInteraction,
                    "user" to user
                )
                // The tracked payload nests as eventType plus web, where web holds webInteraction
                // and user.
                val data = mapOf(
                    "eventType" to "web.webinteraction.userLoginSuccessful",
                    "web" to web
                )
                track(data)
            }

            // With an empty user id, every user-scoped step below is skipped, but navigation to
            // HomeActivity still happens.
            if(userPrefs().userId().isNotEmpty()) {
                userPropertiesLazy.value
                    .setUserProperty("pushNotificationsEnabled", userPrefs().isPushEnabled().toString())

                loginViewModelLazy.value.updateFCMToken(this)

                eventLoggerLazy.value.setUserId(userPrefs().userId())

                Firebase.crashlytics.setUserId(userPrefs().userId())

                userPropertiesLazy.value
                    .setUserProperty("user_type", userPrefs().sharedPreferences.getString("USER_TYPE", null) ?: "")
                userPropertiesLazy.value
                    .setUserProperty("subscriber_type", userPrefs().sharedPreferences.getString("SUBSRIBER_TYPE", null) ?: "")
                val bundle = bundleOf(
                    "login_type" to userPrefs().loginType() +"\n"+ userPrefs().sharedPreferences.getString("CREATE_PHONE_NUMBER", null),
                    "user_type" to (userPrefs().sharedPreferences.getString("USER_TYPE", null) ?: ""),
                    "subscriber_type" to (userPrefs().sharedPreferences.getString("SUBSRIBER_TYPE", null) ?: "")
                )
                // An absent IS_FIRST_LAUNCH key defaults to true and is logged as first_login.
                // Nothing here writes the key.
                if(userPrefs().sharedPreferences.getBoolean("IS_FIRST_LAUNCH", true)) {
                    eventLoggerLazy.value.logEvent(bundle, "first_login")
                } else {
                    eventLoggerLazy.value.logEvent(bundle, "login")
                }

            }
            val intent = Intent(this@LoginHandlerActivity, HomeActivity::class.java)
            // Clearing the task removes the login screens from the back stack, so Back from home
            // does not return here.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            showLoginError()
        }
    }

    /**
     * The cast throws ClassCastException if userPreferences() returns another type.
     */
    private fun userPrefs() : UserPrefs {
        return userPreferences() as UserPrefs
    }
}
