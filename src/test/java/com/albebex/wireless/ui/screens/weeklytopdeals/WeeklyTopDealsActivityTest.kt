package com.albebex.wireless.ui.screens.weeklytopdeals

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.Offer
import com.albebex.wireless.ui.activities.DealDetailActivity
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WeeklyTopDealsActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /**
     * The fifth argument is the merchant's popularity. The one offer has id "O" plus the merchant
     * id, with both its short text and a long one.
     */
    private fun merchant(id: String, name: String, popularity: Int, deal: String) = MerchantResult(
        null, "Food", null, null, popularity, null, null, id, name, null,
        listOf(Moshi.Builder().build().adapter(Offer::class.java).fromJsonValue(
            mapOf("offer_detail_id" to "O$id", "offerTextShort" to deal, "offerTextLong" to "$deal, every day.", "isValid" to true)
        )!!),
        null, null, null, 1, 2, null, null, null,
    )

    /** The texts that [activity]'s Compose content shows, with their nodes. */
    private fun textNodes(activity: Activity): Map<String, SemanticsNode> {
        // Depth-first search for the first view that is a ViewRootForTest, the host of the Compose
        // content. The cast below fails if none exists.
        fun composeView(view: View): View? = view.takeIf { it is ViewRootForTest }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeView(group.getChildAt(it)) } }
        val root = composeView(activity.window.decorView) as ViewRootForTest
        // Merging is off so that each Text node keeps its own text. toMap keeps insertion order,
        // and for duplicate texts the last node wins.
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.let { it.joinToString("") to node } }.toMap()
    }

    @Test
    fun theWeeksMostPopularMerchantsAreListedInOrderAndADealOpensItsDetails() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // Popularity equals the index, so Shop 11 is the most popular and Shop 1 the least. Eleven
        // merchants are more than the screen fits.
        app.server.merchants += (1..11).map { merchant("M$it", "Shop $it", it, "Deal $it") }
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val top = app.start(Intent(RuntimeEnvironment.getApplication(), WeeklyTopDealsActivity::class.java))
        app.waitUntil { "1. Shop 11" in textNodes(top) }
        // Rank labels start with a digit, for example "1. Shop 11".
        val shown = textNodes(top).keys.filter { it.first().isDigit() } // the cards that fit on the screen
        // A rank r shows Shop 12 - r: rank 1 is Shop 11 and rank 3 is Shop 9.
        assertEquals((1..shown.size).map { "$it. Shop ${12 - it}" }, shown)
        assertTrue(shown.size >= 3)

        var card: SemanticsNode? = textNodes(top).getValue("2. Shop 10")
        // The text node itself may carry no click action, so this climbs to the first ancestor
        // that does, the card. It fails on null if none up to the root has one.
        while (SemanticsActions.OnClick !in card!!.config) card = card.parent
        card.config[SemanticsActions.OnClick].action!!.invoke()
        val deal = app.next(top) as DealDetailActivity
        // The title is filled after the screen starts, so wait for it.
        app.waitUntil { deal.binding.dealTitle.text.isNotEmpty() }
        assertEquals("Deal 10", deal.binding.dealTitle.text.toString())
        assertEquals("Shop 10", deal.binding.dealMerchantName.text.toString())
    }
}
