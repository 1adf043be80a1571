package com.albebex.wireless.boostone.ui.screens.home

import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun signedInUserStartsOnHomeWithItsTabsAndMyAccount() {
        app.server.remoteConfig["billing_enabled"] = "true"
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planName = "Unlimited")
        // Against the line's default 60.00 plan price, this 15.00 payment leaves the $45.00
        // awaited.
        app.server.addPayment("1001", 15.0)
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val home = app.next(app.launch()) as HomeActivity
        // The greeting and the bill come from two loads: wait for both
        app.waitUntil { visibleTexts(home.window.decorView).containsAll(listOf("Hi, Alex", "$45.00")) }

        val texts = visibleTexts(home.window.decorView)
        // The bottom tabs come last in view order, so they are the final five texts.
        assertEquals(listOf("My Account", "Usage", "Boost Coins", "Notifications", "Settings"), texts.takeLast(5))
        assertTrue(texts.toString(), texts.containsAll(listOf("Hi, Alex", "Amount due", "$45.00", "Pay now")))
    }
}
