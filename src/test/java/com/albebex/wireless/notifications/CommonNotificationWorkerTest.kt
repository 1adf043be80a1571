package com.albebex.wireless.notifications

import android.app.Notification
import android.app.NotificationManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.workDataOf
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.activities.NotificationReceiverActivity
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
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
class CommonNotificationWorkerTest {
    private val app = AppHarness()

    private val workManager get() = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())

    // WorkManager keeps the context it started with (an earlier test's, when several run in one process), and with it
    // the notifications that test's work posted
    private val notificationManager get() = workManager.applicationContext.getSystemService(NotificationManager::class.java)

    @After
    fun close() {
        notificationManager.cancelAll()
        app.close()
    }

    @Test
    fun theStreakReminderPostsItsNotificationWhenWorkManagerRunsIt() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        app.next(app.launch())

        notificationManager.cancelAll()
        // As HomeFragment sets the reminder of a spin streak's sixth day, with the title and text of remote config
        val request = OneTimeWorkRequestBuilder<CommonNotificationWorker>().setInitialDelay(1, TimeUnit.HOURS)
            .setInputData(workDataOf("type" to 101, "title" to "One spin to go", "description" to "Spin tomorrow to finish your streak"))
            .addTag("SixthStreakCompleted").build()
        workManager.enqueueUniqueWork("SixthStreakCompleted", ExistingWorkPolicy.REPLACE, request).result.get()
        // The delay is over: WorkManager's processor runs the work, as the system's job scheduler has it do then
        Executors.newSingleThreadExecutor().submit { workManager.processor.startWork(StartStopToken(WorkGenerationalId(request.id.toString(), 0))) }.get()

        val notifications = shadowOf(notificationManager)
        // The worker records the history after it posts the notification: wait until its work has ended
        app.waitUntil { workManager.getWorkInfoById(request.id).get()!!.state == WorkInfo.State.SUCCEEDED }
        val posted = notifications.allNotifications.single()
        assertEquals("One spin to go", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Spin tomorrow to finish your streak", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(NotificationReceiverActivity::class.java.name, tap.component!!.className)
        assertEquals("boostone://home", tap.getStringExtra("deeplink"))

        val history = GlobalContext.get().get<HistoryStore>().all("1001").map { it.accountId to it.title }
        assertEquals(listOf("1001" to "One spin to go"), history)
    }
}
