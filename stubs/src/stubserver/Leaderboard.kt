// Part of the app's server stand-in (StubServer.kt), leaderboard area: the Boost Battle that the server runs (its
// players' usernames, avatars and points, its times), each account's leaderboard profile, the avatars offered, and the
// profile's change (`PUT /leaderboard/profile`: an empty or taken username is refused).
package stubserver

import com.albebex.wireless.model.AvatarImages
import com.albebex.wireless.model.BoostProfile
import com.albebex.wireless.model.Leaderboard
import com.albebex.wireless.model.LeaderboardItem
import com.albebex.wireless.model.LeaderboardProfileDO
import com.albebex.wireless.model.ProfileNameValidateResponseTO
import com.albebex.wireless.model.User
import com.albebex.wireless.model.UserLeaderboard
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The Boost Battle's side of the server. */
class LeaderboardArea(private val server: StubServer) {

    /** A player of the battle: an account (by its id) or another player the tests add. */
    class Player(@Volatile var username: String?, @Volatile var avatar: String?, @Volatile var points: Int)

    @Volatile var id: String = "boost-battle"
    /** When the battle ends (UTC, `yyyy-MM-dd'T'HH:mm:ss.SSS'Z'`) while it runs, and when the next one starts while none runs. */
    @Volatile var endTime: String = ""
    @Volatile var nextStartTime: String = ""

    /** The players by id; an account takes part when its id is here. */
    val players: MutableMap<String, Player> = ConcurrentHashMap()

    /** The avatars a player can choose. */
    val avatars: MutableList<String> = CopyOnWriteArrayList()

    /** The ranking: the players with a username, most points first (rank 1). */
    private fun ranking(): List<Pair<String, Player>> =
        players.entries.filter { it.value.username != null }.map { it.key to it.value }.sortedByDescending { it.second.points }

    private fun leaders() = ranking().mapIndexed { index, (_, player) ->
        LeaderboardItem(player.username!!, index + 1, player.points, player.avatar.orEmpty())
    }

    /** `GET /users/me`: the account with its leaderboard profile and, when it plays, its rank and points in the battle. */
    internal fun user(state: StubServer.AccountState): StubServer.Reply {
        val player = players[state.account.id]
        val rank = ranking().indexOfFirst { it.first == state.account.id } + 1
        val battle = Leaderboard(id, if (endTime.isNotEmpty()) "ACTIVE" else "INACTIVE", "boost-battle", "", endTime, nextStartTime, leaders())
        val user = User(
            id = state.account.id,
            profile = player?.let { BoostProfile(it.username, it.avatar) },
            challenges = emptyList(),
            links = null,
            leaderboards = player?.let { listOf(UserLeaderboard(rank, it.points, battle)) },
        )
        return server.json(User::class.java, user)
    }

    private fun profileOf(state: StubServer.AccountState) = players[state.account.id].let {
        LeaderboardProfileDO(state.account.id, it?.username, it?.avatar)
    }

    private fun taken(username: String, state: StubServer.AccountState) =
        players.any { (playerId, player) -> playerId != state.account.id && player.username.equals(username, ignoreCase = true) }

    /** The GET paths of the area, null for a path of another area. */
    internal fun get(path: String, state: StubServer.AccountState): StubServer.Reply? = when {
        path == "/users/me" -> user(state)
        path == "/leaderboards/$id/profile" -> server.json(LeaderboardProfileDO::class.java, profileOf(state))
        path == "/leaderboard/avatars" -> server.json(AvatarImages::class.java, AvatarImages(avatars.toList()))
        path.startsWith("/leaderboard/usernames/") -> path.substringAfterLast('/').let { name ->
            server.json(ProfileNameValidateResponseTO::class.java, ProfileNameValidateResponseTO(name.isNotBlank() && !taken(name, state)))
        }
        else -> null
    }

    /**
     * `PUT /leaderboard/profile`: the account's new username and/or avatar (a null one stays as it is); an empty or
     * taken username (400, 409) and an avatar the server does not offer (400) are refused. Answers the saved profile.
     */
    internal fun updateProfile(body: String, state: StubServer.AccountState): StubServer.Reply {
        val sent = server.moshi.adapter(LeaderboardProfileDO::class.java).fromJson(body)!!
        val username = sent.username
        val avatar = sent.avatar
        return when {
            username != null && username.isBlank() -> StubServer.Reply(400, server.errorBody("invalid_username", "The username is empty"))
            username != null && taken(username, state) -> StubServer.Reply(409, server.errorBody("username_taken", "The username is taken"))
            avatar != null && avatar !in avatars -> StubServer.Reply(400, server.errorBody("invalid_avatar", "Unknown avatar"))
            else -> {
                val player = players.getOrPut(state.account.id) { Player(null, null, 0) }
                username?.let { player.username = it.trim() }
                avatar?.let { player.avatar = it }
                server.json(LeaderboardProfileDO::class.java, profileOf(state))
            }
        }
    }
}
