package com.albebex.wireless.boostone.ui.screens.tradein

import E6.ActivationStatus
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.domain.model.subscription.Subscription
import com.albebex.wireless.boostone.ui.screens.activation.ActivationActivity
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.addTradeIn

@RunWith(RobolectricTestRunner::class)
class ManageTradeInFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** A signed-in account with a line not activated yet: home's banner opens the lines, then the line's trade-in. */
    private fun openTradeIn(tradeInStatus: String?): ActivationActivity {
        app.server.remoteConfig["support_phone_number"] = "8005550100"
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex")
        app.server.addCustomer("1001")
        val line = app.server.addSubscription("1001", null, status = "CREATED")
        tradeInStatus?.let { app.server.addTradeIn("1001", line.subscriptionId, "iPhone 12", it, 250.0) }
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity
        app.waitUntil { home.findViewById<View>(R.id.cl_layout_esim_boost_subscribed)?.isShown == true }
        home.findViewById<View>(R.id.cl_layout_esim_boost_subscribed).performClick()
        val activation = app.next(home) as ActivationActivity
        val subscription = Subscription(line.subscriptionId, 1, null, false, null, ActivationStatus.NOT_STARTED)
        activation.navController.navigate(R.id.manageTradeInFragment, bundleOf("subscription" to subscription))
        return activation
    }

    private fun stepIcon(activation: ActivationActivity, id: Int) =
        shadowOf(activation.findViewById<TextView>(id).compoundDrawablesRelative[0]).createdFromResId

    @Test
    fun manageTradeInShowsTheStepTheServerHolds() {
        val activation = openTradeIn("SHIPPED")
        app.waitUntil { activation.findViewById<View>(R.id.trade_in_status_layout)?.isShown == true }

        val texts = visibleTexts(activation.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Your trade-in", "Approved", "Phone shipped", "Completed")))
        assertEquals(R.drawable.trade_in_step_done, stepIcon(activation, R.id.trade_in_approved_step))
        assertEquals(R.drawable.trade_in_step_done, stepIcon(activation, R.id.trade_in_shipped_step))
        assertEquals(R.drawable.trade_in_step_pending, stepIcon(activation, R.id.trade_in_completed_step))
        assertEquals("Questions about your trade-in? Call us at 8005550100.", activation.findViewById<TextView>(R.id.trade_in_support_text).text.toString())
    }

    @Test
    fun aLineWithoutATradeInShowsTheMessage() {
        val activation = openTradeIn(null)
        app.waitUntil { activation.findViewById<View>(R.id.trade_in_message_layout)?.isShown == true }

        val texts = visibleTexts(activation.window.decorView)
        assertTrue(texts.toString(), "This line has no trade-in in progress." in texts)
        assertTrue(texts.toString(), "Your trade-in" !in texts)
    }
}
