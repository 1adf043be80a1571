package com.albebex.wireless.ui.activities

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LegacyAddressTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun billingAddressShowsChangesAndRefusesAnEmptyStreet() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101", planPrice = "60.00")
        val state = app.server.account("1001")
        state.billingAddress = mapOf("street" to "1 Main St", "apartment" to "", "city" to "Denver", "state" to "CO", "zipcode" to "80202")
        app.server.legacy.knownAddresses += mapOf("street" to "12 Oak Ave", "city" to "Boulder", "state" to "CO", "zipcode" to "80301")
        // The login deep link trades the one-time code for a session before the address screen
        // starts, so the address load is signed in.
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val screen = app.start(Intent(RuntimeEnvironment.getApplication(), BoostAddressActivity::class.java))
        val line1 = screen.findViewById<TextView>(R.id.tv_addr_line1)
        app.waitUntil { line1.text.isNotEmpty() }
        assertEquals(listOf("1 Main St", "Denver, CO, 80202"), listOf(line1.text.toString(), text(screen, R.id.tv_addr_line2)))
        val save = screen.findViewById<View>(R.id.save_address_btn)
        // Save stays disabled while every field still matches the loaded address; typing an
        // apartment is what enables it.
        assertFalse(save.isEnabled)

        screen.findViewById<TextView>(R.id.apt_number).text = "Apt 4"
        assertTrue(save.isEnabled)
        save.performClick()
        app.waitUntil { state.billingAddress?.get("apartment") == "Apt 4" }
        // The server copy is checked first, then the label, so the check cannot pass on text shown
        // before the save.
        app.waitUntil { line1.text.toString() == "1 Main St, " } // the screen shows the saved address again

        val street = screen.findViewById<TextView>(R.id.address_edt_txt)
        // A touch is sent before the text is set, as a person would tap the field; the suggestion
        // list is checked only after both.
        street.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        street.text = "12 O"
        val suggestions = screen.findViewById<ViewGroup>(R.id.address_suggestion_rv)
        // "12 O" starts only the one known address, so exactly one row is expected.
        app.waitUntil { suggestions.childCount == 1 }
        assertEquals("12 Oak Ave, Boulder, CO 80301", (suggestions.getChildAt(0) as TextView).text.toString())
        suggestions.getChildAt(0).performClick()
        save.performClick()
        app.waitUntil { state.billingAddress?.get("street") == "12 Oak Ave" }
        app.waitUntil { line1.text.toString() == "12 Oak Ave, " }
        // Picking a suggestion replaces city, state and zipcode, while the apartment from the
        // earlier save is kept.
        assertEquals(listOf("Boulder", "CO", "80301", "Apt 4"), listOf("city", "state", "zipcode", "apartment").map { state.billingAddress?.get(it) })

        street.text = ""
        save.performClick()
        // An empty street brings up the generic error dialog, and the server keeps the last saved
        // street.
        app.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Something went wrong. Please try again later.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.error_message_tv).text.toString())
        assertEquals("12 Oak Ave", state.billingAddress?.get("street"))
    }

    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()
}
