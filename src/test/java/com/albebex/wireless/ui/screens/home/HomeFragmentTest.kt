package com.albebex.wireless.ui.screens.home

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.albebex.wireless.activities.NotificationReceiverActivity
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.ui.widget.VersionTwoDonutView
import com.albebex.wireless.model.challenges.Challenge
import com.albebex.wireless.ui.activities.SpinWheelActvity
import java.time.LocalDate
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import services.HistoryStore

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = AppHarness()

    /**
     * Fetched each time: WorkManager's single instance, whatever context it kept.
     */
    private val workManager get() = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())

    // WorkManager keeps the context it started with (an earlier test's, when several run in one process), and with it
    // the notifications that test's work posted
    private val notificationManager get() = workManager.applicationContext.getSystemService(NotificationManager::class.java)

    @After
    fun close() {
        // Cleared first, as these notifications outlive the test along with the context that holds
        // them.
        notificationManager.cancelAll()
        app.close()
    }

    /** Signs in the account of [coins] whose daily spin is on day [streak] of its streak, and opens the legacy home tab by its link. */
    private fun openHomeTab(streak: Int, coins: Int = 0): HomeActivity {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.server.account("1001").rewards.spin.apply {
            prizes += listOf(5, 10, 25, 50)
            currentStreak = streak
        }
        app.server.account("1001").usage.coins = coins
        app.settingsLinks("Rewards" to "boostone://home")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity
        app.openSettingsOption(home, "Rewards")
        // The challenge rows show once the tab has loaded; by then a sixth-day streak's reminder
        // is already set, as the next test checks.
        app.waitUntil { (home.findViewById<RecyclerView?>(R.id.challenge_rv)?.childCount ?: 0) > 0 }
        return home
    }

    @Test
    fun theSixthDayOfTheSpinStreakSetsTheReminderThatWorkManagerPosts() {
        // A one-hour delay, so the work is still ENQUEUED when checked.
        app.server.remoteConfig["sixth_streak_notification"] =
            """{"title":"One spin to go","description":"Spin tomorrow to finish your streak","duration":1,"timeUnit":"HOURS"}"""
        openHomeTab(streak = 6)

        // The unique name allows one reminder; single() fails if there is none or more.
        val work = workManager.getWorkInfosForUniqueWork("SixthStreakCompleted").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // Cleared so the single() below finds only the worker's notification. The work is started
        // as generation 0 of its id, having been enqueued once, and .get() waits for startWork to
        // return.
        notificationManager.cancelAll()
        // The hour is over: WorkManager's processor runs the work, as the system's job scheduler has it do then
        Executors.newSingleThreadExecutor().submit { workManager.processor.startWork(StartStopToken(WorkGenerationalId(work.id.toString(), 0))) }.get()

        // The worker records the history after it posts the notification: wait until its work has ended
        app.waitUntil { workManager.getWorkInfoById(work.id).get()!!.state == WorkInfo.State.SUCCEEDED }
        val posted = shadowOf(notificationManager).allNotifications.single()
        assertEquals("One spin to go", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Spin tomorrow to finish your streak", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Tapping the notification starts NotificationReceiverActivity with the home link.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(NotificationReceiverActivity::class.java.name, tap.component!!.className)
        assertEquals("boostone://home", tap.getStringExtra("deeplink"))
        // The app's HistoryStore from the Koin context, holding what the worker recorded.
        val history = GlobalContext.get().get<HistoryStore>().all("1001").map { it.accountId to it.title }
        assertEquals(listOf("1001" to "One spin to go"), history)
    }

    @Test
    fun theSixthDaysReminderIsSetOnceAndCancelledWhenTheStreakStartsOver() {
        app.server.remoteConfig["sixth_streak_notification"] =
            """{"title":"One spin to go","description":"Spin tomorrow to finish your streak","duration":1,"timeUnit":"HOURS"}"""
        val home = openHomeTab(streak = 6)
        val work = workManager.getWorkInfosForUniqueWork("SixthStreakCompleted").get().single()

        // The tab opened again the same day: the reminder set stays as it was
        reopen(home)
        // Same id, still ENQUEUED: the reminder was neither replaced nor set twice.
        assertEquals(listOf(work.id to WorkInfo.State.ENQUEUED), sixthDayReminders())

        // The streak broke: the server's spin is on day 0 again, and the tab cancels the reminder
        app.server.account("1001").rewards.spin.currentStreak = 0
        reopen(home)
        // The cancel comes once the new tab loads, so the state is polled.
        app.waitUntil { sixthDayReminders().single().second == WorkInfo.State.CANCELLED }
    }

    private fun sixthDayReminders() = workManager.getWorkInfosForUniqueWork("SixthStreakCompleted").get().map { it.id to it.state }

    /** Delivers the tab's link to [home] again, as Android does, and waits for the new tab to show its challenges. */
    private fun reopen(home: HomeActivity) {
        val before = tab(home)
        // The same link as the settings entry, kept to this app by setPackage.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("boostone://home")).setPackage(home.packageName)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, intent)
        // !== waits for a new HomeFragment, not the old one still showing its rows.
        app.waitUntil { tab(home).let { it !== before && (it.binding?.challengeRv?.childCount ?: 0) > 0 } }
    }

    /**
     * The nav host's current destination is the tab shown.
     */
    private fun tab(home: HomeActivity) = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_app_home)!!
        .childFragmentManager.primaryNavigationFragment as HomeFragment

    @Test
    fun theTabShowsTheServersCoinsAndItsSpinChallengeOpensTheWheel() {
        // At 100 coins to the dollar, 250 coins read "2.50".
        app.server.remoteConfig["redeem_coins_conditions"] = """{"dollarToCoinsValue":100}"""
        val home = openHomeTab(streak = 2, coins = 250)
        val gauge = home.findViewById<VersionTwoDonutView>(R.id.coins_gauge)
        // The gauge shows "0" until the coins have loaded.
        app.waitUntil { gauge.lowerText != null && gauge.lowerText != "0" }
        assertEquals("250" to "2.50", gauge.lowerText to gauge.upperText)

        val row = home.findViewById<RecyclerView>(R.id.challenge_rv).getChildAt(0)
        assertEquals("Spin and win", row.findViewById<TextView>(R.id.challenge_name_tv).text.toString())
        // Day 2 of a seven-day streak.
        assertEquals("Streak: 2 of 7 days", row.findViewById<TextView>(R.id.challenge_status_tv).text.toString())
        row.performClick()
        val wheel = shadowOf(home).nextStartedActivity
        assertEquals(SpinWheelActvity::class.java.name, wheel.component!!.className)
        // The wheel gets today's challenge, the same extra SpinWheelActvityTest passes itself.
        assertEquals(app.server.account("1001").rewards.spin.challenge(LocalDate.now()), wheel.getParcelableExtra<Challenge>("spindetails"))
    }
}
