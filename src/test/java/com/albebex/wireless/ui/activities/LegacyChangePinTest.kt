package com.albebex.wireless.ui.activities

import android.content.Intent
import android.view.View
import android.widget.EditText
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

@RunWith(RobolectricTestRunner::class)
class LegacyChangePinTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun newPinTypedTwiceIsSavedWithItsReminder() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "80.00")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val screen = app.start(Intent(RuntimeEnvironment.getApplication(), BoostChangePinActivity::class.java))
        val save = screen.findViewById<View>(R.id.save_pin_btn)

        screen.findViewById<EditText>(R.id.new_pin_edt_text).setText("4321")
        val confirm = screen.findViewById<EditText>(R.id.confirm_pin_edt_text)
        // Focus moves through the fields as a user would; the mismatch is asserted only after
        // confirm has lost focus.
        confirm.requestFocus()
        confirm.setText("4322")
        screen.findViewById<EditText>(R.id.pin_reminder_edt_text).apply { requestFocus(); setText("first flat") }
        // "4322" differs from "4321", so save is not clickable and the confirm error shows.
        assertFalse(save.isClickable)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.confirm_pin_error_message).visibility)

        confirm.setText("4321")
        assertTrue(save.isClickable)
        save.performClick()
        app.waitUntil { screen.isFinishing }
        // The result code is 2, not RESULT_OK, which is -1.
        assertEquals(2, shadowOf(screen).resultCode)
        assertEquals("4321", app.server.profile.of("1001").pin)
        // The reminder is stored apart from the PIN, keyed by account id.
        assertEquals("first flat", app.server.legacy.pinReminders["1001"])
    }
}
