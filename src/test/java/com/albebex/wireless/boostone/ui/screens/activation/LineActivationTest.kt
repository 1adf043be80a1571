package com.albebex.wireless.boostone.ui.screens.activation

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.dialogs.ActivationFailedDialog
import com.albebex.wireless.boostone.ui.dialogs.ActivationSuccessDialog
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.view
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LineActivationTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /** The view [id] of the screen, once it shows. */
    private fun <T : View> Activity.shown(id: Int): T {
        app.waitUntil { findViewById<View>(id)?.isShown == true }
        return findViewById(id)
    }

    /** A signed-in account with a line not activated yet; from home's banner, the line's activation up to its IMEI. */
    private fun activateLineWithPhone(imei: String, simCard: String? = null): ActivationActivity {
        // The account's one line has no number yet and is CREATED.
        val account = app.server.addAccount("1001", "alex@example.com", firstName = "Alex")
        app.server.addCustomer("1001")
        val line = app.server.addSubscription("1001", null, status = "CREATED")
        // A SIM is shipped to the line only when [simCard] is given; the flow then offers it.
        simCard?.let { app.server.activation.shipSim(account, line.subscriptionId, it) }
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val home = app.next(app.launch()) as HomeActivity
        home.shown<View>(R.id.cl_layout_esim_boost_subscribed).performClick()
        val activation = app.next(home) as ActivationActivity

        activation.shown<View>(R.id.line_action).performClick()
        activation.shown<View>(R.id.primary_button).performClick()
        // The screen before the IMEI entry must be the one that asks which device.
        assertEquals(R.id.whichDeviceFragment, activation.navController.previousBackStackEntry?.destination?.id)

        activation.shown<EditText>(R.id.edit_text).setText(imei)
        activation.view<View>(R.id.action_button).performClick()
        return activation
    }

    /** From the SIM type: a physical SIM with [iccid], then a new number ("Activate"). */
    private fun ActivationActivity.askNewNumber(iccid: String) {
        shown<EditText>(R.id.iccid_input).setText(iccid)
        view<View>(R.id.continue_button).performClick()
        shown<View>(R.id.secondary_button).performClick()
        shown<View>(R.id.button).performClick()
    }

    @Test
    fun lineIsActivatedWithAPhysicalSimAndANewNumber() {
        app.server.activation.addPhone("490154203237518")
        app.server.activation.simCards += "8901260123456789012"
        val activation = activateLineWithPhone("490154203237518")

        activation.shown<View>(R.id.existing_psim_button).performClick()

        // An ICCID the stub does not know gets an error and stays on this screen; the known one is
        // entered next.
        activation.shown<EditText>(R.id.iccid_input).setText("8901260999999999999")
        activation.view<View>(R.id.continue_button).performClick()
        assertEquals("We don't recognize this SIM card number.", activation.shown<TextView>(R.id.error_label).text.toString())
        activation.askNewNumber("8901260123456789012")

        val details = activation.shown<TextView>(R.id.timing_details).text.toString()
        // The details are the assertion message, so a failure shows the text that was there.
        assertTrue(details, details.startsWith("Your number is 2125550100."))

        // Activation ends back on home; a longer wait, 30 seconds, covers the in-progress screen.
        val homeAgain = app.next(activation, 30_000) as HomeActivity
        app.waitUntil(30_000) { homeAgain.navController.currentDestination?.id == R.id.activationSuccessDialogFragment }
        // The success dialog lives in home's nav host. single() fails if any other dialog fragment
        // is up.
        val dialog = (homeAgain.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_app_home) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertTrue(dialog is ActivationSuccessDialog)
        assertEquals("ACTIVE", app.server.account("1001").subscriptions.single().status)
    }

    @Test
    fun newNumberForAZipCodeWithNoNumbersIsRefused() {
        app.server.activation.addPhone("490154203237518")
        app.server.activation.simCards += "8901260123456789012"
        // Without this area code, the new-number request has no number to offer.
        app.server.activation.areaCodes.remove("100")
        val activation = activateLineWithPhone("490154203237518")
        activation.shown<View>(R.id.existing_psim_button).performClick()
        activation.askNewNumber("8901260123456789012")

        app.waitUntil { activation.getCurrentDestinationId() == R.id.activationFailedDialog }
        // The activity's only fragment is its nav host, and the failure dialog is its child.
        val dialog = (activation.supportFragmentManager.fragments.single() as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<ActivationFailedDialog>().single()
        app.waitUntil { dialog.dialog?.isShowing == true }
        val texts = visibleTexts(dialog.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), texts.contains("No numbers available"))
        // A refused activation leaves the line CREATED and the SIM still free.
        assertEquals("CREATED", app.server.account("1001").subscriptions.single().status)
        assertTrue("8901260123456789012" in app.server.activation.simCards)
    }

    @Test
    fun lineIsActivatedWithAnEsim() {
        // The eSIM path is offered only with this flag on.
        app.server.remoteConfig["android_esim_activation_enabled"] = "true"
        app.server.activation.addPhone("490154203237518", make = "Samsung")
        val activation = activateLineWithPhone("490154203237518")

        activation.shown<View>(R.id.esim_preactivatione_sim_inclusions).performClick()
        activation.shown<View>(R.id.button).performClick()
        activation.shown<View>(R.id.secondary_button).performClick()
        // The button's label changes to "Continue" after the secondary choice; it is clicked
        // again.
        assertEquals("Continue", activation.shown<TextView>(R.id.button).text.toString())
        activation.view<View>(R.id.button).performClick()

        activation.shown<View>(R.id.details_layout)
        assertEquals("Your eSIM is ready to install", activation.view<TextView>(R.id.status_text).text.toString())
        activation.view<View>(R.id.primary_button).performClick()
        activation.shown<View>(R.id.back_button).performClick()
        activation.shown<View>(R.id.confirm_button).performClick()

        val homeAgain = app.next(activation) as HomeActivity
        app.waitUntil(30_000) { homeAgain.navController.currentDestination?.id == R.id.activationSuccessDialogFragment }
        val line = app.server.account("1001").subscriptions.single()
        assertEquals("ACTIVE", line.status)
        // The line is marked eSIM and the stub holds a profile for it.
        assertTrue(line.isESim && line.subscriptionId in app.server.activation.esimProfiles)
    }

    @Test
    fun lineWithASimCardAlreadyIsOfferedThatSim() {
        app.server.activation.addPhone("490154203237518")
        val activation = activateLineWithPhone("490154203237518", simCard = "8901260123456789012")

        // With a SIM already shipped, the flow offers it before asking for an ICCID.
        assertEquals("Use this SIM in Galaxy S24?", activation.shown<TextView>(R.id.title_text).text.toString())
        activation.view<View>(R.id.primary_button).performClick()
        activation.shown<View>(R.id.secondary_button)
        assertEquals(R.id.getPhoneNumberFragment, activation.getCurrentDestinationId())
        // The shipped ICCID is saved without being typed.
        assertEquals("8901260123456789012", activation.viewModel.getSavedIccid())
    }

    @Test
    fun phoneTheServerReportsIncompatibleLeadsToTheIncompatiblePhoneScreen() {
        // The stub knows the phone but reports it incompatible.
        app.server.activation.addPhone("490154203237518", compatible = false)
        val activation = activateLineWithPhone("490154203237518")

        activation.shown<View>(R.id.button)
        assertEquals(R.id.incompatiblePhoneFragment, activation.getCurrentDestinationId())
        activation.view<View>(R.id.button).performClick()
        assertTrue(app.next(activation) is HomeActivity)
        // Leaving from the incompatible phone screen keeps the line CREATED.
        assertEquals("CREATED", app.server.account("1001").subscriptions.single().status)
    }
}
