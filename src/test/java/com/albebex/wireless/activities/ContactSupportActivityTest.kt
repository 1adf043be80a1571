package com.albebex.wireless.activities

import android.content.Intent
import android.view.View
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
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** A signed-in user (sign-in fetches the remote config). */
    @Before
    fun signIn() {
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.server.remoteConfig["customer_care_details"] =
            """{"contact_support":{"details":[{"contactNumber":"8332202668"},{"businessHours":"Daily 8am-10pm"}]}}"""
        app.server.remoteConfig["help_screen_dropdown"] =
            """{"dropdown_data":{"title":"Help","appLinksList":[{"id":"BILL","linkLabel":"Billing","redirectUrl":""},""" +
            """{"id":"PLAN","linkLabel":"My plan","redirectUrl":""}]}}"""
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
    }

    @Test
    fun contactSupportShowsCustomerCareFromRemoteConfigAndDialsIt() {
        val support = app.start(Intent(RuntimeEnvironment.getApplication(), ContactSupportActivity::class.java))
        assertEquals("8332202668", support.view<TextView>(R.id.contact_support_number).text.toString())
        assertEquals("Daily 8am-10pm", support.view<TextView>(R.id.contact_support_hours).text.toString())

        support.view<View>(R.id.contact_support_call).performClick()
        val dial = shadowOf(support).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:8332202668", dial.data.toString())
    }

    @Test
    fun sendMessageOffersTheTopicsOfRemoteConfigWithTheCallersTopicChosen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SendMessageActivity::class.java).putExtra("LINK_LABEL", "My plan")
        val topics = app.start(intent).view<Spinner>(R.id.send_message_topic)
        assertEquals(listOf("Billing", "My plan"), (0 until topics.adapter.count).map { topics.adapter.getItem(it) })
        assertEquals("My plan", topics.selectedItem)
    }
}
