// Part of the app's server stand-in (StubServer.kt): the requests the Solmeren (JSM) SDK's workers post (`POST /jsm/requests`).
package stubserver

import com.squareup.moshi.Types
import java.util.concurrent.CopyOnWriteArrayList

/** The SDK side of [server]: each request received (app id, API key, customer id, type, event, name, properties). */
class Sdk(private val server: StubServer) {
    val requests: MutableList<Map<String, Any?>> = CopyOnWriteArrayList()

    /** While set, the SDK's server is down: it answers each request with an error and records none. */
    @Volatile var failing = false

    internal fun handle(body: String): StubServer.Reply {
        if (failing) return StubServer.Reply(503, "{\"error\":\"unavailable\"}")
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        requests += server.moshi.adapter<Map<String, Any?>>(type).fromJson(body)!!
        return StubServer.Reply(200, "{\"requestId\":\"${requests.size}\"}")
    }
}
