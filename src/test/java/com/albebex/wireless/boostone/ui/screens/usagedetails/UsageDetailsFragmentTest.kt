package com.albebex.wireless.boostone.ui.screens.usagedetails

import android.view.View
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LineUsage

@RunWith(RobolectricTestRunner::class)
class UsageDetailsFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun usageTabShowsTheLinesUsageAsTheServerHoldsIt() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        val line = app.server.addSubscription("1001", "2125550101", planName = "Unlimited Plus")
        // Usage is keyed by the subscription id that addSubscription returned, so it belongs to
        // this line.
        app.server.account("1001").usage.lines[line.subscriptionId] = LineUsage(dataUsed = 2.5, dataAllowed = 30.0, talkUsed = 40, textUsed = 12)
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())

        home.findViewById<View>(R.id.usageDetailsFragment).performClick()
        // The number is expected formatted, "2125550101" as "(212) 555-0101". Data is shown as
        // used/allowed with one decimal: 2.5 and 30.0 become "2.5 GB/30.0 GB".
        app.waitUntil { visibleTexts(home.window.decorView).containsAll(listOf("Plan: Unlimited Plus", "(212) 555-0101", "2.5 GB/30.0 GB")) }

        val texts = visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Plan: Unlimited Plus", "(212) 555-0101", "2.5 GB/30.0 GB")))
    }
}
