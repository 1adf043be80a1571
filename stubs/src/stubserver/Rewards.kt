// Stand-in for the app's server (part of StubServer): each account's rewards, its badges earned or still locked, and
// its daily spin of the wheel.
package stubserver

import com.albebex.wireless.model.Badge
import com.albebex.wireless.boostone.model.PointList
import com.albebex.wireless.model.challenges.Challenge
import com.albebex.wireless.model.challenges.Link
import com.albebex.wireless.model.challenges.Meta
import com.albebex.wireless.model.challenges.Template
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.CopyOnWriteArrayList

/** What the server holds for one account's rewards (`StubServer.AccountState.rewards`). */
class RewardsState {
    /** The account's badges, earned (`unlocked`) or not, in the order the server lists them. */
    val badges: MutableList<Badge> = CopyOnWriteArrayList()

    /** The account's daily spin. */
    val spin = SpinState()
}

/** An account's daily spin: the coin prizes on its wheel, its streak of days spun, and the day it last spun. */
class SpinState {
    /** The prizes (coins) on the wheel; the server offers no spin while there are none. */
    val prizes: MutableList<Int> = CopyOnWriteArrayList()
    @Volatile var currentStreak: Int = 0
    @Volatile var targetStreak: Int = 7
    /** The coins added to the day's prize when a spin completes the streak. */
    @Volatile var streakRewardAmount: Int = 0
    @Volatile var lastSpinDay: LocalDate? = null

    /** The prize the server draws for [day]: the wheel's prizes in turn, one a day. */
    fun prizeOn(day: LocalDate): Int = prizes[Math.floorMod(day.toEpochDay(), prizes.size.toLong()).toInt()]

    /** The spin challenge the server lists for [day], with its link to spin (the server's public host, path `challenges/spin`). */
    fun challenge(day: LocalDate): Challenge = Challenge(
        currentStreak, listOf(Link(SPIN_LINK, Meta(Template("""{"type":"spin"}""", "POST"), "Spin"), "spin")),
        prizeOn(day), prizes.toList(), if (lastSpinDay == day) "COMPLETED" else "AVAILABLE", null, streakRewardAmount,
        targetStreak, "spin", null, null, null, null, null, null, null, "Spin and win", null, null, null,
    )

    companion object {
        const val SPIN_LINK = "https://api.boost.com/challenges/spin"
    }
}

/** The answer to a GET of the rewards area, null for a path of another area. */
internal fun StubServer.rewardsGet(path: String, state: StubServer.AccountState): StubServer.Reply? = when (path) {
    "/badges" -> jsonList(Badge::class.java, state.rewards.badges.toList())
    "/challenges" -> jsonList(Challenge::class.java, listOfNotNull(state.rewards.spin.takeIf { it.prizes.isNotEmpty() }?.challenge(LocalDate.now())))
    else -> null
}

/**
 * `POST /challenges/spin`: the day's spin credits the prize drawn for today (plus the streak's reward when it completes
 * the streak) to the account's coins; a second spin the same day is refused with 409.
 */
internal fun StubServer.spin(state: StubServer.AccountState): StubServer.Reply = synchronized(state) {
    val spin = state.rewards.spin
    val today = LocalDate.now()
    if (spin.prizes.isEmpty()) return StubServer.Reply(404, errorBody("no_spin", "No spin is offered"))
    if (spin.lastSpinDay == today) return StubServer.Reply(409, errorBody("already_spun", "Today's spin was used"))
    spin.lastSpinDay = today
    spin.currentStreak += 1
    var won = spin.prizeOn(today)
    if (spin.currentStreak >= spin.targetStreak) {
        won += spin.streakRewardAmount
        spin.currentStreak = 0
    }
    state.usage.coins += won
    val now = LocalDateTime.now().withNano(0)
    state.usage.history += PointList("Spin and win", "SPIN", now.toString(), "boost", "+$won", today.toString(), now.toString())
    StubServer.Reply(200, """{"rewardAmount":$won}""")
}
