package logs

/** Sends the app's collected logs to the server. */
class PostLogsUseCase {
    suspend fun postLogs() {}
}
