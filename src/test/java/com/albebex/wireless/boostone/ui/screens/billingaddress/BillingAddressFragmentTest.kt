package com.albebex.wireless.boostone.ui.screens.billingaddress

import android.widget.Button
import android.widget.EditText
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingAddressFragmentTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun billingAddressIsShownAndChangedButNotWithAnEmptyRequiredField() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.server.account("1001").billingAddress =
            mapOf("street" to "1 Main St", "apartment" to null, "city" to "New York", "state" to "NY", "zipcode" to "10001")
        app.settingsLinks("Billing address" to "boostone://billing_address")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity
        app.openSettingsOption(home, "Billing address")
        app.waitUntil { home.findViewById<EditText?>(R.id.billing_address_city)?.text?.toString() == "New York" }

        val city = home.findViewById<EditText>(R.id.billing_address_city)
        val save = home.findViewById<Button>(R.id.billing_address_save)
        assertEquals("1 Main St", home.findViewById<EditText>(R.id.billing_address_street).text.toString())
        // Save stays disabled while the form matches what the server holds.
        assertFalse(save.isEnabled)

        city.setText("")
        // An empty required field keeps save disabled even though the form has changed.
        assertFalse(save.isEnabled)
        city.setText("Brooklyn")
        app.waitUntil { save.isEnabled }
        save.performClick()
        app.waitUntil { "Your billing address was saved" in visibleTexts(home.window.decorView) }
        assertEquals("Brooklyn", app.server.account("1001").billingAddress!!["city"])
        // After saving, the form matches the server again, so save turns disabled.
        assertFalse(save.isEnabled)
    }
}
