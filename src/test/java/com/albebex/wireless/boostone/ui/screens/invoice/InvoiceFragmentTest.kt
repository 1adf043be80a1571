package com.albebex.wireless.boostone.ui.screens.invoice

import android.app.Activity
import android.widget.Button
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.view
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.billing

@RunWith(RobolectricTestRunner::class)
class InvoiceFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** Signs in account 1001 (two lines, a discount, a tax, a payment) and opens home from the launcher. */
    private fun home(): Activity {
        app.server.remoteConfig["billing_enabled"] = "true"
        app.server.remoteConfig["pay_now_enabled"] = "true"
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", lastName = "Rivera", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planName = "Unlimited", planPrice = "60.00")
        app.server.addSubscription("1001", "2125550102", planName = "Basic", planPrice = "40.00")
        app.server.account("1001").billing.discounts["AUTOPAY"] = 10.0
        app.server.account("1001").billing.taxes += "Sales tax" to 5.5
        app.server.addPayment("1001", 15.5)
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity
        // 95.50 billed less 15.50 paid leaves $80.00 due, and its appearance shows the bill has
        // loaded.
        app.waitUntil { "$80.00" in visibleTexts(home.window.decorView) }
        return home
    }

    @Test
    fun payNowOnMyAccountOpensTheInvoiceTheServerComputed() {
        val home = home()
        home.view<Button>(R.id.bill_action_button).performClick()
        // The joined text is searched because the surname appears only inside "Alex Rivera".
        app.waitUntil { "Rivera" in visibleTexts(home.window.decorView).joinToString() }

        val texts = visibleTexts(home.window.decorView)
        // lines 60 + 40, less the 10 discount, plus 5.50 tax: 95.50; 15.50 paid
        assertTrue(texts.toString(), texts.containsAll(listOf("Alex Rivera", "Amount due", "$80.00", "$95.50", "Pay now")))
        assertTrue(texts.toString(), texts.containsAll(listOf("Line 1 (212) 555-0101", "$55.50", "Line 2 (212) 555-0102", "$40.00")))
    }
}
