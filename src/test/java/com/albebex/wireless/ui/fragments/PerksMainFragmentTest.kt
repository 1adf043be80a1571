/*
 * Robolectric tests of the Perks tab, which is reached through a Settings link. merchant builds
 * stub-server merchants that each have one valid offer with the id "D" plus the merchant id, and
 * signInAndOpenPerks signs in account 1001 and opens Perks. The first test checks that the
 * saved-deals grid shows the merchant of the saved offer, that tapping it starts
 * DealDetailActivity with that offer id, and that the search lists every merchant in insertion
 * order. The second test starts a refresh through the layout's listener and waits for its spinner
 * to stop. The tall-screen qualifier lets the lists lay out every row as a child view, so the
 * child counts cover all the items.
 */
package com.albebex.wireless.ui.fragments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.model.GeoPoint
import com.albebex.wireless.model.MerchantAddress
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.Offer
import com.albebex.wireless.ui.activities.DealDetailActivity
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PerksMainFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /**
     * The Offer is decoded by Moshi from a JSON-shaped map. merchant("1", ...) therefore carries
     * offer "D1", the id the first test saves.
     */
    private fun merchant(id: String, name: String) = MerchantResult(
        null, "Food", GeoPoint(39.78, -89.65), null, null, null, MerchantAddress("1 Main St", "Springfield", "US", "IL", null), id, name, null,
        listOf(Moshi.Builder().build().adapter(Offer::class.java).fromJsonValue(
            mapOf("offer_detail_id" to "D$id", "offerTextShort" to "10% off at $name", "isValid" to true)
        )!!), null, null, null, 1, null, null, null, null,
    )

    private fun signInAndOpenPerks(): HomeActivity {
        app.server.remoteConfig["limit_per_page"] = "10"
        app.server.remoteConfig["search_radius"] = "25"
        // Adds a Settings entry labelled Perks that points at the perks deep link, and
        // openSettingsOption below taps it.
        app.settingsLinks("Perks" to "boostone://perks")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity
        app.openSettingsOption(home, "Perks")
        return home
    }

    @Test
    fun thePerksTabShowsTheSavedDealsWhichOpenTheirDealAndItsSearchListsTheMerchants() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.server.merchants += merchant("1", "Pizza Place")
        app.server.merchants += merchant("2", "Tire Shop")
        // Only D1 is saved, so the favorites grid should hold Pizza Place alone, while the search
        // still lists both merchants.
        app.server.account("1001").savedDeals += "D1"
        val home = signInAndOpenPerks()

        // Waits for any rv_grid to have rows, since the tab fills its grids after loading.
        app.waitUntil { home.findViewById<RecyclerView?>(R.id.rv_grid)?.let { it.isShown && it.childCount > 0 } == true }
        // The saved-deals grid is looked up inside grid_favorites, so another rv_grid on the
        // screen cannot be picked up first.
        val favorites = home.findViewById<View>(R.id.grid_favorites)
        assertEquals("Your saved deals", favorites.findViewById<TextView>(R.id.title).text.toString())
        val saved = favorites.findViewById<RecyclerView>(R.id.rv_grid).getChildAt(0) as TextView
        assertEquals("Pizza Place", saved.text.toString())
        saved.performClick()
        // Tapping the deal starts an activity, and nextIntent returns the intent that started it.
        val deal = app.nextIntent(home)
        assertEquals(DealDetailActivity::class.java.name, deal.component?.className)
        assertEquals("D1", deal.getStringExtra("SELECTED_OFFER"))

        home.findViewById<View>(R.id.search_card).performClick()
        app.waitUntil { home.findViewById<RecyclerView?>(R.id.rv_deals)?.let { it.isShown && it.childCount > 0 } == true }
        val list = home.findViewById<RecyclerView>(R.id.rv_deals)
        assertEquals(listOf("Pizza Place", "Tire Shop"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.saved_deal_merchant).text.toString() })
    }

    @Test
    fun pullToRefreshStopsItsSpinnerOnceTheDealsAreLoaded() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.server.merchants += merchant("1", "Pizza Place")
        val home = signInAndOpenPerks()
        app.waitUntil { home.findViewById<View?>(R.id.swipe_container) != null }

        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        // The spinner is set on before the refresh, so a later false shows that the refresh's
        // completion turned it off.
        swipe.isRefreshing = true
        // mListener is SwipeRefreshLayout's private refresh listener. Calling it through
        // reflection stands in for a pull gesture, which would otherwise need touch events.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (pull.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A longer timeout is given here, leaving room for the refresh's reload.
        app.waitUntil(timeoutMs = 10_000) { !swipe.isRefreshing }
    }
}
