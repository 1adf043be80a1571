package com.albebex.wireless.boostone.ui.screens.activation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.addTradeIn

/** Signs in with an active line and one not activated yet; home's banner opens the lines, the active one Manage line. */
fun AppHarness.openManageLine(tradeInStatus: String?): ActivationActivity {
    server.addAccount("1001", "alex@example.com", firstName = "Alex")
    server.addCustomer("1001")
    // The active line, with a number, comes first; row 0 below is expected to be it.
    val line = server.addSubscription("1001", "3125550100")
    server.addSubscription("1001", null, status = "CREATED")
    // A trade-in is added to the active line only when [tradeInStatus] is given.
    tradeInStatus?.let { server.addTradeIn("1001", line.subscriptionId, "iPhone 12", it, 250.0) }
    nextIntent(open("boostone://login?code=${server.issueSignInCode("1001")}"))
    val home = next(launch()) as HomeActivity
    // As an AppHarness extension it has no shown(), so it waits inline.
    waitUntil { home.findViewById<View>(R.id.cl_layout_esim_boost_subscribed)?.isShown == true }
    home.findViewById<View>(R.id.cl_layout_esim_boost_subscribed).performClick()
    val activation = next(home) as ActivationActivity
    // Both lines must be listed before row 0 is read.
    waitUntil { (activation.findViewById<ViewGroup>(R.id.lines)?.childCount ?: 0) == 2 }
    val row = activation.findViewById<ViewGroup>(R.id.lines).getChildAt(0)
    assertEquals("Active", row.findViewById<TextView>(R.id.line_status).text.toString())
    assertEquals("Manage line", row.findViewById<TextView>(R.id.line_action).text.toString())
    row.findViewById<View>(R.id.line_action).performClick()
    // Returns once Manage line's screen shows.
    waitUntil { activation.findViewById<View>(R.id.manage_line_phone_number)?.isShown == true }
    return activation
}

@RunWith(RobolectricTestRunner::class)
class ManageLineTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** The active line's rows: its header, changing its phone (remote config on), and its trade-in once the server has one. */
    @Test
    fun activeLineOpensManageLineWithItsRows() {
        // The change-phone row needs its flag on; trade-in has one too.
        app.server.remoteConfig["tradein_enabled"] = "true"
        app.server.remoteConfig["change_phone_enabled"] = "true"
        val activation = app.openManageLine("APPROVED")
        // The trade-in row appears only after the server answers, so it is waited for.
        app.waitUntil { activation.findViewById<View>(R.id.manage_line_tradein).isShown }

        assertEquals("Manage line", activation.title.toString())
        val texts = visibleTexts(activation.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Your Phone line", "Line 1 (3125550100)\nGalaxy S24", "Change your Phone", "Your trade-in")))
        // Rows this line must not show.
        assertTrue(texts.toString(), "Phone payments" !in texts && "Phone details" !in texts && "Manage plan" !in texts)
    }

    /** Changing the phone of the active line: the new phone's IMEI taken by the server, then its SIM swapped for an eSIM. */
    @Test
    fun changePhoneMovesTheLineToTheNewPhoneAndAnEsim() {
        app.server.remoteConfig["change_phone_enabled"] = "true"
        app.server.remoteConfig["android_esim_activation_enabled"] = "true"
        app.server.activation.addPhone("490154203237518", make = "Google", model = "Pixel 8 Pro")
        val activation = app.openManageLine(null)
        activation.findViewById<View>(R.id.manage_line_change_number).performClick()
        activation.shown<View>(R.id.primary_button).performClick()
        activation.shown<EditText>(R.id.edit_text).setText("490154203237518")
        activation.findViewById<View>(R.id.action_button).performClick()

        app.waitUntil { activation.getCurrentDestinationId() == R.id.imeiChangedFragment }
        assertEquals("3125550100 is now on your new phone", activation.shown<TextView>(R.id.title).text.toString())
        // The new IMEI is stored on the first subscription, the active line.
        assertEquals("490154203237518", app.server.account("1001").subscriptions.first().imei)
        assertEquals("Pixel 8 Pro", activation.findViewById<TextView>(R.id.device_name_text).text.toString())
        activation.findViewById<View>(R.id.button).performClick()
        activation.shown<View>(R.id.esim_preactivatione_sim_inclusions).performClick()
        activation.shown<View>(R.id.button).performClick()
        // After the change of phone, the eSIM step's button reads "Activate my eSIM".
        assertEquals("Activate my eSIM", activation.shown<TextView>(R.id.got_it_button).text.toString())
        activation.findViewById<View>(R.id.got_it_button).performClick()

        activation.shown<View>(R.id.details_layout)
        assertEquals("Your eSIM is ready to install", activation.findViewById<TextView>(R.id.status_text).text.toString())
        val line = app.server.account("1001").subscriptions.first()
        assertTrue(line.isESim && line.subscriptionId in app.server.activation.esimProfiles)
    }

    /**
     * Waits until the view is shown before returning it, as in the other tests.
     */
    private fun <T : View> Activity.shown(id: Int): T {
        app.waitUntil { findViewById<View>(id)?.isShown == true }
        return findViewById(id)
    }
}
