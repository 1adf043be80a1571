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

@RunWith(RobolectricTestRunner::class)
class LegacyAutopayTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun autopayTurnsOnWithTheSavedCardAndOffAgain() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "60.00")
        // The card starts with autopay off, so the screen must open in the off state.
        app.server.addPaymentMethod("1001", "Visa", "4242", autopay = false)
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val autopay = app.start(Intent(RuntimeEnvironment.getApplication(), BoostManageAutopayActivity::class.java))
        val status = autopay.findViewById<TextView>(R.id.autopay_status_text)
        val card = autopay.findViewById<TextView>(R.id.payment_method_text)
        // Status and card text are awaited together, since either may be filled before the other.
        app.waitUntil { status.text.isNotEmpty() && card.text.isNotEmpty() }
        assertEquals(listOf("Autopay is off", "Visa ending in 4242", "Turn on autopay"), texts(autopay))

        // The same button turns autopay on and, on the next press, off again; the server flag is
        // checked after each.
        autopay.findViewById<View>(R.id.manage_autopay_button).performClick()
        app.waitUntil { status.text == "Autopay is on" }
        assertEquals(listOf("Autopay is on", "Visa ending in 4242", "Turn off autopay"), texts(autopay))
        // Only one card exists, so a single flag is expected.
        assertEquals(listOf(true), app.server.account("1001").paymentMethods.map { it.autoPayEnabled })

        autopay.findViewById<View>(R.id.manage_autopay_button).performClick()
        app.waitUntil { status.text == "Autopay is off" }
        assertEquals(listOf(false), app.server.account("1001").paymentMethods.map { it.autoPayEnabled })
    }

    private fun texts(screen: android.app.Activity) =
        listOf(R.id.autopay_status_text, R.id.payment_method_text, R.id.autopay_button).map { screen.findViewById<TextView>(it).text.toString() }
}
