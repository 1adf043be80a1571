package com.albebex.wireless.boostone.ui.screens.tradein

import android.view.View
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.activation.ActivationActivity
import com.albebex.wireless.boostone.ui.screens.activation.openManageLine
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ManageTradeInFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** Manage line of the account's active line (see [openManageLine]), then its trade-in row. */
    private fun openTradeIn(tradeInStatus: String): ActivationActivity {
        // This number is expected verbatim inside trade_in_support_text.
        app.server.remoteConfig["support_phone_number"] = "8005550100"
        // Both values are set before openManageLine launches the app, so the trade-in row is there
        // to click.
        app.server.remoteConfig["tradein_enabled"] = "true"
        val activation = app.openManageLine(tradeInStatus)
        // The row is clicked only once it is shown.
        app.waitUntil { activation.findViewById<View>(R.id.manage_line_tradein).isShown }
        activation.findViewById<View>(R.id.manage_line_tradein).performClick()
        return activation
    }

    /**
     * Returns the drawable resource a step's icon was created from. Index 0 of
     * compoundDrawablesRelative is the start drawable.
     */
    private fun stepIcon(activation: ActivationActivity, id: Int) =
        shadowOf(activation.findViewById<TextView>(id).compoundDrawablesRelative[0]).createdFromResId

    @Test
    fun manageTradeInShowsTheStepTheServerHolds() {
        val activation = openTradeIn("SHIPPED")
        app.waitUntil { activation.findViewById<View>(R.id.trade_in_status_layout)?.isShown == true }

        val texts = visibleTexts(activation.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Your trade-in", "Approved", "Phone shipped", "Completed")))
        // With SHIPPED, the approved and shipped steps are done and completed is still pending.
        assertEquals(R.drawable.trade_in_step_done, stepIcon(activation, R.id.trade_in_approved_step))
        assertEquals(R.drawable.trade_in_step_done, stepIcon(activation, R.id.trade_in_shipped_step))
        assertEquals(R.drawable.trade_in_step_pending, stepIcon(activation, R.id.trade_in_completed_step))
        assertEquals("Questions about your trade-in? Call us at 8005550100.", activation.findViewById<TextView>(R.id.trade_in_support_text).text.toString())
    }

    @Test
    fun aTradeInNotApprovedYetShowsTheMessage() {
        // RECEIVED is expected to show the no-trade-in message in place of the status steps.
        val activation = openTradeIn("RECEIVED")
        app.waitUntil { activation.findViewById<View>(R.id.trade_in_message_layout)?.isShown == true }

        val texts = visibleTexts(activation.window.decorView)
        assertTrue(texts.toString(), "This line has no trade-in in progress." in texts)
        assertTrue(texts.toString(), "Your trade-in" !in texts)
    }
}
