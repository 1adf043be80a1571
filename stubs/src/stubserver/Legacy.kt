// Part of the app's server stand-in (StubServer.kt), legacy area: the places of ZIP codes (`GET /city-state?zip=`),
// answered from the directory the tests set, the email capture (`POST /app-user-id`), and the legacy screens' account
// PIN change (`PUT /legacy/pin`), and the address suggestions of the legacy billing address (`GET /address-suggestions`,
// standing in for SmartyStreets' US Autocomplete Pro service, in its answer's format).
package stubserver

import com.squareup.moshi.Types
import java.util.concurrent.ConcurrentHashMap

/** The legacy screens' and background parts' side of the server. */
class Legacy(private val server: StubServer) {

    /** City and state by ZIP code. */
    val places: MutableMap<String, Pair<String, String>> = ConcurrentHashMap()

    private val placeAdapter = server.moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
    )

    /** `GET /city-state?zip=`: the city and state of a known ZIP code; 404 for an unknown one. */
    internal fun cityState(query: Map<String, String>): StubServer.Reply {
        val zip = query["zip"].orEmpty()
        val (city, state) = places[zip] ?: return StubServer.Reply(404, server.errorBody("not_found", "Unknown ZIP code $zip"))
        return StubServer.Reply(200, placeAdapter.toJson(mapOf("zip" to zip, "city" to city, "state" to state)))
    }

    /** Each account's PIN reminder, set with its PIN by the legacy change-PIN screen. */
    val pinReminders: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * `PUT /legacy/pin`: the signed-in account's new PIN (the profile's PIN) and its reminder; refused (400) when the
     * two PINs differ or the PIN is not 4 digits.
     */
    internal fun changePin(body: String, account: StubServer.AccountState): StubServer.Reply {
        val sent = placeAdapter.fromJson(body).orEmpty()
        val newPin = sent["newPin"].orEmpty()
        return when {
            newPin != sent["confirmPin"] -> StubServer.Reply(400, server.errorBody("invalid_request", "The new PINs don't match"))
            !newPin.matches(Regex("\\d{4}")) -> StubServer.Reply(400, server.errorBody("invalid_request", "The PIN must be 4 digits"))
            else -> {
                server.profile.of(account.account.id).pin = newPin
                pinReminders[account.account.id] = sent["pinReminder"].orEmpty()
                StubServer.Reply(200, "{}")
            }
        }
    }

    /** The email each account's user entered on the legacy enter-email screen, by account id. */
    val capturedEmails: MutableMap<String, String> = ConcurrentHashMap()

    /** `POST /app-user-id` `{"email"}`: keeps the signed-in user's email and answers their app user id (the account
     *  id); 400 for what is not an email address. */
    internal fun appUserId(body: String, state: StubServer.AccountState): StubServer.Reply {
        val email = placeAdapter.fromJson(body)?.get("email").orEmpty()
        if (!EMAIL.matches(email)) return StubServer.Reply(400, server.errorBody("invalid_email", "Not an email address: $email"))
        capturedEmails[state.account.id] = email
        return StubServer.Reply(200, placeAdapter.toJson(mapOf("appuserid" to state.account.id)))
    }

    private companion object {
        val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
    }

    /** The US addresses that address suggestions come from: street, city, state and zipcode of each. */
    val knownAddresses: MutableList<Map<String, String>> = java.util.concurrent.CopyOnWriteArrayList()

    private val suggestionsAdapter = server.moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
    )

    /** `GET /address-suggestions?search=`: the known addresses whose street starts with the search, in SmartyStreets'
     *  autocomplete format. */
    internal fun addressSuggestions(query: Map<String, String>): StubServer.Reply {
        val search = query["search"].orEmpty().trim()
        val found = knownAddresses.filter { search.isNotEmpty() && it["street"].orEmpty().startsWith(search, ignoreCase = true) }
        val suggestions = found.map {
            mapOf("street_line" to it["street"].orEmpty(), "secondary" to "", "city" to it["city"].orEmpty(),
                "state" to it["state"].orEmpty(), "zipcode" to it["zipcode"].orEmpty(), "entries" to 0)
        }
        return StubServer.Reply(200, suggestionsAdapter.toJson(mapOf("suggestions" to suggestions)))
    }
}
