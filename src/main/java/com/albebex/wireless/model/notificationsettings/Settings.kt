/*
 * Holds one NotificationSettingDetails per channel and expands them into a list of notification
 * settings. Its companion fetches the Application and SharedPreferences from Koin.
 */
package com.albebex.wireless.model.notificationsettings

import android.app.Application
import android.content.SharedPreferences
import com.squareup.moshi.JsonClass
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@JsonClass(generateAdapter = true)
data class Settings(
  val email: NotificationSettingDetails,
  val push: NotificationSettingDetails,
  val text: NotificationSettingDetails
) {

    /**
     * Returns three entries in the fixed order email, push, text, each with the same type and its
     * own Channel.
     */
    fun toNotificationSettings(type: String) = listOf(
      email.toNotificationSetting(type, Channel.EMAIL),
      push.toNotificationSetting(type, Channel.PUSH),
      text.toNotificationSetting(type, Channel.TEXT)
    )

    /**
     * Both values are injected lazily on first access, so Koin must be started before either one
     * is read.
     */
    companion object : KoinComponent {
        val appInstance: Application by inject()
        val appPreferences: SharedPreferences by inject()
    }
}
