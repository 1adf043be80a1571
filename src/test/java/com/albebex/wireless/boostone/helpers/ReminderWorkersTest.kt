package com.albebex.wireless.boostone.helpers

import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.albebex.wireless.boostone.AppHarness
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderWorkersTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun usingTheAppSetsTheRemindersWhichPostTheirNotificationsWhenTheirDelayIsOver() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        app.next(app.launch())

        val context = RuntimeEnvironment.getApplication()
        val workManager = WorkManagerImpl.getInstance(context)
        // Each reminder is paired with the delay it must be set with: 1 day and 3 days.
        for ((name, days) in listOf("ONE_DAY_NO_LOGIN" to 1L, "MULTIPLE_DAYS_NO_USE" to 3L)) {
            val work = workManager.getWorkInfosForUniqueWork(name).get().single { it.state == WorkInfo.State.ENQUEUED }
            // 1 day is 86,400,000 ms and 3 days is 259,200,000 ms.
            assertEquals(TimeUnit.DAYS.toMillis(days), work.initialDelayMillis)
            // The delay is over: WorkManager's processor runs the work, as the system's job scheduler has it do then
            Executors.newSingleThreadExecutor().submit { workManager.processor.startWork(StartStopToken(WorkGenerationalId(work.id.toString(), work.generation))) }.get()
        }
        // WorkManager keeps the context it started with (an earlier test's, when several run in one process)
        val notifications = shadowOf(workManager.applicationContext.getSystemService(NotificationManager::class.java))
        // One notification is expected for each of the two works.
        app.waitUntil { notifications.allNotifications.size == 2 }

        val posted = notifications.allNotifications.map {
            it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        }
        // Compared as a set, because the two works may post in either order.
        assertEquals(
            setOf(
                "We miss you!" to "You signed in yesterday: check your plan, usage and Boost Coins in the app.",
                "It's been a while" to "You haven't opened the app for a few days: see your bill, usage and rewards.",
            ),
            posted.toSet(),
        )
        assertEquals("marketing_channel_id", notifications.allNotifications.first().channelId)
    }
}
