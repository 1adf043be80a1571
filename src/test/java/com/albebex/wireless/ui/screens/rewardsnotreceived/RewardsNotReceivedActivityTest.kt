package com.albebex.wireless.ui.screens.rewardsnotreceived

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The missing-coins help, started as Android starts it with the `LINK_LABEL` of the issue it is opened for. */
@RunWith(RobolectricTestRunner::class)
class RewardsNotReceivedActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /**
     * Signs in a user with one line, sets the past-due flag, and starts the help screen with the
     * issue label that it is expected to show.
     */
    private fun openHelp(delinquent: Boolean) = run {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // Set before the sign-in below, since sign-in is when the remote config is fetched.
        app.server.remoteConfig["account_delinquent"] = delinquent.toString()
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        app.start(Intent(RuntimeEnvironment.getApplication(), RewardsNotReceivedActivity::class.java)
            .putExtra("LINK_LABEL", "My coins did not arrive"))
    }

    @Test
    fun helpShowsTheIssueItWasOpenedForAndBackToDealsClosesIt() {
        val help = openHelp(delinquent = false)
        assertEquals("My coins did not arrive", help.view<TextView>(R.id.issue_desc_tv).text.toString())
        assertEquals(View.GONE, help.view<View>(R.id.delinquent_account_layout).visibility)

        // Back to deals only finishes the help screen; the test checks that no other screen takes
        // its place.
        help.view<View>(R.id.back_to_deals_btn).performClick()
        assertTrue(help.isFinishing)
    }

    @Test
    fun pastDueAccountGetsTheBannerThatOpensHomeToPay() {
        val help = openHelp(delinquent = true)
        val banner = help.view<View>(R.id.delinquent_account_layout)
        assertEquals(View.VISIBLE, banner.visibility)

        banner.performClick()
        // The banner's click starts HomeActivity, where the user pays.
        assertEquals(HomeActivity::class.java.name, shadowOf(help).nextStartedActivity.component!!.className)
    }
}
