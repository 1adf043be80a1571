package com.albebex.wireless.ui.screens.searchdeal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import com.albebex.wireless.model.GeoPoint
import com.albebex.wireless.model.MerchantAddress
import com.albebex.wireless.model.MerchantResult
import com.albebex.wireless.model.Offer
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for every merchant found to be laid out
class SearchDealFragmentTest {
    private val app = AppHarness()
    private lateinit var home: HomeActivity

    @After
    fun close() = app.close()

    /**
     * One merchant with a single valid offer whose detail id is "D" followed by the merchant id.
     * The offer is read through Moshi from a map, so its keys are the JSON names.
     */
    private fun merchant(id: String, name: String, category: String, city: String, lat: Double, lng: Double) = MerchantResult(
        null, category, GeoPoint(lat, lng), null, null, null, MerchantAddress("1 Main St", city, "US", "IL", null), id, name, null,
        listOf(Moshi.Builder().build().adapter(Offer::class.java).fromJsonValue(
            mapOf("offer_detail_id" to "D$id", "offerTextShort" to "10% off at $name", "isValid" to true)
        )!!), null, null, null, 1, null, null, null, null,
    )

    /** Signs in; the server keeps pizza places in Springfield, in Chatham (9 miles off) and in Chicago, and a tire shop. */
    private fun signIn() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.server.merchants += merchant("1", "Pizza Place", "Food", "Springfield", 39.78, -89.65)
        // Within the 25 search radius of Springfield, so a place search there keeps it.
        app.server.merchants += merchant("2", "Pizza Corner", "Food", "Chatham", 39.67, -89.70)
        // Far outside the radius, so a Springfield search leaves Pizza Express out.
        app.server.merchants += merchant("3", "Pizza Express", "Food", "Chicago", 41.88, -87.63)
        app.server.merchants += merchant("4", "Tire Shop", "Auto", "Springfield", 39.80, -89.64)
        // Ten per page is more than the four merchants, so every match fits on one page.
        app.server.remoteConfig["limit_per_page"] = "10"
        app.server.remoteConfig["search_radius"] = "25"
        app.settingsLinks("Search deals" to "boostone://search_deal")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        home = app.next(app.launch()) as HomeActivity
        app.openSettingsOption(home, "Search deals")
        app.waitUntil { home.findViewById<View?>(R.id.category_search)?.isShown == true }
    }

    private fun search(id: Int) = home.findViewById<SearchView>(id)

    /** The names of the merchants the results list shows, once it shows some. */
    private fun results(): List<String> {
        // The wait needs at least one row, so call this only for searches expected to find
        // merchants. A search with no match is checked through no_results_view instead.
        app.waitUntil { home.findViewById<RecyclerView?>(R.id.rv_deals)?.let { it.isShown && it.childCount > 0 } == true }
        val list = home.findViewById<RecyclerView>(R.id.rv_deals)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.saved_deal_merchant).text.toString() }
    }

    /**
     * Only laid-out children count, which is why the test runs on an h2000dp screen.
     */
    private fun rows(): List<View> = home.findViewById<ViewGroup>(R.id.country_rv).let { list -> (0 until list.childCount).map(list::getChildAt) }

    private fun back() {
        home.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { home.findViewById<View?>(R.id.category_search)?.isShown == true }
    }

    /** The categories or places the search lists, once it lists the server's [count] categories. */
    private fun loaded(count: Int = 2) = app.waitUntil { rows().size == count }

    @Test
    fun wordsFindTheMatchingMerchantsAnEmptySearchListsEveryCategoryAndNoMatchSaysSo() {
        signIn()
        loaded()
        search(R.id.category_search).setQuery("pizza", true)
        assertEquals(listOf("Pizza Place", "Pizza Corner", "Pizza Express"), results())

        back()
        search(R.id.category_search).setQuery("", true) // not submitted: the words are cleared
        loaded()
        // The emptied search goes back to the full category list: Food, then Auto.
        assertEquals(listOf("Food", "Auto"), rows().flatMap { visibleTexts(it) })
        assertTrue(search(R.id.category_search).isShown)

        search(R.id.category_search).setQuery("sushi", true) // words no merchant holds
        app.waitUntil { home.findViewById<View?>(R.id.no_results_view)?.isShown == true }
        // The results list may be gone from the hierarchy or only hidden; either counts as not
        // shown.
        assertTrue(home.findViewById<View>(R.id.rv_deals) == null || !home.findViewById<View>(R.id.rv_deals).isShown)
    }

    @Test
    fun aPlaceFindsTheMerchantsNearIt() {
        signIn()
        loaded()
        val place = search(R.id.location_search)
        // The field takes focus first, as a tap on it would give it.
        place.findViewById<View>(androidx.appcompat.R.id.search_src_text).requestFocus()
        // Typed but not submitted, so the box lists matching places instead of searching.
        place.setQuery("Spring", false)
        app.waitUntil { rows().any { "Springfield, IL" in visibleTexts(it) } }
        // "Chicago" does not match "Spring", so it gets no row.
        assertTrue(rows().none { "Chicago, IL" in visibleTexts(it) })
        rows().first { "Springfield, IL" in visibleTexts(it) }.performClick()
        search(R.id.category_search).setQuery("pizza", true)
        // The tire shop fails the word and Pizza Express fails the radius. Pizza Corner, 9 miles
        // off, stays.
        assertEquals(listOf("Pizza Place", "Pizza Corner"), results())
    }
}
