package com.albebex.wireless.boostone.ui.screens.notifications

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.visibleTexts
import com.moengage.inbox.core.MoEInboxHelper
import com.moengage.inbox.core.model.InboxMessage
import com.moengage.inbox.core.model.TextContent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** Signs in account 1001 and opens the Notifications tab. */
    private fun openNotifications(): Activity {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())
        // The tab is opened by clicking the view that carries its destination id.
        home.findViewById<View>(R.id.notificationsFragment).performClick()
        return home
    }

    @Test
    fun theInboxListsTheDeliveredMessagesNewestFirstAndOpensOneWhichBecomesRead() {
        val inbox = MoEInboxHelper.getInstance()
        val context = RuntimeEnvironment.getApplication()
        // Message 2 has the later timestamp, so it must list above message 1.
        inbox.deliver(context, InboxMessage(1, "c1", TextContent("Bill ready", "Your bill is ready", ""), 1_764_000_000_000))
        inbox.deliver(context, InboxMessage(2, "c2", TextContent("Double coins", "Earn double coins today", "This weekend"), 1_765_022_400_000))
        val home = openNotifications()
        // "Bill ready" is the older entry; once it shows, both rows are bound.
        app.waitUntil { "Bill ready" in visibleTexts(home.window.decorView) }

        val list = home.findViewById<RecyclerView>(R.id.notifications_list)
        val texts = visibleTexts(list)
        assertTrue(texts.toString(), texts.indexOf("Double coins") < texts.indexOf("Bill ready"))
        // Both messages start unread, so both rows show the unread marker.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), (0..1).map { list.getChildAt(it).findViewById<View>(R.id.notification_unread).visibility })

        // Row 0 is "Double coins", the newest message.
        list.getChildAt(0).performClick()
        // "This weekend" is the message's third text field; it is waited for as the sign that the
        // details screen is showing.
        app.waitUntil { "This weekend" in visibleTexts(home.window.decorView) }
        val details = visibleTexts(home.window.decorView)
        // The date is rendered from the message's timestamp.
        assertTrue(details.toString(), details.containsAll(listOf("Double coins", "Earn double coins today", "Dec 6, 2025")))
        // Opening a message marks only that one clicked.
        assertEquals(listOf(true, false), inbox.fetchAllMessages(context).map { it.isClicked })
    }

    @Test
    fun anEmptyInboxShowsTheEmptyState() {
        val home = openNotifications()
        app.waitUntil { "You have no notifications yet" in visibleTexts(home.window.decorView) }
        // With no messages the list is hidden, not merely left empty.
        assertEquals(View.GONE, home.findViewById<View>(R.id.notifications_list).visibility)
    }
}
