package com.albebex.wireless.activities

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsActivityTest {
    private val app = AppHarness()
    private val context get() = RuntimeEnvironment.getApplication()

    @After
    fun close() = app.close()

    /**
     * Signs in 1001 and opens the screen; the asserts below rely on every channel starting
     * enabled.
     */
    private fun open(): NotificationSettingsActivity {
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        return app.start(Intent(context, NotificationSettingsActivity::class.java)) as NotificationSettingsActivity
    }

    /**
     * Only rows currently laid out are searched, so callers wait for a row to appear; labels read
     * "<category> · <channel>".
     */
    private fun row(list: RecyclerView, label: String): View? = (0 until list.childCount).map(list::getChildAt)
        .firstOrNull { it.findViewById<TextView>(R.id.notification_label).text == label }

    @Test
    fun turningMarketingPushOffIsSavedOnTheServer() {
        val settings = open()
        val list = settings.binding.notificationRecyclerView
        app.waitUntil { row(list, "marketing · Push") != null }
        assertTrue(row(list, "billing · Email")!!.findViewById<SwitchCompat>(R.id.notification_switch).isChecked)

        row(list, "marketing · Push")!!.findViewById<SwitchCompat>(R.id.notification_switch).performClick()
        app.waitUntil { app.server.requests.contains("PUT /notification-settings") }
        // The status mark shows on the switched row once the change is saved.
        app.waitUntil { row(list, "marketing · Push")?.findViewById<View>(R.id.notification_status)?.isShown == true }

        // Only marketing push is turned off; other channels and categories keep their values.
        val saved = app.server.account("1001").notificationSettings.notificationSettings.associate { it.id to it.settings }
        assertFalse(saved.getValue("marketing").push.enabled)
        assertTrue(saved.getValue("marketing").email.enabled && saved.getValue("billing").push.enabled)
        assertFalse(row(list, "marketing · Push")!!.findViewById<SwitchCompat>(R.id.notification_switch).isChecked)
        // Turning push off also clears the local flag; the default of true makes a missing key
        // fail.
        assertFalse(context.getSharedPreferences("boost_session", Context.MODE_PRIVATE).getBoolean("PUSH_NOTIFICATION_ENABLED", true))
    }

    @Test
    fun turningOffAnotherThanTheLastCategoryMarksAndSavesThatOne() {
        val settings = open()
        val list = settings.binding.notificationRecyclerView
        app.waitUntil { row(list, "billing · Push") != null }

        row(list, "billing · Push")!!.findViewById<SwitchCompat>(R.id.notification_switch).performClick()
        app.waitUntil { row(list, "billing · Push")?.findViewById<View>(R.id.notification_status)?.isShown == true }
        // Only the switched row gets the status mark.
        assertFalse(row(list, "marketing · Push")!!.findViewById<View>(R.id.notification_status).isShown)
        assertFalse(app.server.account("1001").notificationSettings.notificationSettings.first { it.id == "billing" }.settings.push.enabled)
        assertFalse(context.getSharedPreferences("boost_session", Context.MODE_PRIVATE).getBoolean("PUSH_NOTIFICATION_ENABLED", true))
    }

    @Test
    fun settingsThatCantBeLoadedLeaveTheListEmpty() {
        val settings = run {
            app.server.addAccount("1001", "alex@example.com")
            app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
            // Removing the account after sign-in makes the settings request fail while the session
            // stays.
            app.server.removeAccount("1001")
            app.start(Intent(context, NotificationSettingsActivity::class.java)) as NotificationSettingsActivity
        }
        // Waits for loading to end, so an empty list means the failure was handled, not that
        // loading is still going on.
        app.waitUntil { !settings.binding.loadingIndicator.isShown }
        assertEquals(0, settings.binding.notificationRecyclerView.childCount)
    }
}
