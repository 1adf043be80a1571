package logs

import dao.LogsDao

/** Sends the app's collected logs to the server, each stamped with when it was sent, and clears those sent. */
class PostLogsUseCase(private val dao: LogsDao, private val api: LogsApi) {
    suspend fun postLogs() {
        val logs = dao.getAll()
        if (logs.isEmpty()) return
        val now = System.currentTimeMillis()
        if (api.postLogs(logs.map { it.copyWithLogDispatchTime(now) }).isSuccessful) dao.delete(logs.map { it.dbId })
    }
}
