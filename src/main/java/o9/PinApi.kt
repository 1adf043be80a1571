package o9

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/** The legacy screens' account PIN call: sets a new PIN with its reminder for the signed-in account. */
interface PinApi {
    @PUT("legacy/pin")
    suspend fun changePin(@Body change: Map<String, String>): Response<Unit>
}
