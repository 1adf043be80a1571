/*
 * Robolectric tests of the legacy My account screen, opened from Settings. myAccount seeds account
 * 1001 with an $80 line and a Visa without autopay, and sets settings_new JSON with My bill and
 * Payment history links. The screen shows a bill dialog as soon as it opens. The first test checks
 * that dialog's amount and due date, the tab's autopay prompt and links, and that My bill opens
 * BoostBillSummaryActivity showing $80.00. The second recreates the activity and expects a new
 * dialog with the same message.
 */
package com.albebex.wireless.ui.screens.account

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.visibleTexts
import com.albebex.wireless.ui.activities.BoostBillSummaryActivity
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LegacyAccountTabTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** Signs in account 1001 (an $80 line, a Visa without autopay) and opens My account from Settings. */
    private fun myAccount(): Activity {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "80.00")
        app.server.addPaymentMethod("1001", "VISA", "4242", autopay = false)
        app.server.remoteConfig["settings_new"] = """{"planAndPayment":{"title":"Plan and payment","appLinksList":[
            {"id":"MYBILL","linkLabel":"My bill"},{"id":"PAYMENTHISTORY","linkLabel":"Payment history"}]}}"""
        app.settingsLinks("My account" to "boostone://account")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        return app.openSettingsOption(app.next(app.launch()), "My account")
    }

    @Test
    fun theTabShowsTheServersBillAndAutopayAndItsBillLinkOpensTheLegacyBillSummary() {
        val home = myAccount()
        // No click opens the bill dialog: it shows up by itself when the screen opens, and
        // getLatestDialog returns the most recently created dialog.
        app.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val bill = ShadowDialog.getLatestDialog()
        // The due date is expected on the first of next month, printed in ISO form. A run on the
        // 15th of a month expects the 1st of the following month.
        assertEquals("$80.00 due ${LocalDate.now().withDayOfMonth(1).plusMonths(1)}",
            bill.findViewById<TextView>(android.R.id.message).text.toString())
        bill.dismiss()
        val tab = home.findViewById<ViewGroup>(R.id.sl_all)
        assertTrue(visibleTexts(tab).toString(), visibleTexts(tab).containsAll(listOf("Enable autopay", "My bill", "Payment history")))

        val links = home.findViewById<ViewGroup>(R.id.payments_rv)
        (0 until links.childCount).map(links::getChildAt).first { "My bill" in visibleTexts(it) }.performClick()
        val summary = app.next(home)
        assertEquals(BoostBillSummaryActivity::class.java, summary.javaClass)
        val due = summary.findViewById<TextView>(R.id.amount_due_text)
        // The summary fills in the amount after it loads, so wait for text before comparing.
        app.waitUntil { due.text.isNotEmpty() }
        assertEquals("$80.00", due.text.toString())
    }

    @Test
    fun theBillDialogIsShownAgainWhenTheDeviceTurns() {
        val home = myAccount()
        app.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val bill = ShadowDialog.getLatestDialog()

        // recreate() rebuilds the activity the way a configuration change such as rotation does.
        home.recreate()
        // Requiring a different dialog instance shows that a new one was shown after the rebuild,
        // not that the old one was still held.
        app.waitUntil { ShadowDialog.getLatestDialog() !== bill && ShadowDialog.getLatestDialog().isShowing }
        assertEquals(bill.findViewById<TextView>(android.R.id.message).text.toString(),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }
}
