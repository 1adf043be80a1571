// Part of the app's server stand-in (StubServer.kt): each account's profile, password, account PIN and device-lock
// setting, and sign-out, computed from the state the tests set and the requests the app sends.
package stubserver

import com.albebex.wireless.model.ChangePasswordDO
import com.albebex.wireless.model.UserProfile
import com.sun.net.httpserver.HttpExchange
import java.util.concurrent.ConcurrentHashMap

/** The profile side of [server]: state by account id, filled from the account on first use. */
class Profile(private val server: StubServer) {

    /** What the server holds for one account's profile and security. */
    class State(
        var firstName: String,
        var lastName: String,
        var email: String,
        var contactNumber: String,
        var password: String = "Secret#2024",
        var pin: String = "1234",
        var deviceLock: Boolean = false,
    ) {
        /** The address of the picture the user uploaded, or the avatar chosen instead ("avatar:<id>"). */
        var photo: String? = null

        /** The city the legacy profile form set (`stubserver/Legacy.kt`). */
        var city: String = ""
    }

    private val states = ConcurrentHashMap<String, State>()

    /** The uploaded pictures by path (`/photos/...`), served to anyone who has the address. */
    val photos = ConcurrentHashMap<String, ByteArray>()

    fun of(accountId: String): State = states.getOrPut(accountId) {
        val account = server.account(accountId).account
        State(account.firstName, account.lastName, account.emailAddress, account.phoneNumber.orEmpty())
    }

    internal fun handle(exchange: HttpExchange, method: String, path: String, account: StubServer.AccountState): StubServer.Reply {
        val state = of(account.account.id)
        val bytes = exchange.requestBody.readBytes()
        val body = String(bytes)
        return when ("$method $path") {
            "POST /logout" -> {
                val token = exchange.requestHeaders.getFirst("Authorization").substring(7).trim()
                server.accessTokens.remove(token)
                server.refreshTokens.values.removeIf { it == account.account.id }
                StubServer.Reply(204, "")
            }
            "GET /profile" -> profile(account.account.id, state)
            "PUT /profile/photo" -> {
                if (bytes.isEmpty()) return error("No picture was sent")
                val path = "/photos/${account.account.id}-${photos.size + 1}.jpg"
                photos[path] = bytes
                state.photo = server.baseUrl + path.substring(1)
                profile(account.account.id, state)
            }
            "PUT /profile/avatar" -> {
                val avatar = server.moshi.adapter(Map::class.java).fromJson(body)!!["avatar"] as? Double
                    ?: return error("No avatar was chosen")
                state.photo = "avatar:${avatar.toInt()}"
                profile(account.account.id, state)
            }
            "GET /device-lock" -> deviceLock(state)
            "PUT /device-lock" -> {
                state.deviceLock = server.moshi.adapter(Map::class.java).fromJson(body)!!["enabled"] as Boolean
                deviceLock(state)
            }
            "POST /password" -> {
                val sent = server.moshi.adapter(ChangePasswordDO::class.java).fromJson(body)!!
                when {
                    sent.currentPassword != state.password -> error("The current password is incorrect")
                    sent.newPassword != sent.confirmPassword -> error("The new passwords don't match")
                    sent.newPassword.length < 8 -> error("The new password is too short")
                    else -> done { state.password = sent.newPassword }
                }
            }
            "POST /pin" -> {
                val sent = server.moshi.adapter(Map::class.java).fromJson(body)!!
                val newPin = sent["newPin"] as? String ?: ""
                when {
                    sent["currentPin"] != state.pin -> error("The current PIN is incorrect")
                    newPin != sent["confirmPin"] -> error("The new PINs don't match")
                    !newPin.matches(Regex("\\d{4}")) -> error("The PIN must be 4 digits")
                    else -> done { state.pin = newPin }
                }
            }
            else -> StubServer.Reply(404, server.errorBody("not_found", "$method $path"))
        }
    }

    /** The profile; its address is the account's one billing address (`/billing-address`), on one line. */
    private fun profile(accountId: String, state: State) = server.json(
        UserProfile::class.java,
        UserProfile(
            billingAddress = server.account(accountId).billingAddress?.let { listOf(it["street"], it["apartment"], it["city"], "${it["state"]} ${it["zipcode"]}") }
                ?.filterNot { it.isNullOrBlank() }?.joinToString(", ").orEmpty(), dateOfBirth = null, email = state.email, phoneNumber = state.contactNumber,
            primaryuser = true, slug = null, userFirstName = state.firstName, editable = true,
            userProfilePicUrl = state.photo, userLastName = state.lastName, userid = accountId.toLongOrNull() ?: 0, city = state.city,
        ),
    )

    /** An uploaded picture (no token needed, as for the app's file storage). */
    internal fun photo(method: String, path: String): StubServer.Reply? = photos[path]?.takeIf { method == "GET" }?.let { StubServer.Reply(200, "", "image/jpeg", bytes = it) }

    private fun deviceLock(state: State) = StubServer.Reply(200, """{"enabled":${state.deviceLock}}""")

    private fun error(message: String) = StubServer.Reply(400, server.errorBody("invalid_request", message))

    private fun done(change: () -> Unit): StubServer.Reply {
        change()
        return StubServer.Reply(200, "{}")
    }

    companion object {
        val PATHS = setOf("/logout", "/profile", "/password", "/pin", "/device-lock", "/profile/photo", "/profile/avatar")
    }
}
