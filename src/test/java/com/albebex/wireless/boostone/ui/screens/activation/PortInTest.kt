package com.albebex.wireless.boostone.ui.screens.activation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.view
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.PortIn

@RunWith(RobolectricTestRunner::class)
class PortInTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    private fun <T : View> Activity.shown(id: Int): T {
        app.waitUntil { findViewById<View>(id)?.isShown == true }
        return findViewById(id)
    }

    /** The text input of the carrier screen's field [index]. */
    private fun Activity.field(index: Int): EditText =
        (view<ViewGroup>(R.id.fields_container).getChildAt(index) as ViewGroup)
            .findViewById<TextInputLayout>(R.id.field_input_layout).editText!!

    /** A signed-in account with a line not activated yet, from home's banner through the IMEI and SIM card to the number to keep. */
    private fun keepNumber(number: String): ActivationActivity {
        // The carrier and the number it knows are set before the app starts.
        setUpPortIn()
        app.server.activation.addPhone("490154203237518")
        app.server.activation.simCards += "8901260123456789012"
        val activation = signInAndOpenActivation("CREATED")
        activation.shown<View>(R.id.line_action).performClick()
        activation.shown<View>(R.id.primary_button).performClick()
        activation.shown<EditText>(R.id.edit_text).setText("490154203237518")
        activation.view<View>(R.id.action_button).performClick()
        activation.shown<View>(R.id.existing_psim_button).performClick()
        activation.shown<EditText>(R.id.iccid_input).setText("8901260123456789012")
        activation.view<View>(R.id.continue_button).performClick()
        // Here the primary button takes the keep-my-number path.
        activation.shown<View>(R.id.primary_button).performClick()
        activation.enterNumber(number)
        return activation
    }

    private fun setUpPortIn() {
        // One carrier, AT&T, with one screen of two fields: account number first, PIN second.
        // field(0) and field(1) rely on this order.
        app.server.remoteConfig["port_in_carriers"] = """[{"id": "att", "name": "AT&T", "screens": [{"title": "Your AT&T account",
            "subtitle": "As on your AT&T bill", "adobeName": "port_in_att", "info": "Get your PIN in the AT&T app.", "fields": [
            {"id": "accountNumber", "place_holder": "Account number", "inputType": "number"},
            {"id": "pinNumber", "place_holder": "Transfer PIN", "info_html": "Not your account PIN", "inputType": "number", "maxLength": 6}]}]}]"""
        // The only number the stub can port, with account "987654321" and PIN "4321". Any other
        // number is unknown; any other PIN is refused.
        app.server.activation.portIn.numbers["3125550199"] = PortIn.CarrierAccount("att", "987654321", "4321")
    }

    /** Signs in with one line in [status]; from home's banner, the account's lines in ActivationActivity. */
    private fun signInAndOpenActivation(status: String): ActivationActivity {
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex")
        app.server.addCustomer("1001")
        app.server.addSubscription("1001", null, status = status)
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity
        home.shown<View>(R.id.cl_layout_esim_boost_subscribed).performClick()
        return app.next(home) as ActivationActivity
    }

    /** Basic info: the carrier and the number. */
    private fun ActivationActivity.enterNumber(number: String) {
        // The listener is called directly at position 0, the only carrier, since the dropdown is
        // not opened.
        shown<AutoCompleteTextView>(R.id.carrier_input).onItemClickListener.onItemClick(null, null, 0, 0)
        view<EditText>(R.id.phone_input).setText(number)
        view<View>(R.id.continue_button).performClick()
    }

    /** The carrier screen's account number and PIN, sent. */
    private fun ActivationActivity.sendDetails(accountNumber: String, pin: String) {
        assertEquals("Your AT&T account", shown<TextView>(R.id.title).text.toString())
        field(0).setText(accountNumber)
        field(1).setText(pin)
        view<View>(R.id.next_button).performClick()
    }

    private fun ActivationActivity.snackbarText(): String =
        shown<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()

    /** A line activated with a physical SIM keeping its number: the PIN refused first, then fixed and sent again. */
    @Test
    fun lineKeepsItsNumberAfterTheWrongPinIsFixed() {
        // Typed formatted; the line ends with "3125550199", the stub's number.
        val activation = keepNumber("(312) 555-0199")
        assertEquals("Transfer number", activation.shown<TextView>(R.id.next_button).text.toString())
        assertEquals("Get your PIN in the AT&T app.", activation.view<TextView>(R.id.portin_footer_text).text.toString())
        // PIN "1111" is not "4321", so it is refused and the line stays CREATED.
        activation.sendDetails("987654321", "1111")
        assertEquals("The transfer PIN doesn't match your current carrier's account.", activation.snackbarText())
        assertEquals("CREATED", app.server.account("1001").subscriptions.single().status)

        // fixed and sent again: in progress, then active with the number kept
        activation.field(1).setText("4321")
        activation.view<View>(R.id.next_button).performClick()
        activation.shown<View>(R.id.timing_details)
        assertEquals(R.id.psimActivationInProgressFragment, activation.getCurrentDestinationId())
        // The cast fails the test if activation does not end on home.
        app.next(activation, 30_000) as HomeActivity
        val line = app.server.account("1001").subscriptions.single()
        assertEquals("ACTIVE", line.status)
        assertEquals("3125550199", line.msisdn)
    }

    /** A number its carrier doesn't know is refused back on the first screen, with the error on the number. */
    @Test
    fun numberUnknownToTheCarrierGoesBackToTheNumber() {
        // "3125550100" is not in the stub's port-in numbers.
        val activation = keepNumber("3125550100")
        activation.sendDetails("987654321", "4321")
        assertEquals("Your current carrier doesn't recognize this phone number.", activation.snackbarText())
        // Sent back to the number screen, with the error on the field and the number kept.
        app.waitUntil { activation.getCurrentDestinationId() == R.id.portInBasicInfoFragment }
        assertEquals(
            "Your current carrier doesn't recognize this phone number.",
            activation.shown<TextInputLayout>(R.id.phone_input_layout).error.toString(),
        )
        assertEquals("3125550100", activation.view<EditText>(R.id.phone_input).text.toString())
    }

    /** A line whose port-in needs resolution fixes its details from the account's lines: sent again, then active. */
    @Test
    fun portInNeedingResolutionIsFixedAndSentAgain() {
        setUpPortIn()
        // From a RESOLUTION_REQUIRED line, the line's action goes straight to the number, past the
        // IMEI and SIM.
        val activation = signInAndOpenActivation("RESOLUTION_REQUIRED")
        activation.shown<View>(R.id.line_action).performClick()
        activation.enterNumber("3125550199")
        activation.sendDetails("987654321", "4321")
        activation.shown<View>(R.id.timing_details)
        app.next(activation, 30_000) as HomeActivity
        val line = app.server.account("1001").subscriptions.single()
        assertEquals("ACTIVE", line.status)
        assertEquals("3125550199", line.msisdn)
    }
}
