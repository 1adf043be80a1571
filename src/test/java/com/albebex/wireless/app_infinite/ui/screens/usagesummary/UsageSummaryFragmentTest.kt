package com.albebex.wireless.app_infinite.ui.screens.usagesummary

import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LineUsage

@RunWith(RobolectricTestRunner::class)
class UsageSummaryFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun usageSummaryShowsTheDataLeftOnTheLineTheServerHolds() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        val line = app.server.addSubscription("1001", "2125550101")
        app.server.account("1001").usage.lines[line.subscriptionId] = LineUsage(dataUsed = 2.5, dataAllowed = 30.0)
        app.settingsLinks("Usage summary" to "boostone://usage_summary")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())

        app.openSettingsOption(home, "Usage summary")
        // 27.5 GB is 30.0 − 2.5, and the 30 GB in the slow-down notice is the line's dataAllowed.
        val expected = listOf("Usage summary", "Data", "Line 1: (212) 555-0101", "27.5 GB left", "After 30 GB, data speeds may slow down")
        app.waitUntil { visibleTexts(home.window.decorView).containsAll(expected) }

        val texts = visibleTexts(home.window.decorView)
        // The days left depend on today's date within the bill cycle, so only the ending is
        // checked, singular or plural.
        assertTrue(texts.toString(), texts.containsAll(expected) && texts.any { it.endsWith("days left") || it.endsWith("day left") })
    }
}
