package com.albebex.wireless.boostone.ui.screens.commsprefs

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import com.google.android.material.textfield.TextInputLayout
import model.CommsPrefs
import model.ContactCategory
import model.ContactChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CommsPrefsTest {
    private val app = AppHarness()
    private lateinit var home: HomeActivity

    @Before
    fun signIn() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // A second line gives the wizard a choice of primary contact, 2125550102.
        app.server.addSubscription("1001", "2125550102")
        app.settingsLinks("Set up communications" to "boostone://comms_prefs_setup", "Communication preferences" to "boostone://comms_prefs")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        home = app.next(app.launch()) as HomeActivity
    }

    @After
    fun close() = app.close()

    private fun screen() = visibleTexts(home.window.decorView)

    private fun dialogRoot(): View = ShadowDialog.getLatestDialog().window!!.decorView

    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.let { visibleTexts(it.window!!.decorView) }.orEmpty()

    /** Clicks the view showing [text] under [root] (the screen, or the dialog on top). */
    private fun click(text: String, root: View = home.window.decorView) {
        // Views not shown are skipped, so the same text on a hidden step or page cannot take the
        // click.
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Waits because the text can appear only after a load or a navigation.
        app.waitUntil { find(root) != null }
        find(root)!!.performClick()
    }

    private fun isChecked(text: String, root: View = home.window.decorView): Boolean {
        fun find(view: View): View? = when {
            !view.isShown -> null
            // Checkable is required so that a plain label with the same text is not matched
            // instead of its box.
            view is TextView && view is Checkable && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // A missing box fails the cast instead of reading as unchecked.
        return (find(root) as Checkable).isChecked
    }

    private fun step(text: String) = app.waitUntil { text in screen() }

    /** From the wizard's first step to the transactional messages' channels. */
    private fun toTransactionalStep() {
        app.openSettingsOption(home, "Set up communications")
        step("Turn on notifications to hear about your bills, your account and offers as they happen.")
        // Declining notifications moves the wizard on to the language step.
        click("Not now")
        step("English")
        click("Next")
        step("2125550102")
        click("Next")
        step("Account and billing messages")
    }

    @Test
    fun theWizardSavesEachChoiceOnTheServerAndTheSettingsShowAndChangeThem() {
        app.openSettingsOption(home, "Set up communications")
        step("Turn on notifications to hear about your bills, your account and offers as they happen.")
        click("Not now")
        step("Español")
        // English is preselected before any choice is made.
        assertTrue(isChecked("English"))
        click("Español")
        app.waitUntil { isChecked("Español") }
        click("Next")
        step("2125550102")
        click("2125550102")
        click("Next")
        step("Account and billing messages")
        // Push is not offered for account and billing messages.
        assertFalse("Push notifications" in screen())
        click("Text messages")
        click("Email")
        // With no email on file, choosing Email first asks for an address.
        app.waitUntil { "Add an email address" in dialogTexts() }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.add_email_input).text = "alex@example.com"
        click("Done", dialogRoot())
        // Waits for the dialog to close, back on the transactional step, with Email checked.
        app.waitUntil { isChecked("Email") && home.navController.currentDestination?.id == R.id.fragment_commsprefs_transactional }
        // The label joins the chosen channels with ", ".
        assertEquals("Text messages, Email", home.findViewById<TextView>(R.id.prefs_channel_label).text.toString())
        click("Next")
        step("Promotions")
        click("Push notifications")
        click("Next")
        step("Partner offers")
        click("Email")
        // Email for partner offers needs consent through this dialog.
        app.waitUntil { "I agree" in dialogTexts() }
        click("I agree", dialogRoot())
        app.waitUntil { isChecked("Email") && home.navController.currentDestination?.id == R.id.fragment_commsprefs_thirdparty_push }
        click("Next")
        click("Finish")
        step("You're all set! We will contact you the way you chose.")

        // Each step's choice has reached the server by the time the wizard finishes.
        val saved = app.server.notifications.commsPrefsOf("1001")
        assertEquals("es", saved.language)
        assertEquals("2125550102", saved.primaryContact)
        assertEquals(listOf("alex@example.com"), saved.emails)
        assertEquals(
            mapOf(
                ContactCategory.TRANSACTIONAL to setOf(ContactChannel.SMS, ContactChannel.EMAIL),
                ContactCategory.MARKETING to setOf(ContactChannel.PUSH),
                ContactCategory.THIRD_PARTY to setOf(ContactChannel.EMAIL),
            ),
            saved.preferences,
        )

        click("Done")
        app.openSettingsOption(home, "Communication preferences")
        step("Messages in Español, to 2125550102")
        assertTrue(isChecked("2125550102"))
        assertTrue(isChecked("Text messages"))
        assertFalse(isChecked("Push notifications"))
        // Looked up inside the pager only, so another view reading "English" cannot take the
        // click.
        click("English", home.findViewById(R.id.comms_settings_pager))
        step("Messages in English, to 2125550102")
        click("Save")
        app.waitUntil { app.server.notifications.commsPrefsOf("1001").language == "en" }
        // Saving from settings changes the language and nothing else.
        assertEquals(saved.copy(language = "en"), app.server.notifications.commsPrefsOf("1001"))
    }

    @Test
    fun anInvalidEmailIsRefusedByTheAddEmailDialog() {
        toTransactionalStep()
        click("Email")
        app.waitUntil { "Add an email address" in dialogTexts() }
        val dialog = ShadowDialog.getLatestDialog()
        // Has an @ but no domain ending, and the dialog must refuse it.
        dialog.findViewById<TextView>(R.id.add_email_input).text = "alex@example"
        click("Done", dialogRoot())

        // A refused address keeps the dialog open with an error, leaves Email unchecked and saves
        // no email.
        assertTrue(dialog.isShowing)
        assertEquals("Enter a valid email address", dialog.findViewById<TextInputLayout>(R.id.add_email_input_layout).error.toString())
        assertFalse(isChecked("Email"))
        assertEquals(emptyList<String>(), app.server.notifications.commsPrefsOf("1001").emails)
    }
}
