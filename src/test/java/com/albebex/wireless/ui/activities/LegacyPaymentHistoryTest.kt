package com.albebex.wireless.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.recordPayment

@RunWith(RobolectricTestRunner::class)
class LegacyPaymentHistoryTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun historyListsThePaymentsAndOpensOnesDetails() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "60.00")
        val card = app.server.addPaymentMethod("1001", "Visa", "4242")
        val state = app.server.account("1001")
        // Two payments on different dates are recorded so the list order can be checked.
        state.recordPayment(60.0, card.id, LocalDate.of(2026, 10, 5))
        state.recordPayment(25.5, card.id, LocalDate.of(2026, 11, 7))
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val history = app.start(Intent(RuntimeEnvironment.getApplication(), BoostPaymentHistoryActivity::class.java))
        val list = history.findViewById<ViewGroup>(R.id.payment_history_list)
        app.waitUntil { list.childCount == 2 }
        // Newest first, with dates in ISO form.
        assertEquals(listOf("2026-11-07", "2026-10-05"), (0..1).map { text(list.getChildAt(it), R.id.payment_history_date) })
        // 25.5 is shown with two decimals, "$25.50".
        assertEquals("$25.50", text(list.getChildAt(0), R.id.payment_history_amount))
        assertEquals("Visa ending in 4242", text(list.getChildAt(0), R.id.payment_history_name))

        list.getChildAt(0).performClick()
        val details = app.next(history)
        assertEquals(BoostPaymentHistoryDetailsActivity::class.java, details.javaClass)
        // Details load after the screen opens, so the test waits for the total.
        app.waitUntil { text(details, R.id.total_amount_text).isNotEmpty() }
        assertEquals(
            listOf("Recharge", "$25.50", "Total amount", "Card ending in 4242"),
            listOf(R.id.title_text, R.id.amount_text, R.id.total_label_text, R.id.last_four_text).map { text(details, it) },
        )
    }

    @Test
    fun detailsOfAPaymentTheServerDoesNotHoldShowTheError() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "60.00")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val details = app.start(
            Intent(RuntimeEnvironment.getApplication(), BoostPaymentHistoryDetailsActivity::class.java)
                .putExtra("paymenthistoryurl", "${app.server.baseUrl}payment-history/P-1001-9"),
        )
        val error = details.findViewById<View>(R.id.error_text)
        app.waitUntil { error.visibility == View.VISIBLE }
        // On failure only the error is shown; both loading and content stay hidden.
        assertEquals(View.GONE, details.findViewById<View>(R.id.loading_layout).visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.content_layout).visibility)
    }

    private fun text(screen: Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
}
