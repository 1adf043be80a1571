package com.albebex.wireless.ui.screens.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** A signed-in user (sign-in fetches the remote config). */
    @Before
    fun signIn() {
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // The account section has two links, and SAVEDDEALS has an empty redirectUrl. Security has
        // one link.
        app.server.remoteConfig["settings_new"] =
            """{"account":{"title":"Account","appLinksList":[""" +
            """{"id":"PROFILE","linkLabel":"Personal info","redirectUrl":"boostone://personal_info"},""" +
            """{"id":"SAVEDDEALS","linkLabel":"Saved deals","redirectUrl":""}]},""" +
            """"security":{"title":"Security","appLinksList":[""" +
            """{"id":"PIN","linkLabel":"Change PIN","redirectUrl":"boostone://change_pin"}]}}"""
        // Every test in this class starts signed in with this config.
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
    }

    @Test
    fun legacySettingsShowTheSectionsOfRemoteConfigAndOpenALinksScreen() {
        val settings = app.start(Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java))
        assertEquals("Account", settings.view<TextView>(R.id.settings_account_title).text.toString())
        assertEquals("Security", settings.view<TextView>(R.id.settings_security_title).text.toString())

        // the account section leaves out saved deals, as its code says
        val account = settings.view<RecyclerView>(R.id.settings_account_links)
        // Two links are configured but one row is shown.
        assertEquals(1, account.adapter!!.itemCount)
        // The view holder is null until the row is laid out, so !! fails the test when the row was
        // never bound.
        val row = account.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Personal info", row.findViewById<TextView>(R.id.settings_link_label).text.toString())
        // This config sets no account_delinquent flag, so the banner stays hidden.
        assertEquals(View.GONE, settings.view<View>(R.id.settings_delinquent).visibility)

        row.performClick()
        // The click starts an ACTION_VIEW intent on the link's redirectUrl.
        val link = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("boostone://personal_info", link.data.toString())
    }
}
