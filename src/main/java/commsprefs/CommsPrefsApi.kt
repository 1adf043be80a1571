/*
 * Retrofit endpoints that read and replace the preferences; both return the raw Response, so
 * callers must check its status.
 */
package commsprefs

import model.CommsPrefs
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** The account's communication preferences on the server. */
interface CommsPrefsApi {
    @GET("comms-prefs")
    suspend fun commsPrefs(): Response<CommsPrefs>

    @PUT("comms-prefs")
    suspend fun updateCommsPrefs(@Body prefs: CommsPrefs): Response<CommsPrefs>
}
