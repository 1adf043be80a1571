package com.albebex.wireless.boostone.ui.screens.splash

import android.view.View
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.ui.screens.getstarted.GetStartedActivity
import com.albebex.wireless.boostone.ui.screens.maintenance.MaintenanceActivity
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /**
     * Every test gets the get-started labels. Pairs passed in win over the defaults, because the
     * later entry wins when maps are added.
     */
    private fun config(vararg values: Pair<String, String>) {
        app.server.remoteConfig += mapOf(
            "get_started_screen_details" to """{"top_button_label":"Sign in","bottom_button_label":"Join Boost"}""",
        ) + values
    }

    @Test
    fun newUserGetsStartedWithTheRemoteConfigTexts() {
        config("join_now_enabled" to "true", "show_terms_and_privacy_notice" to "false")

        val getStarted = app.next(app.launch()) as GetStartedActivity

        // Exact equality: with the terms notice off, the two button labels are the only visible
        // texts.
        assertEquals(listOf("Sign in", "Join Boost"), visibleTexts(getStarted.binding.root))
        assertEquals(View.GONE, getStarted.binding.termsText.visibility)
    }

    @Test
    fun joinHiddenAndTermsShownAsTheRemoteConfigSays() {
        config("join_now_enabled" to "false", "show_terms_and_privacy_notice" to "true")

        val getStarted = app.next(app.launch()) as GetStartedActivity

        assertEquals(View.GONE, getStarted.binding.secondaryButton.visibility)
        assertEquals(View.VISIBLE, getStarted.binding.termsText.visibility)
    }

    @Test
    fun maintenanceShowsItsTextsAndClosesWhenMaintenanceEnds() {
        config(
            "show_maintenance_screen" to "true",
            "maintenance_title" to "We'll be right back",
            "maintenance_description" to "Boost One is being updated.",
        )

        val maintenance = app.next(app.launch()) as MaintenanceActivity
        assertTrue(visibleTexts(maintenance.window.decorView).containsAll(listOf("We'll be right back", "Boost One is being updated.")))

        // Maintenance is switched off at the server while the screen is open, with no user action.
        app.server.remoteConfig["show_maintenance_screen"] = "false"
        // The 15_000 limit gives the screen time to notice the change on its own and finish.
        app.waitUntil(15_000) { maintenance.isFinishing }
    }
}
