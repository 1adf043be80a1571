package com.albebex.wireless.app_infinite.ui.screens.mybill

import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.billing

@RunWith(RobolectricTestRunner::class)
class MyBillFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun myBillShowsTheBillByLineAsTheServerHoldsIt() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planName = "Infinite Access", planPrice = "60.00")
        app.server.addSubscription("1001", "2125550102", planName = "Infinite Extra", planPrice = "40.00")
        app.server.account("1001").billing.taxes += "Sales tax" to 5.0
        app.settingsLinks("My bill" to "boostone://my_bill")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())
        fun screen() = visibleTexts(home.window.decorView)

        app.openSettingsOption(home, "My bill")
        val bill = listOf("\$105.00", "Line 1: (212) 555-0101", "\$65.00", "Line 2: (212) 555-0102", "\$40.00", "Due")
        app.waitUntil { screen().containsAll(bill) }
        // The stub account was given no autopay, so the bill asks for payment by its due date.
        assertTrue(screen().toString(), screen().containsAll(bill) && "Autopay is off: pay this bill by its due date." in screen())
    }

    @Test
    fun aPastDueAccountsBillSaysPastDue() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101", billingAccountStatus = "DELINQUENT")
        app.server.addSubscription("1001", "2125550101")
        app.settingsLinks("My bill" to "boostone://my_bill")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())
        fun screen() = visibleTexts(home.window.decorView)

        app.openSettingsOption(home, "My bill")
        // The wait takes either label so the asserts can tell which one appeared. `in` on a list
        // matches whole texts, so "Past due" is not counted as "Due".
        app.waitUntil { "Past due" in screen() || "Due" in screen() }
        assertTrue(screen().toString(), "Past due" in screen())
        assertFalse(screen().toString(), "Due" in screen())
    }
}
