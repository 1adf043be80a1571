// Stand-in for the app's server (part of StubServer): each account's rewards, its badges earned or still locked.
package stubserver

import com.albebex.wireless.model.Badge
import java.util.concurrent.CopyOnWriteArrayList

/** What the server holds for one account's rewards (`StubServer.AccountState.rewards`). */
class RewardsState {
    /** The account's badges, earned (`unlocked`) or not, in the order the server lists them. */
    val badges: MutableList<Badge> = CopyOnWriteArrayList()
}

/** The answer to a GET of the rewards area, null for a path of another area. */
internal fun StubServer.rewardsGet(path: String, state: StubServer.AccountState): StubServer.Reply? = when (path) {
    "/badges" -> jsonList(Badge::class.java, state.rewards.badges.toList())
    else -> null
}
