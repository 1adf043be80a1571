// Part of the app's server stand-in (StubServer.kt), legacy area: the places of ZIP codes (`GET /city-state?zip=`),
// answered from the directory the tests set, the email capture (`POST /app-user-id`), and the legacy screens' account
// PIN change (`PUT /legacy/pin`), the legacy profile form's change (`PATCH /legacy/profile`), the account site's pages that the SSO page opens (`POST /sso/authenticate`),
// and the address suggestions of the legacy billing address (`GET /address-suggestions`, standing in for SmartyStreets' US Autocomplete Pro service, in its answer's format).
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

    /** The account site's pages opened through SSO, in order: the account whose token came with the form, and the feature. */
    val ssoPages: MutableList<Pair<String, String>> = java.util.concurrent.CopyOnWriteArrayList()

    /**
     * `POST /sso/authenticate` (remote config `sso_authenticate`), the form the SSO page posts: the feature's page for the
     * account of a valid `access_token`; 401 for a token the server did not issue or that expired.
     */
    internal fun ssoAuthenticate(form: Map<String, String>): StubServer.Reply {
        val issued = server.accessTokens[form["access_token"].orEmpty()]?.takeIf { it.expiresAtMillis > System.currentTimeMillis() }
            ?: return StubServer.Reply(401, "<html><body>Your session has expired</body></html>", "text/html")
        val feature = form["feature"].orEmpty()
        ssoPages += issued.accountId to feature
        val email = server.account(issued.accountId).account.emailAddress
        return StubServer.Reply(200, "<html><body><h1>$feature</h1><p>Signed in as $email</p></body></html>", "text/html")
    }

    /**
     * `PATCH /legacy/profile` (the profile as `GET /profile` gives it): keeps the signed-in account's first and last name and
     * city; refused (400) when the first name is empty.
     */
    internal fun updateProfile(body: String, account: StubServer.AccountState): StubServer.Reply {
        val sent = server.moshi.adapter(com.albebex.wireless.model.UserProfile::class.java).fromJson(body)!!
        if (sent.userFirstName.isBlank()) return StubServer.Reply(400, server.errorBody("invalid_request", "The first name is empty"))
        server.profile.of(account.account.id).apply {
            firstName = sent.userFirstName.trim()
            lastName = sent.userLastName.trim()
            city = sent.city.trim()
        }
        return StubServer.Reply(204, "")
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
        // Each suggestion here always has an empty secondary and an entries count of 0.
        // SmartyStreets' US Autocomplete Pro service instead fills secondary with a unit where
        // there is one, and gives in entries the number of secondary addresses at that street
        // address.
        val suggestions = found.map {
            mapOf("street_line" to it["street"].orEmpty(), "secondary" to "", "city" to it["city"].orEmpty(),
                "state" to it["state"].orEmpty(), "zipcode" to it["zipcode"].orEmpty(), "entries" to 0)
        }
        return StubServer.Reply(200, suggestionsAdapter.toJson(mapOf("suggestions" to suggestions)))
    }
}
