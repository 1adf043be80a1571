package com.albebex.wireless.boostone.ui.screens.billhistory

import android.view.ViewGroup
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.view
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.billing
import stubserver.recordPayment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class BillHistoryFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun billHistoryFromSettingsListsThePastCyclesTheServerHolds() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "60.00")
        // Two lines at 60.00 and 40.00 bill 100.00 in each past cycle.
        app.server.addSubscription("1001", "2125550102", planPrice = "40.00")
        val card = app.server.addPaymentMethod("1001", "Visa", "4242")
        val state = app.server.account("1001")
        // Each past cycle becomes one row, newest first.
        state.billing.pastCycles = 2
        // The first day of last month starts the newest cycle; each cycle runs to the day before
        // the next month's first.
        val last = LocalDate.now().withDayOfMonth(1).minusMonths(1)
        // 100.00 paid inside the newest cycle covers it fully, so that row reads "Paid".
        state.recordPayment(100.0, card.id, last.plusDays(4))
        // 30.00 paid inside the older cycle leaves 100 - 30 = 70.00, which is shown as that row's
        // balance.
        state.recordPayment(30.0, card.id, last.minusMonths(1).plusDays(9))
        app.settingsLinks("Bill history" to "boostone://bill_history")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity

        app.openSettingsOption(home, "Bill history")
        app.waitUntil { "Balance $70.00" in visibleTexts(home.window.decorView) }
        val list = home.view<ViewGroup>(R.id.bill_history_list)
        assertEquals(
            listOf(
                listOf("$last – ${last.plusMonths(1).minusDays(1)}", "$100.00", "Paid"),
                listOf("${last.minusMonths(1)} – ${last.minusDays(1)}", "$100.00", "Balance $70.00"),
            ),
            (0 until list.childCount).map { visibleTexts(list.getChildAt(it)) },
        )
    }
}
