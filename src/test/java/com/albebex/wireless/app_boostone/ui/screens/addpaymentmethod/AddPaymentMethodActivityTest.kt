package com.albebex.wireless.app_boostone.ui.screens.addpaymentmethod

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddPaymentMethodActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun cardInputRefusesANumberFailingItsCheckAndAValidCardIsSaved() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        // Nothing in the tree starts it: as Android starts it from the manifest
        val screen = app.start(Intent(RuntimeEnvironment.getApplication(), AddPaymentMethodActivity::class.java)) as AddPaymentMethodActivity
        assertEquals("Set up a payment method", screen.findViewById<TextView>(R.id.status_text).text.toString())
        // Differs from the valid card below only in the last digit, so it fails the input's check.
        type(screen, R.id.single_line_credit_card_number, "4111111111111112")
        type(screen, R.id.single_line_exp_date, "1230")
        type(screen, R.id.single_line_cvc, "123")
        type(screen, R.id.single_line_zip, "10001")
        // The input groups the number in fours and shows the expiry as MM/YY: "1230" becomes
        // "12/30".
        assertEquals("4111 1111 1111 1112", screen.findViewById<TextView>(R.id.single_line_credit_card_number).text.toString())
        assertEquals("12/30", screen.findViewById<TextView>(R.id.single_line_exp_date).text.toString())
        val save = screen.findViewById<TextView>(R.id.submit_button)
        // Save stays disabled while any field is invalid, so the click below must do nothing.
        assertFalse(save.isEnabled)
        save.performClick()
        // 500 ms of main-looper time would let a wrongly accepted save show; nothing may be sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(screen.isFinishing)
        assertTrue(app.server.account("1001").paymentMethods.isEmpty())

        type(screen, R.id.single_line_credit_card_number, "4111111111111111")
        assertTrue(save.isEnabled)
        save.performClick()
        app.waitUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val saved = app.server.account("1001").paymentMethods.single()
        // The server keeps the brand, last four digits and expiry of the valid card.
        assertEquals(listOf("Visa", "1111", "12/30"), listOf(saved.brand, saved.lastFourDigits, saved.expirationDate))
    }

    @Test
    fun pastExpiryIsRefusedByTheInputAndACardAlreadySavedWaitsForAnEdit() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.server.addPaymentMethod("1001", "Visa", "1111")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val existing = app.server.account("1001").paymentMethods.single()

        // existAutopay changes the heading to the autopay change.
        val screen = app.start(Intent(RuntimeEnvironment.getApplication(), AddPaymentMethodActivity::class.java).putExtra("existAutopay", true))
        assertEquals("Change your autopay payment method", screen.findViewById<TextView>(R.id.status_text).text.toString())
        type(screen, R.id.single_line_credit_card_number, "4111111111111111")
        // An expiry already past keeps save disabled even though the other fields are valid.
        type(screen, R.id.single_line_exp_date, "0120")
        type(screen, R.id.single_line_cvc, "123")
        type(screen, R.id.single_line_zip, "10001")
        val save = screen.findViewById<TextView>(R.id.submit_button)
        assertFalse(save.isEnabled)

        // The same number and expiry as the saved card make every field valid, but a duplicate.
        type(screen, R.id.single_line_exp_date, existing.expirationDate!!.replace("/", ""))
        assertTrue(save.isEnabled)
        save.performClick()
        app.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This card is already saved", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        // After the duplicate is refused, save stays off until a field changes; a new zip turns it
        // back on.
        assertFalse(save.isEnabled)
        assertEquals(1, app.server.account("1001").paymentMethods.size)

        type(screen, R.id.single_line_zip, "10002")
        assertTrue(save.isEnabled)
    }

    /**
     * setText fires the same text watchers as typing.
     */
    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<TextView>(id).setText(text)
}
