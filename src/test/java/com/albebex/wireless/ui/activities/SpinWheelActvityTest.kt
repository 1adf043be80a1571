package com.albebex.wireless.ui.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SpinWheelActvityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** The spin screen as its caller starts it: the server's spin challenge of today as extra "spindetails". */
    private fun openSpinWheel(): SpinWheelActvity {
        val challenge = app.server.account("1001").rewards.spin.challenge(LocalDate.now())
        val intent = Intent(RuntimeEnvironment.getApplication(), SpinWheelActvity::class.java).putExtra("spindetails", challenge)
        return app.start(intent) as SpinWheelActvity
    }

    @Test
    fun theDailySpinCreditsTheServersPrizeAndASecondSpinTheSameDayIsRefused() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        val spin = app.server.account("1001").rewards.spin
        // Any of these may be today's prize; the test reads it back with prizeOn rather than
        // fixing one.
        spin.prizes += listOf(5, 10, 25, 50, 100, 250)
        // Two days in, so a credited spin moves the streak to 3.
        spin.currentStreak = 2
        val prize = spin.prizeOn(LocalDate.now())
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() } // the device plays the screen's sounds
        // Sign in first: the spin is credited to the signed-in account, whose coins are checked
        // below.
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val wheel = openSpinWheel()
        wheel.binding.spinButton.performClick()
        // The prize popup appears only once the spin's answer is back, so it is polled for.
        app.waitUntil { wheel.binding.spinDailyPopUp.visibility == View.VISIBLE }
        assertEquals(prize.toString(), wheel.binding.dailyPopUp.count.text.toString())
        assertEquals(prize, app.server.account("1001").usage.coins)
        assertEquals(3, spin.currentStreak)

        // A second screen with the same day's challenge: the server refuses it, the popup stays
        // hidden and the coins stay at the first prize.
        val again = openSpinWheel()
        again.binding.spinButton.performClick()
        app.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(
            again.getString(R.string.error_message),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.error_message_tv).text.toString(),
        )
        assertEquals(View.GONE, again.binding.spinDailyPopUp.visibility)
        assertEquals(prize, app.server.account("1001").usage.coins)
    }
}
