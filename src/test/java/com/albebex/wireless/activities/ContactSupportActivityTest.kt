package com.albebex.wireless.activities

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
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
class ContactSupportActivityTest {
    /**
     * Each test gets its own harness and fake server, closed after every test so no state carries
     * into the next.
     */
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** A signed-in user (sign-in fetches the remote config). */
    @Before
    fun signIn() {
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // Number and hours come as separate objects in one details array; both are expected to be
        // read from it.
        app.server.remoteConfig["customer_care_details"] =
            """{"contact_support":{"details":[{"contactNumber":"8332202668"},{"businessHours":"Daily 8am-10pm"}]}}"""
        app.server.remoteConfig["help_screen_dropdown"] =
            """{"dropdown_data":{"title":"Help","appLinksList":[{"id":"BILL","linkLabel":"Billing","redirectUrl":""},""" +
            """{"id":"ADD_LINE","linkLabel":"Add a line","redirectUrl":""}]}}"""
        app.server.remoteConfig["sso_authenticate"] = "{baseUrl}sso/authenticate"
        // Signs in with a code the server issued for 1001; the remote config above must be set
        // first, since sign-in fetches it.
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
    }

    @Test
    fun contactSupportShowsCustomerCareFromRemoteConfigAndDialsIt() {
        val support = app.start(Intent(RuntimeEnvironment.getApplication(), ContactSupportActivity::class.java))
        assertEquals("8332202668", support.view<TextView>(R.id.contact_support_number).text.toString())
        assertEquals("Daily 8am-10pm", support.view<TextView>(R.id.contact_support_hours).text.toString())

        // The dial intent carries the number shown, prefixed "tel:"; ACTION_DIAL only opens the
        // dialer.
        support.view<View>(R.id.contact_support_call).performClick()
        val dial = shadowOf(support).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:8332202668", dial.data.toString())
    }

    /** An account-site page's support icon (My Account's "add a line" opens one) opens it with the page's topic chosen. */
    @Test
    fun sendMessageOffersTheTopicsOfRemoteConfigWithTheCallersTopicChosen() {
        val home = app.next(app.launch())
        // The add-line button gets its listener only once home has loaded; an earlier click would
        // do nothing.
        app.waitUntil { home.findViewById<View?>(R.id.add_line_button)?.hasOnClickListeners() == true }
        home.findViewById<View>(R.id.add_line_button).performClick()
        val page = app.next(home)
        page.view<ViewGroup>(R.id.menu).getChildAt(0).performClick()

        val topics = app.next(page).view<Spinner>(R.id.send_message_topic)
        // Labels keep the order of appLinksList; the selection comes from the calling page, not
        // the first entry.
        assertEquals(listOf("Billing", "Add a line"), (0 until topics.adapter.count).map { topics.adapter.getItem(it) })
        assertEquals("Add a line", topics.selectedItem)
    }
}
