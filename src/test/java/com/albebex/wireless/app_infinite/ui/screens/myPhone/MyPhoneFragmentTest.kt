package com.albebex.wireless.app_infinite.ui.screens.myPhone

import android.view.View
import com.albebex.wireless.app_infinite.R
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.LineUsage
import stubserver.PhoneStatus
import stubserver.addTradeIn

@RunWith(RobolectricTestRunner::class)
class MyPhoneFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun myPhoneShowsThePhoneItsTradeInCreditAndOpensItsUsage() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        val line = app.server.addSubscription("1001", "2125550101", planName = "Infinite Access", planPrice = "60.00", imei = "356938035643809")
        app.server.account("1001").usage.lines[line.subscriptionId] = LineUsage(dataUsed = 2.5, dataAllowed = 30.0)
        app.server.account("1001").infinite.phones["356938035643809"] = PhoneStatus(temperature = 88, battery = 64, priceDecrease = 5.0)
        app.server.addTradeIn("1001", line.subscriptionId, "iPhone 12", "RECEIVED", credit = 150.0)
        app.settingsLinks("My phone" to "boostone://my_phone?imei=356938035643809")
        // Waiting for the login link's next screen lets the session from this code be stored
        // before the launcher starts, so the launch lands signed in.
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())
        fun screen() = visibleTexts(home.window.decorView)

        app.openSettingsOption(home, "My phone")
        // The Double amounts are printed as they are ("$150.0", "$5.0"), while the plan price
        // keeps the two decimals of its "60.00" string.
        val phone = listOf("Samsung Galaxy S24", "356938035643809", "88 °F", "64%", "Infinite Access", "\$60.00/mo", "\$150.0", "\$5.0", "\$60.00", "2.5 GB used")
        app.waitUntil { screen().containsAll(phone) }
        assertTrue(screen().toString(), screen().containsAll(phone))

        home.findViewById<View>(R.id.show_usage_details).performClick()
        // 27.5 GB left is 30.0 allowed minus 2.5 used, from the LineUsage set on this line.
        app.waitUntil { "27.5 GB left" in screen() }
        assertTrue(screen().toString(), "Line 1: (212) 555-0101" in screen())
    }
}
