// Part of the app's server stand-in (StubServer.kt): the logs each account's app posts (`POST /logs`), and each
// account's communication preferences (`GET` / `PUT /comms-prefs`).
package stubserver

import com.albebex.wireless.model.logz.LogEntry
import com.squareup.moshi.Types
import model.CommsPrefs
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The notifications side of [server]: the logs received and the communication preferences, by account id. */
class Notifications(private val server: StubServer) {
    private val logs = ConcurrentHashMap<String, MutableList<LogEntry>>()
    private val commsPrefs = ConcurrentHashMap<String, CommsPrefs>()

    /** The logs received from [accountId]'s app, in the order they arrived. */
    fun logsOf(accountId: String): MutableList<LogEntry> = logs.getOrPut(accountId) { CopyOnWriteArrayList() }

    /** [accountId]'s communication preferences: its language, primary contact line, emails and each category's
     *  channels (none chosen until set), with the numbers of its lines as `mobiles`. */
    fun commsPrefsOf(accountId: String): CommsPrefs {
        val mobiles = server.account(accountId).subscriptions.mapNotNull { it.msisdn }
        return (commsPrefs[accountId] ?: CommsPrefs(language = "en")).copy(mobiles = mobiles)
    }

    fun setCommsPrefs(accountId: String, prefs: CommsPrefs) {
        commsPrefs[accountId] = prefs
    }

    /** Keeps what the app sends, refused (400) when the primary contact is not one of the account's lines, the
     *  language not one the messages are written in, or an email is not an address. */
    private fun updateCommsPrefs(accountId: String, body: String): StubServer.Reply {
        val sent = server.moshi.adapter(CommsPrefs::class.java).fromJson(body)!!
        val mobiles = commsPrefsOf(accountId).mobiles
        val valid = (sent.primaryContact == null || sent.primaryContact in mobiles) && sent.language in LANGUAGES &&
            sent.emails.all { EMAIL.matches(it) }
        if (!valid) return StubServer.Reply(400, "")
        setCommsPrefs(accountId, sent)
        return StubServer.Reply(200, server.moshi.adapter(CommsPrefs::class.java).toJson(commsPrefsOf(accountId)))
    }

    internal fun handle(method: String, path: String, body: String, account: StubServer.AccountState): StubServer.Reply =
        when ("$method $path") {
            "POST /logs" -> {
                val type = Types.newParameterizedType(List::class.java, LogEntry::class.java)
                logsOf(account.account.id) += server.moshi.adapter<List<LogEntry>>(type).fromJson(body)!!
                StubServer.Reply(204, "")
            }
            "GET /comms-prefs" -> StubServer.Reply(200, server.moshi.adapter(CommsPrefs::class.java).toJson(commsPrefsOf(account.account.id)))
            "PUT /comms-prefs" -> updateCommsPrefs(account.account.id, body)
            else -> StubServer.Reply(404, "")
        }

    companion object {
        val PATHS = setOf("/logs", "/comms-prefs")
        private val LANGUAGES = setOf("en", "es")
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }
}
