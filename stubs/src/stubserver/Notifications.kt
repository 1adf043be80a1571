// Part of the app's server stand-in (StubServer.kt): the logs each account's app posts (`POST /logs`).
package stubserver

import com.albebex.wireless.model.logz.LogEntry
import com.squareup.moshi.Types
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The notifications side of [server]: the logs received, by account id. */
class Notifications(private val server: StubServer) {
    private val logs = ConcurrentHashMap<String, MutableList<LogEntry>>()

    /** The logs received from [accountId]'s app, in the order they arrived. */
    fun logsOf(accountId: String): MutableList<LogEntry> = logs.getOrPut(accountId) { CopyOnWriteArrayList() }

    internal fun handle(method: String, path: String, body: String, account: StubServer.AccountState): StubServer.Reply =
        when ("$method $path") {
            "POST /logs" -> {
                val type = Types.newParameterizedType(List::class.java, LogEntry::class.java)
                logsOf(account.account.id) += server.moshi.adapter<List<LogEntry>>(type).fromJson(body)!!
                StubServer.Reply(204, "")
            }
            else -> StubServer.Reply(404, "")
        }

    companion object {
        val PATHS = setOf("/logs")
    }
}
