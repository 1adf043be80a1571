/*
 * Retrofit calls that read the notification settings and replace them with a PUT; both use the
 * same payload type.
 */
package notificationprefs

import com.albebex.wireless.model.notificationsettings.NotificationSettingsPayload
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** The account's notification settings on the server. */
interface NotificationPrefsApi {
    @GET("notification-settings")
    suspend fun notificationSettings(): Response<NotificationSettingsPayload>

    /**
     * Sends the whole payload, and the response carries the settings back.
     */
    @PUT("notification-settings")
    suspend fun updateNotificationSettings(@Body settings: NotificationSettingsPayload): Response<NotificationSettingsPayload>
}
