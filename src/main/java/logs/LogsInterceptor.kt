/*
 * An OkHttp interceptor that writes one log entry per request into the logs database, named by
 * method and path, with a severity set by the outcome.
 */
package logs

import V5.FunctionType
import V5.Severity
import com.albebex.wireless.model.logz.LogEntry
import dao.LogsDao
import okhttp3.Interceptor
import okhttp3.Response

/** Records each call to the server (but the posting of logs) in the logs database: an error when it fails. */
class LogsInterceptor(private val dao: () -> LogsDao) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Skips paths ending in /logs, so uploading logs never records itself.
        if (request.url().encodedPath().endsWith("/logs")) return chain.proceed(request)
        val function = "${request.method()} ${request.url().encodedPath()}"
        val response = try {
            chain.proceed(request)
        } catch (e: java.io.IOException) {
            record(function, request.url().toString(), e.toString(), null, Severity.ERROR)
            throw e
        }
        // A non-2xx response is recorded as ERROR, with a message such as "HTTP 500".
        record(function, request.url().toString(), "HTTP ${response.code()}", response.header("X-Correlation-Id"), if (response.isSuccessful()) Severity.INFO else Severity.ERROR)
        return response
    }

    /**
     * dao is a provider called on each record, and the insert runs inside intercept on the calling
     * thread.
     */
    private fun record(function: String, url: String, message: String, correlationId: String?, severity: Severity) =
        dao().insert(LogEntry(function, FunctionType.API, null, message, null, severity, correlationId, mapOf("url" to url)))
}
