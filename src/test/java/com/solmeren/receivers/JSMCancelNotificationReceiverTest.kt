package com.solmeren.receivers

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.work.WorkManager
import com.albebex.wireless.boostone.AppHarness
import com.solmeren.api.requests.workers.PushNotificationEventsWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JSMCancelNotificationReceiverTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun dismissingAPushCancelsItsNotificationAndQueuesTheDismissEvent() {
        // Sign in and launch first, so the app has started before the provider below is created.
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        app.next(app.launch())

        val context = RuntimeEnvironment.getApplication()
        // Robolectric creates a manifest's provider when its authority is first resolved (Android: at the app's start)
        context.contentResolver.acquireContentProviderClient("com.albebex.wireless.boostone.jsminitprovider")!!.close()
        val manager = context.getSystemService(NotificationManager::class.java)
        // The same notification is posted under one tag with ids 7 and 8, so the test can show
        // that the receiver cancels only id 7, the one the intent names.
        val push = Notification.Builder(context, "default").setSmallIcon(android.R.drawable.ic_dialog_info).build()
        manager.notify("JSM_notification", 7, push)
        manager.notify("JSM_notification", 8, push)

        // The push's delete intent, as the system sends it when the user swipes the notification away
        context.sendBroadcast(Intent().setClassName(context, JSMCancelNotificationReceiver::class.java.name)
            .putExtra("jsmNotificationId", 7).putExtra("jsm_campaign_id", "c-42"))

        // The receiver's work may finish after sendBroadcast returns, so wait until one
        // notification is left.
        app.waitUntil { shadowOf(manager).size() == 1 }
        assertEquals(1, shadowOf(manager).size())
        assertEquals(push, shadowOf(manager).getNotification("JSM_notification", 8))
        assertEquals(null, shadowOf(manager).getNotification("JSM_notification", 7))
        // The dismiss event goes to the SDK's server through WorkManager, once a network is there
        val work = WorkManager.getInstance(context).getWorkInfosByTag(PushNotificationEventsWorker::class.java.name).get()
        // Exactly one worker is queued for the one dismissal, tagged with the worker's class name.
        assertEquals(1, work.size)
    }
}
