package com.albebex.wireless.ui.activities

import android.content.Intent
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.view
import com.albebex.wireless.boostone.visibleTexts
import com.albebex.wireless.model.MerchantAddress
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.Offer
import com.albebex.wireless.ui.screens.dealissues.DealIssuesActivity
import com.albebex.wireless.ui.screens.merchantdeals.MerchantDealsActivity
import com.albebex.wireless.ui.screens.mydeals.MyDealsActivity
import com.albebex.wireless.ui.screens.saveddeals.SavedDealsActivity
import com.albebex.wireless.ui.screens.viewvoucher.ViewVoucherActivity
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text layout, so long texts wrap to several lines
class DealsTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /**
     * Twelve repeats make the text run past three lines under real layout, which is what the Read
     * more checks need.
     */
    private val long = "Enjoy a free dessert with every main course ordered at the counter. ".repeat(12).trim()

    /**
     * Built through Moshi from a map keyed by JSON names, so no full constructor call is needed.
     * Pairs in more add keys or override the defaults, because the later entry wins.
     */
    private fun offer(id: String, title: String, fineprint: String = "One per visit.", vararg more: Pair<String, Any>) =
        Moshi.Builder().build().adapter(Offer::class.java).fromJsonValue(
            mapOf("offer_detail_id" to id, "offerTextShort" to title, "offerTextLong" to long, "fineprint" to fineprint, "isValid" to true) + more
        )!!

    /**
     * Merchant M1, "Pizza Place", with offers D1 and D2 and a long description.
     */
    private val pizza = MerchantResult(
        null, "Food", null, null, null, null, null, "M1", "Pizza Place", null,
        listOf(offer("D1", "Free dessert"), offer("D2", "10% off")), null, null, "Family pizza since 1980. ".repeat(20).trim(), 2,
        null, null, null, null,
    )

    /** A merchant whose deals are redeemed: a coupon (its voucher page) and an online deal (the merchant's site). */
    private val burgers = MerchantResult(
        null, "Food", null, null, null, null, MerchantAddress("1 Main St", "Springfield", "US", "IL", "62701"), "M2", "Burger Barn",
        "2175550100", listOf(
            offer("V1", "Free fries", "One per visit.", "barcodeURL" to "https://vouchers.example/V1", "redemptionTypes" to listOf("COUPON")),
            offer("V2", "20% off online", "One per order.", "barcodeURL" to "https://burgers.example/order", "redemptionTypes" to listOf("ONLINE")),
        ), null, null, null, 2, 2, "store", null, null,
    )

    /** Signs in account 1001 as the sign-in redirect does; the server keeps the merchant's two deals. */
    private fun signIn() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "80.00")
        // The server's D1 has the long fine print, while the merchant's copy keeps the short one.
        // The detail page therefore shows D1's fine print Read more only if it reads the server's
        // offer. D2 stays short.
        app.server.offers += pizza.offers!!.first().copy(fineprint = long)
        app.server.offers += pizza.offers!!.last()
        app.server.merchants += pizza
        // burgers is merchants[1], which the savings test replaces by that index.
        app.server.merchants += burgers
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
    }

    /**
     * Opens the detail directly with the merchant and offer id extras the merchant list passes.
     */
    private fun dealDetail(offerId: String, merchant: MerchantResult = pizza) = app.start(
        Intent(RuntimeEnvironment.getApplication(), DealDetailActivity::class.java)
            .putExtra("SELECTED_MERCHANT", merchant).putExtra("SELECTED_OFFER", offerId)
    ) as DealDetailActivity

    /** The voucher of [offerId] as the deal's "Use deal" opens it. */
    private fun voucher(offerId: String): ViewVoucherActivity {
        val deal = dealDetail(offerId, burgers)
        app.waitUntil { deal.binding.useDealButton.isShown }
        deal.binding.useDealButton.performClick()
        return app.next(deal) as ViewVoucherActivity
    }

    @Test
    fun merchantDealOpensItsDetailsAndReadMoreExpandsTheTexts() {
        signIn()
        val merchantDeals = app.start(
            Intent(RuntimeEnvironment.getApplication(), MerchantDealsActivity::class.java).putExtra("SELECTED_MERCHANT", pizza)
        )
        assertEquals(listOf("Pizza Place", "Free dessert", "10% off"), visibleTexts(merchantDeals.window.decorView))
        merchantDeals.view<android.view.ViewGroup>(R.id.merchant_deals_list).getChildAt(0).performClick()

        val deal = app.next(merchantDeals) as DealDetailActivity
        // Line counts exist only after layout. Waiting for them keeps the maxLines checks from
        // running early.
        app.waitUntil { deal.finePrintLineCount > 0 }
        assertEquals("Free dessert", deal.binding.dealTitle.text.toString())
        assertEquals(long, deal.binding.llOfferTextContainer.offerText.text.toString())
        assertEquals(3, deal.binding.dealMainText.maxLines)
        assertEquals(2, deal.binding.finePrintText.maxLines)
        // The offer text needs more lines than its collapsed limit of 3, or there would be nothing
        // to expand.
        assertTrue(deal.offerTextLineCount > 3)

        deal.binding.llOfferTextContainer.dealReadMoreLayout.performClick()
        // Expanded means maxLines is Int.MAX_VALUE, not some large fixed number.
        assertEquals(Int.MAX_VALUE, deal.binding.llOfferTextContainer.offerText.maxLines)
        assertEquals("Read less", deal.binding.llOfferTextContainer.dealReadMoreText.text.toString())
        deal.binding.finePrintReadMoreLayout.performClick()
        assertEquals(Int.MAX_VALUE, deal.binding.finePrintText.maxLines)
        // A second click collapses the fine print back to 2 lines.
        deal.binding.finePrintReadMoreLayout.performClick()
        assertEquals(2, deal.binding.finePrintText.maxLines)
        assertEquals("Read more", deal.binding.finePrintReadMoreText.text.toString())
    }

    @Test
    fun shortTextsHaveNoReadMoreAndAnUnknownDealSaysItIsGone() {
        signIn()
        val short = dealDetail("D2")
        app.waitUntil { short.finePrintLineCount > 0 }
        assertTrue(!short.binding.finePrintReadMoreLayout.isShown)
        // The main text still gets Read more, because D2's offerTextLong is also the long text.
        assertTrue(short.binding.dealMainReadMoreLayout.isShown)

        // D9 is neither on the server nor in the merchant's offers.
        val gone = dealDetail("D9")
        app.waitUntil { gone.binding.dealNotFound.isShown }
        assertTrue(!gone.binding.saveDealButton.isShown)
    }

    @Test
    fun aSavedDealStaysSavedForTheAccountUntilUnsaved() {
        signIn()
        val deal = dealDetail("D1")
        app.waitUntil { deal.binding.saveDealButton.isShown }
        assertEquals("Save deal", deal.binding.saveDealButton.text.toString())
        deal.binding.saveDealButton.performClick()
        app.waitUntil { deal.binding.saveDealButton.text.toString() == "Saved" }
        // Saving is expected to reach the server account, not only the button label.
        assertEquals(setOf("D1"), app.server.account("1001").savedDeals)

        // A new detail page must read the saved state back from the server.
        val again = dealDetail("D1")
        app.waitUntil { again.binding.saveDealButton.isShown }
        assertEquals("Saved", again.binding.saveDealButton.text.toString())
        again.binding.saveDealButton.performClick()
        app.waitUntil { again.binding.saveDealButton.text.toString() == "Save deal" }
        assertTrue(app.server.account("1001").savedDeals.isEmpty())
    }

    @Test
    fun aSavedDealIsListedInSavedDealsAndOpensItsDetailsWhereItIsUnsaved() {
        signIn()
        val deal = dealDetail("D2")
        app.waitUntil { deal.binding.saveDealButton.isShown }
        deal.binding.saveDealButton.performClick()
        app.waitUntil { deal.binding.saveDealButton.text.toString() == "Saved" }

        val saved = app.start(Intent(RuntimeEnvironment.getApplication(), SavedDealsActivity::class.java))
        val list = saved.view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_saved_deals)
        app.waitUntil { list.childCount > 0 }
        // Exact list: the saved deal's merchant and title are the only row.
        assertEquals(listOf("Saved deals", "My deals", "Pizza Place", "10% off"), visibleTexts(saved.window.decorView))
        list.getChildAt(0).performClick()

        val opened = app.next(saved) as DealDetailActivity
        app.waitUntil { opened.binding.saveDealButton.text.toString() == "Saved" }
        assertEquals("10% off", opened.binding.dealTitle.text.toString())
        opened.binding.saveDealButton.performClick()
        app.waitUntil { opened.binding.saveDealButton.text.toString() == "Save deal" }

        val none = app.start(Intent(RuntimeEnvironment.getApplication(), SavedDealsActivity::class.java))
        app.waitUntil { none.view<android.view.View>(R.id.no_deals_layout).isShown }
        // After unsaving, a new page shows the empty layout and no rows.
        assertEquals(0, none.view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_saved_deals).childCount)
    }

    @Test
    fun mySavedDealIsCountedInMyDealsUntilUnsaved() {
        signIn()
        val deal = dealDetail("D1")
        app.waitUntil { deal.binding.saveDealButton.isShown }
        deal.binding.saveDealButton.performClick()
        app.waitUntil { deal.binding.saveDealButton.text.toString() == "Saved" }

        val saved = app.start(Intent(RuntimeEnvironment.getApplication(), SavedDealsActivity::class.java))
        app.waitUntil { saved.view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_saved_deals).childCount > 0 }
        saved.view<TextView>(R.id.tv_my_deals).performClick()
        val myDeals = app.next(saved) as MyDealsActivity
        app.waitUntil { myDeals.view<TextView>(R.id.tv_deals_saved).text.isNotEmpty() }
        assertEquals("1", myDeals.view<TextView>(R.id.tv_deals_saved).text.toString())

        // Uses the saved-deals page opened earlier, whose row is still there, to unsave.
        saved.view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_saved_deals).getChildAt(0).performClick()
        val opened = app.next(saved) as DealDetailActivity
        app.waitUntil { opened.binding.saveDealButton.text.toString() == "Saved" }
        opened.binding.saveDealButton.performClick()
        app.waitUntil { opened.binding.saveDealButton.text.toString() == "Save deal" }
        val none = app.start(Intent(RuntimeEnvironment.getApplication(), MyDealsActivity::class.java))
        app.waitUntil { none.view<TextView>(R.id.tv_deals_saved).text.isNotEmpty() }
        assertEquals("0", none.view<TextView>(R.id.tv_deals_saved).text.toString())
    }

    @Test
    fun myDealsCountTheDealsUsedAndWhatTheySaved() {
        signIn()
        // Replaced before any voucher opens, so V1 is redeemed with a dollarValue of 1250.0. My
        // deals is expected to show this as "$1,250": whole dollars with a thousands separator.
        app.server.merchants[1] = burgers.copy(offers = burgers.offers!!.map { it.copy(dollarValue = 1250.0) })
        val coupon = voucher("V1")
        app.waitUntil { !coupon.binding.loadingView.isShown }

        val myDeals = app.start(Intent(RuntimeEnvironment.getApplication(), MyDealsActivity::class.java))
        app.waitUntil { myDeals.view<TextView>(R.id.tv_deals_used).text.isNotEmpty() }
        assertEquals("$1,250", myDeals.view<TextView>(R.id.tv_est_savings).text.toString())
        assertEquals("1", myDeals.view<TextView>(R.id.tv_deals_used).text.toString())
        // Only V1 was redeemed, so there is one savings row.
        assertEquals(1, myDeals.view<androidx.recyclerview.widget.RecyclerView>(R.id.rv_deal_savings).adapter!!.itemCount)
    }

    @Test
    fun aDealIsRedeemedOnceAndAnOnlineDealOpensItsLink() {
        signIn()
        val coupon = voucher("V1")
        app.waitUntil { !coupon.binding.loadingView.isShown }
        assertTrue(coupon.binding.webView.isShown)
        // A COUPON deal loads its barcodeURL in the web view.
        assertEquals("https://vouchers.example/V1", shadowOf(coupon.binding.webView).lastLoadedUrl)
        assertEquals(setOf("V1"), app.server.account("1001").redeemedDeals)

        // Redeeming the same deal again is expected to fail and show the error view instead of the
        // voucher.
        val again = voucher("V1")
        app.waitUntil { again.binding.errorView.isShown }
        assertTrue(!again.binding.webView.isShown)

        val online = voucher("V2")
        // An ONLINE deal leaves through an ACTION_VIEW intent for its barcodeURL instead of the
        // web view.
        val link = app.nextIntent(online)
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://burgers.example/order", link.dataString)
    }

    @Test
    fun theOnlineVoucherRedeemsTheDealAndOpensItsLinkOnce() {
        signIn()
        fun online() = app.start(
            Intent(RuntimeEnvironment.getApplication(), ViewOnlineVoucherActivity::class.java)
                .putExtra("SELECTED_MERCHANT", burgers).putExtra("SELECTED_OFFER", "V2").putExtra("MERCHANT_NAME", "Burger Barn")
        )
        val first = online()
        // The merchant name comes from the MERCHANT_NAME extra, after a line break.
        assertEquals("Taking you to \nBurger Barn", first.view<TextView>(R.id.tv_merchantName).text.toString())
        val link = app.nextIntent(first)
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://burgers.example/order", link.dataString)
        assertEquals(setOf("V2"), app.server.account("1001").redeemedDeals)

        val again = online()
        val message = again.view<TextView>(R.id.tv_merchantName)
        // This text appears only after the repeat redeem is refused, hence the wait.
        app.waitUntil { message.text.toString() == "Something went wrong. Please try again later." }
    }

    @Test
    fun aDealTheMerchantDidNotHonourIsReportedFromItsVoucher() {
        signIn()
        val coupon = voucher("V1")
        app.waitUntil { !coupon.binding.loadingView.isShown }
        coupon.binding.btnHelp.performClick()
        coupon.binding.helpSheet.actionButton.performClick()
        app.waitUntil { coupon.binding.helpSheet.successView.successLayout.isShown }
        // single: one click files exactly one issue.
        val issue = app.server.account("1001").dealIssues.single()
        assertEquals("Offer Issue", issue.subject)
        assertEquals("V1", issue.dealsMerchantDetails?.offerId)
        assertEquals("Burger Barn", issue.dealsMerchantDetails?.merchantName)
    }

    @Test
    fun theDealIssuesPageGoesBackToTheDeals() {
        signIn()
        val issues = app.start(Intent(RuntimeEnvironment.getApplication(), DealIssuesActivity::class.java)) as DealIssuesActivity
        assertEquals(
            listOf("Deal issues", RuntimeEnvironment.getApplication().getString(R.string.deals_issues_description), "Back to deals"),
            visibleTexts(issues.window.decorView),
        )
        issues.binding.backToDealsBtn.performClick()
        // Back to deals only finishes this page.
        assertTrue(issues.isFinishing)
    }
}
