package com.albebex.wireless.boostone.ui.screens.activation

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.view
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AmazonCustomerTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /**
     * Waits until the view is attached and shown, since screens fill in after server answers. A
     * wrong T fails with a ClassCastException.
     */
    private fun <T : View> Activity.shown(id: Int): T {
        app.waitUntil { findViewById<View>(id)?.isShown == true }
        return findViewById(id)
    }

    /** Signs in a customer who bought a line (not activated yet) through Amazon; home's banner opens the activation. */
    private fun openActivation(): ActivationActivity {
        // An Amazon customer whose line has no number yet and is still CREATED.
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex")
        app.server.addCustomer("1001", partner = "AMAZON")
        app.server.addSubscription("1001", null, status = "CREATED")
        // The login link's activity is stepped past; the launch below lands on home, now signed
        // in.
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch()) as HomeActivity
        home.shown<View>(R.id.cl_layout_esim_boost_subscribed).performClick()
        return app.next(home) as ActivationActivity
    }

    /** From the welcome to the personal details, filled in as [city] says (the rest as the customer's). */
    private fun ActivationActivity.sendDetails(city: String) {
        view<EditText>(R.id.street_input).setText("1 Main St")
        view<EditText>(R.id.city_input).setText(city)
        view<EditText>(R.id.state_input).setText("NY")
        view<EditText>(R.id.zip_input).setText("10001")
        view<View>(R.id.continue_button).performClick()
    }

    private fun ActivationActivity.snackbarText(): String =
        shown<TextView>(com.google.android.material.R.id.snackbar_text).text.toString()

    /** The welcome, the personal details (an empty city refused, then saved), then the account's lines. */
    @Test
    fun amazonCustomerConfirmsDetailsThenSetsUpTheLine() {
        val activation = openActivation()
        assertEquals(R.id.amazonWelcomeFragment, activation.getCurrentDestinationId())
        activation.shown<View>(R.id.continue_button).performClick()
        // the customer's name, once the server answers
        app.waitUntil { activation.shown<EditText>(R.id.first_name_input).text.toString() == "Alex" }

        // An empty city is refused before anything is sent: nothing confirmed, and the screen does
        // not move.
        activation.sendDetails(city = "")
        assertEquals("Fill in every field but the apartment.", activation.snackbarText())
        assertTrue(app.server.amazon.confirmed.isEmpty())
        assertEquals(R.id.amazonPersonalDetailsFragment, activation.getCurrentDestinationId())

        activation.sendDetails(city = "New York")
        app.waitUntil { activation.getCurrentDestinationId() == R.id.deviceSetupFragment }
        // Confirmed once, for this account only, with the city as typed.
        assertEquals(setOf("1001"), app.server.amazon.confirmed)
        assertEquals("New York", app.server.account("1001").billingAddress!!["city"])
    }

    /** With no card saved (remote config checks for one), the details lead to a card; the card saved goes on to the lines. */
    @Test
    fun amazonCustomerWithoutCardAddsOneInTheActivation() {
        // With this on, the app checks for a saved card. The stub has none, so a card step follows
        // the details.
        app.server.remoteConfig["check_payment_methods_on_app_start"] = "true"
        val activation = openActivation()
        activation.shown<View>(R.id.continue_button).performClick()
        app.waitUntil { activation.shown<EditText>(R.id.first_name_input).text.toString() == "Alex" } // the server's details first
        activation.sendDetails(city = "New York")
        activation.fillCard().performClick()

        app.waitUntil { activation.getCurrentDestinationId() == R.id.deviceSetupFragment }
        // Only the last four digits are kept: "4111 1111 1111 1111" gives "1111".
        assertEquals(listOf("1111"), app.server.account("1001").paymentMethods.map { it.lastFourDigits })
    }

    /** The card step reached (no card saved), a card filled in; its send button. */
    private fun ActivationActivity.fillCard(): View {
        // Month and year below are picked by position in their spinners, not by value.
        shown<View>(R.id.button_continue).performClick()
        shown<EditText>(R.id.add_card_first_name).setText("Alex")
        view<EditText>(R.id.add_card_last_name).setText("Rivera")
        view<EditText>(R.id.add_card_number).setText("4111 1111 1111 1111")
        view<Spinner>(R.id.add_card_exp_month).setSelection(12)
        view<Spinner>(R.id.add_card_exp_year).setSelection(2)
        view<EditText>(R.id.add_card_cvv).setText("123")
        // The send button is waited for, not assumed, enabled.
        app.waitUntil { view<View>(R.id.add_card_continue).isEnabled }
        return view(R.id.add_card_continue)
    }

    /** A card the server does not take (it can't be reached): AddCardErrorDialog; its "Try again" goes back to the form. */
    @Test
    fun cardNotAddedInTheActivationShowsTheCardErrorDialog() {
        app.server.remoteConfig["check_payment_methods_on_app_start"] = "true"
        val activation = openActivation()
        activation.shown<View>(R.id.continue_button).performClick()
        app.waitUntil { activation.shown<EditText>(R.id.first_name_input).text.toString() == "Alex" } // the server's details first
        activation.sendDetails(city = "New York")
        val send = activation.fillCard()
        // The stub stops only after the form is filled, so only the card request fails.
        app.server.stop()
        send.performClick()

        app.waitUntil { activation.getCurrentDestinationId() == R.id.addCardErrorDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activation.getString(R.string.card_error_message), dialog.findViewById<TextView>(R.id.card_error_message).text)
        // No close button; "Try again" is the only way out.
        assertFalse(dialog.findViewById<View>(R.id.close_button).isShown)
        dialog.findViewById<View>(R.id.action_button).performClick()
        app.waitUntil { activation.getCurrentDestinationId() == R.id.addPaymentMethodFragment }
        // Back on the form, the number typed before is kept.
        assertEquals("4111 1111 1111 1111", activation.view<EditText>(R.id.add_card_number).text.toString())
    }
}
