package com.albebex.wireless.boostone.ui.screens.boostcoin

import android.view.View
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoostCoinFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun boostCoinsTabShowsTheBalanceAndChallenges() {
        app.server.remoteConfig["redeem_coins_conditions"] = """{"dollarToCoinsValue":100,"minimumDollarCredit":2.0}"""
        app.server.remoteConfig["watch_videos_coins"] = "50"
        app.server.remoteConfig["complete_offers_coins"] = "100"
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.server.account("1001").usage.coins = 1250
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())

        home.findViewById<View>(R.id.boostCoinFragment).performClick()
        app.waitUntil { "Your coins are worth $12.50 toward your bill" in visibleTexts(home.window.decorView) }

        val texts = visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Watch a video", "50", "Complete offers", "100", "Redeem coins")))
    }
}
