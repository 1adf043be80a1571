package com.albebex.wireless.boostone.ui.dialogs

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.getstarted.GetStartedActivity
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.view
import com.albebex.wireless.boostone.visibleTexts
import com.albebex.wireless.model.Account
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sessionstore.SharedPrefsSessionStore

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /**
     * The login link stores the session, so the launcher then goes on to Home.
     */
    private fun signedInHome(): HomeActivity {
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        return app.next(app.launch()) as HomeActivity
    }

    /** The dialog of [T] once it shows. */
    private inline fun <reified T : DialogFragment> shown(home: HomeActivity): Dialog {
        var dialog: Dialog? = null
        // The fragment can exist before its dialog shows, so the dialog is kept from the poll in
        // which it is showing.
        app.waitUntil { (shownDialog<T>(home)?.dialog)?.also { dialog = it }?.isShowing == true }
        return dialog!!
    }

    private inline fun <reified T : DialogFragment> shownDialog(home: HomeActivity): T? =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_app_home)!!
            .childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun signingOutEndsTheSessionAndTheAppStaysOnGetStarted() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.settingsLinks("Personal info" to "boostone://personal_info", "Sign out" to "boostone://sign_out")
        val home = signedInHome()
        // A second store over the same preferences reads what the app saved.
        val session = SharedPrefsSessionStore(RuntimeEnvironment.getApplication())
        val token = session.token!!
        app.openSettingsOption(home, "Personal info")
        app.waitUntil { "alex@example.com" in visibleTexts(home.window.decorView) }
        // Back returns to the Settings list, where the next option is looked up.
        home.onBackPressedDispatcher.onBackPressed()

        app.openSettingsOption(home, "Sign out")
        shown<ConfirmLogoutDialog>(home).findViewById<Button>(R.id.confirm_logout_yes).performClick()

        assertEquals(GetStartedActivity::class.java.name, app.nextIntent(home).component?.className)
        assertNull(session.token)
        // The profile held in Koin is emptied as well.
        assertNull(org.koin.core.context.GlobalContext.get().get<profile.ProfileRepository>().profile.value)
        val call = java.net.URL("${app.server.baseUrl}account").openConnection() as java.net.HttpURLConnection
        call.setRequestProperty("Authorization", "Bearer $token")
        // The old token is refused by the server, so sign-out ended the session there too.
        assertEquals(401, call.responseCode)
        // A fresh launch finds no session and stays on Get Started.
        assertTrue(app.next(app.launch()) is GetStartedActivity)
    }

    @Test
    fun suspendedAccountAndUnreachableServerDialogs() {
        // billing_enabled is set before sign-in, since the bill action button is tapped on Home
        // below.
        app.server.remoteConfig["billing_enabled"] = "true"
        app.server.addAccount(
            Account(
                id = "1001", name = "Alex Rivera", firstName = "Alex", lastName = "Rivera", subscriberType = "POSTPAID",
                subscriberStatus = "ACTIVE", loginStatus = "ACTIVE", userType = "CUSTOMER", agreementStatus = "ACTIVE",
                billingAccountStatus = "SUSPENDED", subscriptionPlanStatus = "ACTIVE", tucowsAccountStatus = "ACTIVE",
                phoneNumber = "2125550101", emailAddress = "alex@example.com", plan = null, altRefNum = "1001",
                billingAgreement = "POSTPAID",
            ),
        )
        app.server.addSubscription("1001", "2125550101")
        app.settingsLinks("Change PIN" to "boostone://change_pin")
        val home = signedInHome()
        app.waitUntil { "-" in visibleTexts(home.window.decorView) }

        home.view<Button>(R.id.bill_action_button).performClick()
        val suspended = shown<AccountSuspendedDialog>(home)
        assertEquals(home.getString(R.string.please_call_customer_care_to_help_with_this_issue), suspended.findViewById<TextView>(R.id.body).text)
        suspended.findViewById<Button>(R.id.call).performClick()
        // Call dials the customer care number as a tel: link.
        assertEquals("tel:" + home.getString(R.string.customer_care_number), app.nextIntent(home).data.toString())
        app.waitUntil { shownDialog<AccountSuspendedDialog>(home) == null }

        // a change sent while the server can't be reached
        app.openSettingsOption(home, "Change PIN")
        app.waitUntil { home.findViewById<View>(R.id.change_pin_submit) != null }
        home.view<EditText>(R.id.current_pin_field).setText("1234")
        home.view<EditText>(R.id.new_pin_field).setText("4321")
        home.view<EditText>(R.id.confirm_pin_field).setText("4321")
        // The server is stopped only after the PIN screen has opened, so the submit alone fails to
        // reach it.
        app.server.stop()
        home.view<Button>(R.id.change_pin_submit).performClick()
        val error = shown<SomethingWentWrongDialog>(home)
        assertEquals(home.getString(R.string.something_went_wrong_title), error.findViewById<TextView>(R.id.title_text).text)
        // Confirming dismisses the dialog.
        error.findViewById<Button>(R.id.confirm_button).performClick()
        app.waitUntil { shownDialog<SomethingWentWrongDialog>(home) == null }
    }
}
