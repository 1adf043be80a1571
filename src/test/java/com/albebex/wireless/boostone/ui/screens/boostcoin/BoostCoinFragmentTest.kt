package com.albebex.wireless.boostone.ui.screens.boostcoin

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.visibleTexts
import com.albebex.wireless.ui.activities.RedeemCoinsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class BoostCoinFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** Signs in account 1001 (one $60 line) holding [coins], at 100 coins a dollar, and opens the Boost Coins tab. */
    private fun openBoostCoins(coins: Int): Activity {
        app.server.remoteConfig["billing_enabled"] = "true"
        // At 100 coins a dollar, 1250 coins are worth $12.50 and 150 coins $1.50.
        app.server.remoteConfig["redeem_coins_conditions"] =
            """{"dollarToCoinsValue":100,"enoughCoinsDescription":"Turn your coins into a bill credit",""" +
            """"enoughCoinsMessage":"Credits apply to your current bill","notEnoughCoinsDescription":"Keep earning",""" +
            """"notEnoughCoinsMessage":"You need at least 200 coins to redeem"}"""
        // These challenge rewards are the "50" and "100" shown next to each challenge.
        app.server.remoteConfig["watch_videos_coins"] = "50"
        app.server.remoteConfig["complete_offers_coins"] = "100"
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.server.account("1001").usage.coins = coins
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())
        home.findViewById<View>(R.id.boostCoinFragment).performClick()
        return home
    }

    private fun openRedeem(home: Activity): RedeemCoinsActivity {
        app.waitUntil { home.findViewById<View>(R.id.action_button)?.isShown == true }
        home.findViewById<View>(R.id.action_button).performClick()
        return app.next(home) as RedeemCoinsActivity
    }

    @Test
    fun boostCoinsTabShowsTheBalanceAndChallengesAndRedeemingCoinsLowersTheBalanceAndTheAmountDue() {
        // Gives every data source an empty media info; Robolectric's MediaPlayer otherwise refuses
        // data sources it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val home = openBoostCoins(1250)
        // the balance and the challenges come from two loads
        app.waitUntil {
            visibleTexts(home.window.decorView)
                .containsAll(listOf("Your coins are worth $12.50 toward your bill", "Watch a video", "50", "Complete offers", "100"))
        }

        val redeem = openRedeem(home)
        app.waitUntil {
            // The tap lands at the middle of the button, so it waits for layout; at zero height
            // the tap would land at its top edge.
            visibleTexts(redeem.window.decorView).containsAll(listOf("1,250", "$12.50")) && redeem.findViewById<View>(R.id.redeem_btn).height > 0
        }
        // A touch sequence is used because the button is drawn by Compose inside this view, so
        // performClick on the view would not reach it.
        tap(redeem.findViewById(R.id.redeem_btn))
        app.waitUntil { "$12.50 will be credited to your Boost Mobile account within 24 hours." in visibleTexts(redeem.window.decorView) }
        // Redeeming all 1250 coins leaves the server balance at 0.
        assertEquals(0, app.server.account("1001").usage.coins)

        redeem.findViewById<View>(R.id.dismiss_btn).performClick()
        app.waitUntil { "$0.00" in visibleTexts(redeem.window.decorView) }
        home.findViewById<View>(R.id.myAccountFragment).performClick()
        // The $60.00 bill less the $12.50 credit is $47.50.
        app.waitUntil { "$47.50" in visibleTexts(home.window.decorView) }
    }

    @Test
    fun redeemingWithTooFewCoinsIsRefusedByTheScreen() {
        val redeem = openRedeem(openBoostCoins(150))
        // 150 coins is below the 200 in the configured message, so the screen refuses without
        // calling the server.
        app.waitUntil { "You need at least 200 coins to redeem" in visibleTexts(redeem.window.decorView) }

        val texts = visibleTexts(redeem.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("150", "$1.50", "Keep earning", "Go back")))
        assertFalse(redeem.findViewById<View>(R.id.redeem_btn).isShown)
    }

    @Test
    fun aRedemptionTheServerRefusesShowsTheError() {
        val redeem = openRedeem(openBoostCoins(1250))
        app.waitUntil { "1,250" in visibleTexts(redeem.window.decorView) && redeem.findViewById<View>(R.id.redeem_btn).height > 0 }
        // The server balance changes under the screen, which still offers 1250 coins, so the
        // server refuses the redemption.
        app.server.account("1001").usage.coins = 300

        tap(redeem.findViewById(R.id.redeem_btn))
        app.waitUntil { "Your coins couldn't be redeemed. Please try again later." in visibleTexts(redeem.window.decorView) }
        assertEquals(300, app.server.account("1001").usage.coins)
        // A refused redemption leaves both the coins and the 60.00 amount due unchanged.
        assertEquals(60.0, app.server.bill("1001").amountDue, 0.001)
    }

    /** A finger's tap in the middle of [view] (a Compose view's button). */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        // DOWN then UP 50 ms later at the same point reads as a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
    }
}
