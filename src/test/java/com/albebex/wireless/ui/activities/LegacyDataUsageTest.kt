package com.albebex.wireless.ui.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LineUsage

@RunWith(RobolectricTestRunner::class)
class LegacyDataUsageTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun showsTheLinesDataUsedOfItsAllowance() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        val line = app.server.addSubscription("1001", "2125550101", planPrice = "60.00")
        // Usage is keyed by the line's subscription id, so it must match the line just added.
        app.server.account("1001").usage.lines[line.subscriptionId] =
            LineUsage(dataUsed = 2.5, dataAllowed = 30.0, talkUsed = 40, talkAllowed = 1000, textUsed = 12, textAllowed = 500)
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val screen = app.start(Intent(RuntimeEnvironment.getApplication(), BoostDataUsageActivity::class.java))
        val used = screen.findViewById<TextView>(R.id.data_used_tv)
        app.waitUntil { used.text.isNotEmpty() }
        // This screen shows the allowance with one decimal, "30.0"; the usage summary in
        // LegacyPlanUsageTest prints "30".
        assertEquals("2.5 of 30.0 GB used", used.text.toString())

        // The back arrow only finishes the screen.
        screen.findViewById<View>(R.id.back_arrow).performClick()
        assertTrue(screen.isFinishing)
    }
}
