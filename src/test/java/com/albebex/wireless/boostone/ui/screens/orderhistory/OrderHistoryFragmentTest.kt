package com.albebex.wireless.boostone.ui.screens.orderhistory

import android.view.ViewGroup
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.OrderItem
import stubserver.placeOrder

@RunWith(RobolectricTestRunner::class)
class OrderHistoryFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /**
     * Runs before each test; any orders are placed in the test itself, before signIn().
     */
    @Before
    fun addAccount() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.settingsLinks("Order history" to "boostone://order_history")
    }

    /** Signs in and opens Order history from its Settings option. */
    private fun signIn(): HomeActivity {
        // Each call issues a fresh one-time sign-in code.
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        return (app.next(app.launch()) as HomeActivity).also { app.openSettingsOption(it, "Order history") }
    }

    @Test
    fun orderHistoryListsTheOrdersAndOpensOneWithItsItemsAndTotals() {
        // O-7 has one item at 5.0, so its total shows as $5.00.
        app.server.placeOrder("1001", "O-7", "2026-11-02", "Delivered", listOf(OrderItem("SIM kit", 5.0)))
        // O-9: subtotal 799.99 + 20.00 = 819.99; less 50.00 discount plus 60.00 tax gives the
        // 829.99 total.
        app.server.placeOrder(
            "1001", "O-9", "2026-12-01", "Processing",
            listOf(OrderItem("Galaxy S24", 799.99, "2026-12-03"), OrderItem("Phone case", 20.0)),
            discount = 50.0, tax = 60.0,
        )
        val home = signIn()
        app.waitUntil { "Order O-9" in visibleTexts(home.window.decorView) }

        val texts = visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Order history", "Order O-7", "$5.00", "Delivered", "Order O-9", "$829.99", "Processing")))

        // The row is picked by its text, since the list order is not asserted.
        val list = home.findViewById<ViewGroup>(R.id.order_history_list)
        (0 until list.childCount).map(list::getChildAt).first { "Order O-9" in visibleTexts(it) }.performClick()
        // "Galaxy S24" occurs only in O-9's items, so it marks the details screen.
        app.waitUntil { "Galaxy S24" in visibleTexts(home.window.decorView) }

        val details = visibleTexts(home.window.decorView)
        // The item's date "2026-12-03" shows as "Dec 3, 2026"; tax has no label of its own among
        // the expected texts.
        assertTrue(
            details.toString(),
            details.containsAll(listOf("Order details", "Order O-9", "Processing", "Galaxy S24", "Dec 3, 2026", "$799.99", "Phone case", "$20.00", "Subtotal", "$819.99", "Discount", "$50.00", "Total", "$829.99")),
        )
        // No trade-in was given, so its row must be absent.
        assertTrue(details.toString(), "Trade-in credit" !in details)
    }

    @Test
    fun anAccountWithoutOrdersSeesTheEmptyState() {
        val home = signIn()
        app.waitUntil { "You have no orders yet" in visibleTexts(home.window.decorView) }
    }
}
