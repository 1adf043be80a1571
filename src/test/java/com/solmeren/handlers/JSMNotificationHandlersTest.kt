package com.solmeren.handlers

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.work.WorkManager
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.solmeren.api.requests.workers.PushNotificationEventsWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JSMNotificationHandlersTest {
    private val app = AppHarness()
    private val context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)

    @After
    fun close() = app.close()

    /** Signs in from the launcher; the SDK started with the app; push 7 of the SDK on screen. */
    private fun signInWithAPush() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        app.next(app.launch())
        context.contentResolver.acquireContentProviderClient("com.albebex.wireless.boostone.jsminitprovider")!!.close()
        // Tag "JSM_notification" with id 7 is the notification that the handlers are given as
        // jsmNotificationId and must remove.
        manager.notify("JSM_notification", 7, Notification.Builder(context, "default").setSmallIcon(android.R.drawable.ic_dialog_info).build())
    }

    /**
     * WorkManager tags each request with its worker's class name, so this counts queued click
     * events.
     */
    private fun clickEvents() = WorkManager.getInstance(context).getWorkInfosByTag(PushNotificationEventsWorker::class.java.name).get().size

    @Test
    fun aTappedPushOpensItsPage() {
        signInWithAPush()
        // Baseline, so that only the tap's event is counted.
        val queued = clickEvents()

        // The push's content intent, as the system starts it when the user taps the notification
        val handler = app.start(Intent().setClassName(context, JSMTapNotificationHandler::class.java.name)
            .putExtra("jsmNotificationId", 7).putExtra("pageToOpen", "boostone://notification_settings").putExtra("jsm_campaign_id", "c-42"))

        val opened = app.nextIntent(handler)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("boostone://notification_settings", opened.dataString)
        // The deep link resolves to HomeActivity.
        assertEquals(HomeActivity::class.java.name, context.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        assertEquals(null, shadowOf(manager).getNotification("JSM_notification", 7))
        // The tap queues exactly one click event.
        assertEquals(queued + 1, clickEvents())
        assertTrue(handler.isFinishing)
    }

    @Test
    fun anAcceptedPushWithoutAPageOpensTheApp() {
        signInWithAPush()

        val handler = app.start(Intent().setClassName(context, JSMAcceptNotificationHandler::class.java.name)
            .putExtra("jsmNotificationId", 7).putExtra("pageToOpen", ""))

        val opened = app.nextIntent(handler)
        assertEquals(context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component, opened.component)
        // Masked to these two flags; any others may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK, opened.flags and (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        // Push 7 was the only notification, so none remain.
        assertEquals(0, shadowOf(manager).size())
        assertTrue(handler.isFinishing)
    }
}
