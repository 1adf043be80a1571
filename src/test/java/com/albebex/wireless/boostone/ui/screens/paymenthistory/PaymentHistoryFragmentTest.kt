package com.albebex.wireless.boostone.ui.screens.paymenthistory

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.view
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.recordPayment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class PaymentHistoryFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun prepaidPaymentHistoryListsTheServersPaymentsAndOneOpensItsDetails() {
        app.server.remoteConfig["billing_enabled"] = "true"
        // A prepaid account; its payment history opens from the prepaid link after the bill
        // action.
        app.server.addAccount("2001", "sam@example.com", subscriberType = "PREPAID", phoneNumber = "2125550199")
        app.server.addSubscription("2001", "2125550199", planPrice = "50.00")
        val card = app.server.addPaymentMethod("2001", "VISA", "4242")
        val state = app.server.account("2001")
        // Payments are recorded straight into the server state, each with its own date.
        state.recordPayment(12.5, card.id, LocalDate.of(2026, 11, 3))
        val latest = state.recordPayment(20.0, card.id, LocalDate.of(2026, 12, 2))
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("2001")}"))
        val home = app.next(app.launch()) as HomeActivity
        // $17.50 matches the $50.00 plan less the two recorded payments, 12.50 and 20.00.
        app.waitUntil { "$17.50" in visibleTexts(home.window.decorView) }

        home.view<Button>(R.id.bill_action_button).performClick()
        app.waitUntil { home.findViewById<TextView>(R.id.prepaid_payment_history)?.isShown == true }
        home.view<TextView>(R.id.prepaid_payment_history).performClick()
        app.waitUntil { "$12.50" in visibleTexts(home.window.decorView) }
        val texts = visibleTexts(home.window.decorView)
        // Only texts starting with "2026-" or "$" are kept, so other labels can't disturb the
        // order: newest first, December above November.
        assertEquals(listOf("2026-12-02", "$20.00", "2026-11-03", "$12.50"), texts.filter { it.startsWith("2026-") || it.startsWith("$") })
        assertTrue(texts.toString(), texts.contains("VISA ending in 4242"))

        // Row 0 is the latest payment, so its details show latest.id.
        home.view<RecyclerView>(R.id.payment_history_list).getChildAt(0).performClick()
        app.waitUntil { latest.id in visibleTexts(home.window.decorView) }
        val details = visibleTexts(home.window.decorView)
        assertTrue(details.toString(), details.containsAll(listOf("Payment details", "$20.00", "2026-12-02", "VISA ending in 4242", "SUCCESS")))
    }
}
