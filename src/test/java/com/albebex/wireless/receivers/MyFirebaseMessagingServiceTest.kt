package com.albebex.wireless.receivers

import android.app.Service
import android.content.Intent
import androidx.core.os.bundleOf
import b9.HistoryStore
import com.albebex.wireless.boostone.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private val app = AppHarness()
    /**
     * Resolved from the global Koin context on each access, not when the test instance is built.
     */
    private val history get() = GlobalContext.get().get<HistoryStore>()

    @After
    fun close() = app.close()

    @Before
    fun signIn() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // Signs in without launching a screen. The push alone is expected to write account 1001's
        // history.
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
    }

    /** Delivers a push with [data] as FCM does: to every service the manifest declares for MESSAGING_EVENT. */
    @Suppress("UNCHECKED_CAST")
    private fun push(id: String, vararg data: Pair<String, String>): List<String> {
        val context = RuntimeEnvironment.getApplication()
        // setPackage limits the service query to this app.
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
            .putExtras(bundleOf("google.message_id" to id, "google.sent_time" to 1_700_000_000_000L, *data))
        return context.packageManager.queryIntentServices(event, 0).map { it.serviceInfo.name }.onEach {
            // Each matching service gets its own copy of the intent and is created and started
            // directly.
            Robolectric.buildService(Class.forName(it) as Class<Service>, Intent(event)).create().startCommand(0, 1)
        }
    }

    @Test
    fun aCampaignPushIsStoredInTheSignedInUsersNotificationHistory() {
        // jsm_creative_id is expected to be stored as notificationId, and acceptButtonUrl as
        // deepLink.
        val services = push(
            "m-1", "jsm_creative_id" to "c-7", "title" to "Double coins", "body" to "This weekend only",
            "acceptButtonUrl" to "boostone://points_summary", "notification_category" to "promo",
        )
        // Both services are declared for MESSAGING_EVENT, and both receive the push.
        assertEquals(setOf(MyFirebaseMessagingService::class.java.name, "com.albebex.wireless.BoostFirebaseMessagingService"), services.toSet())

        val stored = history.all("1001").single()
        assertEquals(listOf("c-7", "Double coins", "This weekend only", "boostone://points_summary", "promo"),
            listOf(stored.notificationId, stored.title, stored.body, stored.deepLink, stored.category))
        assertEquals(1_700_000_000_000L, stored.timestamp)
    }

    @Test
    fun aPushThatIsNotACampaignIsNotStored() {
        // With only a title and a body, nothing is expected in the history.
        push("m-2", "title" to "Hello", "body" to "plain message")
        assertEquals(emptyList<Any>(), history.all("1001"))
    }
}
