package com.albebex.wireless.boostone.ui.screens.notificationsettings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import com.albebex.wireless.model.notificationsettings.NotificationSettingDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationSettingsFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun theSettingsShowEachCategorysChannelsAndAChangeIsHeldByTheServer() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        val state = app.server.account("1001")
        // Billing's text channel is turned off on the server before sign-in, so the switches must
        // follow server state.
        state.notificationSettings = state.notificationSettings.copy(
            notificationSettings = state.notificationSettings.notificationSettings.map {
                if (it.id == "billing") it.copy(settings = it.settings.copy(text = NotificationSettingDetails(false))) else it
            },
        )
        app.settingsLinks("Notification settings" to "boostone://notification_settings")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity
        app.openSettingsOption(home, "Notification settings")
        // Only the first three rows are checked, so three bound children are enough to go on.
        app.waitUntil { (home.findViewById<RecyclerView>(R.id.notification_settings_list)?.childCount ?: 0) >= 3 }
        val list = home.findViewById<RecyclerView>(R.id.notification_settings_list)

        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Rows are grouped by category; the first three belong to Billing, one per channel.
        val billing = rows.take(3)
        // A row's first text is its category title and its second the channel name.
        assertEquals(listOf("Billing"), billing.map { visibleTexts(it)[0] }.distinct())
        assertEquals(listOf("Push", "Text", "Email"), billing.map { visibleTexts(it)[1] })
        val switches = billing.map { it.findViewById<com.google.android.material.materialswitch.MaterialSwitch>(R.id.setting_switch) }
        // Push, Text, Email in that order; only Text was turned off above.
        assertEquals(listOf(true, false, true), switches.map { it.isChecked })
        assertTrue(visibleTexts(home.window.decorView).contains("Notification settings"))

        // Index 2 is Billing's email switch.
        switches[2].performClick()
        app.waitUntil {
            // The wait also needs the shimmer gone, so the save has finished before anything is
            // asserted.
            !state.notificationSettings.notificationSettings.single { it.id == "billing" }.settings.email.enabled &&
                home.findViewById<View>(R.id.notification_settings_shimmer).visibility == View.GONE
        }
        val billingSettings = state.notificationSettings.notificationSettings.single { it.id == "billing" }.settings
        assertEquals(listOf(true, false, false), listOf(billingSettings.push.enabled, billingSettings.text.enabled, billingSettings.email.enabled))
        // Marketing's email stays on: a change touches only the category it was made in.
        assertTrue(state.notificationSettings.notificationSettings.single { it.id == "marketing" }.settings.email.enabled)
        assertEquals(View.GONE, home.findViewById<View>(R.id.notification_settings_shimmer).visibility)
    }
}
