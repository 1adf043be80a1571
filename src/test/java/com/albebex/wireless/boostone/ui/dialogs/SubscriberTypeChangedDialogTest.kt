package com.albebex.wireless.boostone.ui.dialogs

import android.widget.Button
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric runs the activities on the JVM; AppHarness waits and steps through them, so no
 * emulator is needed.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriberTypeChangedDialogTest {
    /**
     * A fresh harness and stub server for each test, closed after it, so no account or sign-in
     * carries over.
     */
    private val app = AppHarness()

    @After
    fun close() = app.close()

    /**
     * Each call issues a new sign-in code for account "1001", opens the login link, and waits for
     * the greeting so home has loaded.
     */
    private fun signIn(): HomeActivity =
        (app.next(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}")) as HomeActivity)
            .also { home -> app.waitUntil { "Hi, Alex" in visibleTexts(home.window.decorView) } }

    /**
     * The dialog is a child of the nav host fragment, not of the activity's fragment manager. Null
     * while no such dialog is attached.
     */
    private fun dialogOf(home: HomeActivity): SubscriberTypeChangedDialog? =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_app_home)!!
            .childFragmentManager.fragments.filterIsInstance<SubscriberTypeChangedDialog>().firstOrNull()

    @Test
    fun signingInAfterTheAccountTurnedPostpaidTellsItOnHomeOnce() {
        app.server.addAccount("1001", "alex@example.com", subscriberType = "PREPAID", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        // Prepaid first, with no dialog, so the one below comes from the change of type and not
        // from signing in.
        assertNull(dialogOf(signIn()))

        // The same account and line, now postpaid, for the second sign-in.
        app.server.addAccount("1001", "alex@example.com", subscriberType = "POSTPAID", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        val home = signIn()
        // The fragment can be attached before its dialog shows, so this waits for the dialog
        // itself.
        app.waitUntil { dialogOf(home)?.dialog?.isShowing == true }
        val dialog = dialogOf(home)!!.dialog!!
        assertEquals("Your account is now postpaid", dialog.findViewById<TextView>(R.id.title).text)
        dialog.findViewById<Button>(R.id.dialog_subscriber_type_changed_ok_button).performClick()
        // OK must remove the fragment, not just hide the dialog.
        app.waitUntil { dialogOf(home) == null }

        // Opened again without signing in. No dialog means it shows once per change, as the test
        // name says.
        val again = app.next(app.launch()) as HomeActivity
        app.waitUntil { "Hi, Alex" in visibleTexts(again.window.decorView) }
        assertNull(dialogOf(again))
    }
}
