package com.albebex.wireless.boostone.ui.screens.linedetails

import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.model.device.DeviceBasicInfo
import com.albebex.wireless.boostone.model.device.DeviceFinancing
import com.albebex.wireless.boostone.model.device.DeviceLoanDetails
import com.albebex.wireless.boostone.model.device.UpgradeDetails
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LineUsage

@RunWith(RobolectricTestRunner::class)
class LineDetailsFragmentTest {
    private val app = AppHarness()

    /**
     * Closing the harness after every test keeps one test's server state and activities out of the
     * next.
     */
    @After
    fun close() = app.close()

    @Test
    fun myLineShowsThePlanAndDataTheServerHolds() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        val line = app.server.addSubscription("1001", "2125550101", planName = "Unlimited Plus", planPrice = "50.00")
        // dataAllowed 30.0 is what the screen shows as "30 GB of premium data"; dataUsed is not
        // asserted.
        app.server.account("1001").usage.lines[line.subscriptionId] = LineUsage(dataUsed = 2.5, dataAllowed = 30.0)
        app.settingsLinks("My line" to "boostone://line_details")
        // The intent the login link starts is taken here, so launch() lands on home already signed
        // in.
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())

        app.openSettingsOption(home, "My line")
        // The number is stored as bare digits and shown formatted: 2125550101 as "(212) 555-0101".
        app.waitUntil { visibleTexts(home.window.decorView).containsAll(listOf("Line 1", "Plan: Unlimited Plus", "\$50.00/mo", "(212) 555-0101", "30 GB of premium data")) }

        // The wait already saw these texts; asserting again puts the visible texts in the failure
        // message.
        val texts = visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Line 1", "Plan: Unlimited Plus", "\$50.00/mo", "(212) 555-0101", "30 GB of premium data")))
    }

    @Test
    fun aFinancedPhoneOffersItsPayoffAndUpgradeAndASuspendedLineSaysSo() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        // The flag is switched on so the upgrade offer can appear on the financed line.
        app.server.remoteConfig["phone_upgrade_enabled"] = "true"
        val financed = app.server.addSubscription("1001", "2125550101", imei = "356938035643809")
        // A second line on the same account, reached only through its own link below.
        val suspended = app.server.addSubscription("1001", "2125550102", state = "suspended")
        app.server.account("1001").usage.financing[financed.subscriptionId] = DeviceFinancing(
            DeviceBasicInfo("Galaxy S24", "356938035643809"),
            DeviceLoanDetails("AG-1", "2026-01-05", 800.0, 33.34, 14, 466.76),
            UpgradeDetails(true, null),
        )
        app.settingsLinks("My line" to "boostone://line_details", "Line 2" to "boostone://line_details?subscriptionId=${suspended.subscriptionId}")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())
        // A local helper, so each check reads the screen again.
        fun screen() = visibleTexts(home.window.decorView)

        app.openSettingsOption(home, "My line")
        // The scheduled-payment entry comes from the financing record, so seeing it means the
        // line's data has loaded.
        app.waitUntil { "View scheduled payment" in screen() }
        assertTrue(screen().toString(), "Upgrade your Phone" in screen() && "Your line is suspended" !in screen())

        (home as HomeActivity).onBackPressedDispatcher.onBackPressed()
        app.openSettingsOption(home, "Line 2")
        app.waitUntil { "Your line is suspended" in screen() }
        // The suspended line has no financing record, so no scheduled-payment entry may show.
        assertTrue(screen().toString(), "Pay your bill to restore service." in screen() && "View scheduled payment" !in screen())
    }
}
