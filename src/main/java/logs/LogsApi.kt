/*
 * Retrofit endpoint that uploads a batch of log entries as the request body.
 */
package logs

import com.albebex.wireless.model.logz.LogEntry
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The server's log collector. */
interface LogsApi {
    @POST("logs")
    suspend fun postLogs(@Body logs: List<LogEntry>): Response<Unit>
}
