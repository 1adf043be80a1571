package com.albebex.wireless.ui.screens.leaderboard

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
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
    /**
     * Set in each test before rows and shown are called.
     */
    private lateinit var home: HomeActivity

    @After
    fun close() = app.close()

    private fun rows(id: Int): List<List<String>> {
        // Empty until the list exists, so waitUntil can poll before the screen is built.
        val list = home.findViewById<RecyclerView?>(id) ?: return emptyList()
        // One list of visible texts per laid-out row: rank, name, score.
        return (0 until list.childCount).map { visibleTexts(list.getChildAt(it)) }
    }

    /**
     * False while the view or any parent is hidden, or not there yet.
     */
    private fun shown(id: Int) = home.findViewById<View?>(id)?.isShown == true

    /** Taps the Compose view [view] at ([x], [y]) px, as a finger does. */
    private fun tap(view: View, x: Float, y: Float) {
        // Both events share the down time; the up follows 50 ms later, short enough to read as a
        // tap.
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theRankingIsShownAndTheSettingsChangeTheUsernameAndTheAvatar() {
        val board = app.server.leaderboard
        val avatars = listOf("fox", "owl", "cat").map { "${app.server.baseUrl}/avatars/$it.png" }
        board.avatars += avatars
        // Ends two days from now, as an ISO-8601 instant with millisecond precision.
        board.endTime = Instant.now().plus(2, ChronoUnit.DAYS).truncatedTo(ChronoUnit.MILLIS).toString()
        // Ranked by score, not insertion: maya 1200 first, alex 800 second, sam 300 third.
        board.players["1001"] = LeaderboardArea.Player("alex", avatars[0], 800)
        board.players["p2"] = LeaderboardArea.Player("maya", avatars[1], 1200)
        board.players["p3"] = LeaderboardArea.Player("sam", avatars[2], 300)
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.server.remoteConfig["leaderboard_settings"] = """{"leaderboardSetting":{"appLinksList":[""" +
            """{"id":"CHANGEUSERNAME","linkLabel":"Change username"},{"id":"CHANGEAVATAR","linkLabel":"Change avatar"}]}}"""
        app.settingsLinks("Boost Battle" to "boostone://leaderboard", "Leaderboard settings" to "boostone://leaderboard_settings")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        home = app.next(app.launch()) as HomeActivity

        app.openSettingsOption(home, "Boost Battle")
        // A longer limit than the other waits.
        app.waitUntil(20_000) { rows(R.id.leaderboard_rv).size == 3 }
        assertEquals(listOf(listOf("1", "maya", "1200"), listOf("2", "alex", "800"), listOf("3", "sam", "300")), rows(R.id.leaderboard_rv))
        // The signed-in player's own row, rank included.
        assertEquals(listOf("2", "alex", "800"), visibleTexts(home.findViewById<ViewGroup>(R.id.current_user_in_list)))

        // Back to the settings before opening another option.
        home.onBackPressedDispatcher.onBackPressed()
        app.openSettingsOption(home, "Leaderboard settings")
        app.waitUntil { rows(R.id.settings_leaderboard).size == 2 }
        // Row 0 is "Change username", the first link in leaderboard_settings.
        home.findViewById<RecyclerView>(R.id.settings_leaderboard).getChildAt(0).performClick()
        val input = home.findViewById<EditText>(R.id.username_input)
        // Submitted before any new name is typed: refused, and the name on the server stays
        // "alex".
        home.findViewById<View>(R.id.submit_button).performClick()
        app.waitUntil { shown(R.id.username_not_available) }
        assertEquals("alex", board.players.getValue("1001").username)

        input.setText("alexandra")
        home.findViewById<View>(R.id.submit_button).performClick()
        app.waitUntil { shown(R.id.success_layout) }
        assertEquals("alexandra", board.players.getValue("1001").username)
        assertEquals(true, "alexandra" in visibleTexts(home.findViewById(R.id.success_layout)))

        // Row 1 is "Change avatar".
        home.findViewById<RecyclerView>(R.id.settings_leaderboard).getChildAt(1).performClick()
        val picker = home.findViewById<ComposeView>(R.id.avatar_picker)
        app.waitUntil { picker.isShown && picker.height > 0 }
        // Four columns across: x = 2.5 cells is the middle of the third, avatars[2]; y = a quarter
        // cell is inside the first row.
        val cell = picker.width / 4f
        tap(picker, cell * 2.5f, cell / 4)
        // Save is enabled only once an avatar is picked.
        app.waitUntil { home.findViewById<View>(R.id.save_button).isEnabled }
        home.findViewById<View>(R.id.save_button).performClick()
        app.waitUntil { board.players.getValue("1001").avatar == avatars[2] }
    }

    @Test
    fun aNewPlayerGetsStartedWithTheUsernameAndTheAvatarChosen() {
        // No player 1001 on the board, so the screen offers to get started.
        val avatars = listOf("fox", "owl").map { "${app.server.baseUrl}/avatars/$it.png" }
        app.server.leaderboard.avatars += avatars
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.settingsLinks("Boost Battle" to "boostone://leaderboard")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        home = app.next(app.launch()) as HomeActivity

        app.openSettingsOption(home, "Boost Battle")
        app.waitUntil { shown(R.id.get_started_btn) }
        home.findViewById<View>(R.id.get_started_btn).performClick()
        val username = home.findViewById<View>(R.id.username_popup)
        username.findViewById<EditText>(R.id.username_input).setText("alex")
        username.findViewById<View>(R.id.submit_btn).performClick()
        val picker = home.findViewById<View>(R.id.avatar_popup).findViewById<ComposeView>(R.id.compose_view)
        app.waitUntil { picker.isShown && picker.height > 0 }
        // A width of 1/8 is the middle of the first column when four fit across, avatars[0].
        tap(picker, picker.width / 8f, picker.height / 2f)
        app.waitUntil { home.findViewById<View>(R.id.continue_btn).isEnabled }
        home.findViewById<View>(R.id.continue_btn).performClick()

        app.waitUntil { shown(R.id.leaderboard_success_popup) }
        assertEquals("alex" to avatars[0], app.server.leaderboard.players.getValue("1001").let { it.username to it.avatar })
    }
}
