package com.albebex.wireless.boostone.ui.screens.earnedpoints

import android.view.View
import android.view.ViewGroup
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.PointList
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HarmonyEarnedPointsFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun settingsEarnSummaryOptionShowsTheCoinsEarned() {
        // The option exists only because this config lists it under the EARNSUMMARY id.
        app.server.remoteConfig["settings_options"] =
            """[{"title":"Rewards","appLinksList":[{"id":"EARNSUMMARY","linkLabel":"Earned coins"}]}]"""
        // 100 coins to a dollar gives the "100 coins = $1 off your bill" caption.
        app.server.remoteConfig["redeem_coins_conditions"] = """{"dollarToCoinsValue":100}"""
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // Entries added in this order: the video, then the offer.
        app.server.account("1001").usage.history += listOf(
            PointList("Watched a video", "VIDEO", null, "ironsource", "50", "Dec 1", null),
            PointList("Completed an offer", "OFFER", null, "tapjoy", "100", "Dec 3", null),
        )
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())
        home.findViewById<View>(R.id.settingsFragment).performClick()
        app.waitUntil { "Earned coins" in visibleTexts(home.window.decorView) }

        val options = home.findViewById<ViewGroup>(R.id.options_container)
        (0 until options.childCount).map(options::getChildAt).first { "Earned coins" in visibleTexts(it) }.performClick()
        app.waitUntil { visibleTexts(home.window.decorView).containsAll(listOf("100 coins = $1 off your bill", "Completed an offer", "Dec 3", "100", "Watched a video", "50")) }

        val texts = visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("100 coins = $1 off your bill", "Completed an offer", "Dec 3", "100", "Watched a video", "50")))
        // The offer, added last, is listed before the video.
        assertTrue(texts.toString(), texts.indexOf("Completed an offer") < texts.indexOf("Watched a video"))
    }
}
