package com.albebex.wireless.ui.screens.leaderboard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LeaderboardArea

@RunWith(RobolectricTestRunner::class)
class LeaderboardFragmentTest {
    private val app = AppHarness()
    private lateinit var home: HomeActivity

    @After
    fun close() = app.close()

    private fun signIn() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.settingsLinks("Boost Battle" to "boostone://leaderboard")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        home = app.next(app.launch()) as HomeActivity
        app.openSettingsOption(home, "Boost Battle")
    }

    private fun rows(): List<List<String>> {
        val list = home.findViewById<RecyclerView?>(R.id.leaderboard_rv) ?: return emptyList()
        return (0 until list.childCount).map { visibleTexts(list.getChildAt(it)) }
    }

    @Test
    fun theRankingIsShownFromTheServer() {
        val board = app.server.leaderboard
        board.endTime = Instant.now().plus(2, ChronoUnit.DAYS).truncatedTo(ChronoUnit.MILLIS).toString()
        board.players["1001"] = LeaderboardArea.Player("alex", "${app.server.baseUrl}/avatars/fox.png", 800)
        board.players["p2"] = LeaderboardArea.Player("maya", "${app.server.baseUrl}/avatars/owl.png", 1200)
        board.players["p3"] = LeaderboardArea.Player("sam", "${app.server.baseUrl}/avatars/cat.png", 300)
        signIn()
        app.waitUntil(20_000) { rows().size == 3 }

        assertEquals(listOf(listOf("1", "maya", "1200"), listOf("2", "alex", "800"), listOf("3", "sam", "300")), rows())
        val current = home.findViewById<ViewGroup>(R.id.current_user_in_list)
        assertEquals(listOf("2", "alex", "800"), visibleTexts(current))
        assertEquals(true, home.findViewById<android.view.View>(R.id.the_competition_is_live_tv).isShown)
    }
}
