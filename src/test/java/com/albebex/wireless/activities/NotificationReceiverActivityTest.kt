package com.albebex.wireless.activities

import android.content.Intent
import android.net.Uri
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import com.albebex.wireless.model.NotificationHistoryDO
import com.albebex.wireless.model.Offer
import com.albebex.wireless.ui.activities.DealDetailActivity
import com.albebex.wireless.ui.screens.saveddeals.SavedDealsActivity
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationReceiverActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /**
     * setClass keeps the intent's action, data and extras and only routes it to the receiver.
     */
    private fun tap(intent: Intent) = app.start(intent.setClass(RuntimeEnvironment.getApplication(), NotificationReceiverActivity::class.java))

    @Test
    fun tappingALocalNotificationOpensTheTabItsDeepLinkNames() {
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        // The deep link and category match the extras passed below.
        val notification = NotificationHistoryDO(
            "1001", "42", "Great job!", "Keep it up", null, "boostone://account", 0L, null, "local", "local",
        )

        val receiver = tap(Intent().putExtra("deeplink", "boostone://account").putExtra("category", "local").putExtra("notification", notification))
        val opened = app.nextIntent(receiver)
        assertEquals(HomeActivity::class.java.name, opened.component!!.className)
        assertEquals("//account", opened.getStringExtra("DL_SELECTED_TAB"))
        // The receiver finishes once it has forwarded the tap.
        assertTrue(receiver.isFinishing)
        val home = app.start(opened) as HomeActivity
        app.waitUntil { "Hi, Alex" in visibleTexts(home.window.decorView) }
    }

    @Test
    fun anAppLinkIsReadAsTheAppsOwnDeepLinkAndAnUnknownRouteOpensHome() {
        // No sign-in here: routing depends only on the link, and the https app link maps to the
        // same "//notifications" tab.
        val appLink = app.nextIntent(tap(Intent(Intent.ACTION_VIEW, Uri.parse("https://boostone.applink/notifications"))))
        assertEquals("//notifications", appLink.getStringExtra("DL_SELECTED_TAB"))

        // An unknown route falls back to home's "//home" tab rather than failing.
        val unknown = app.nextIntent(tap(Intent().putExtra("deeplink", "boostone://no_such_screen")))
        assertEquals(HomeActivity::class.java.name, unknown.component!!.className)
        assertEquals("//home", unknown.getStringExtra("DL_SELECTED_TAB"))
    }

    @Test
    fun aPushAboutADealOpensItsDetailsAndOneAboutSavedDealsTheSavedDeals() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // Built with Moshi from a field map, so the offer has the same shape as parsed JSON.
        app.server.offers += Moshi.Builder().build().adapter(Offer::class.java)
            .fromJsonValue(mapOf("offer_detail_id" to "D2", "offerTextShort" to "10% off", "offerTextLong" to "On every order.", "isValid" to true))!!
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val deal = app.nextIntent(tap(Intent().putExtra("deeplink", "boostone://deal_details?dealDetailId=D2")))
        // The dealDetailId query parameter is passed on as DL_DEAL_ID.
        assertEquals("D2", deal.getStringExtra("DL_DEAL_ID"))
        val details = app.start(deal) as DealDetailActivity
        app.waitUntil { details.binding.dealTitle.text.toString() == "10% off" }

        val saved = app.nextIntent(tap(Intent().putExtra("deeplink", "boostone://saved_deals")))
        assertEquals(SavedDealsActivity::class.java.name, saved.component!!.className)
    }
}
