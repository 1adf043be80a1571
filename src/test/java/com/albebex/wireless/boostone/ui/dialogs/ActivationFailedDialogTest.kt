package com.albebex.wireless.boostone.ui.dialogs

import androidx.navigation.fragment.NavHostFragment
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivationFailedDialogTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun activationTheServerFailsEndsInTheFailedDialogOnHome() {
        app.server.addAccount("1001", "alex@example.com")
        app.server.addCustomer("1001")
        // The line starts as PENDING, and the FAILED outcome is set for its subscription id.
        val line = app.server.addSubscription("1001", "2125550101", status = "PENDING")
        app.server.activation.outcomes[line.subscriptionId] = "FAILED"
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))

        val home = app.next(app.launch()) as HomeActivity
        // The failed dialog is a navigation destination, so the wait is on the destination id
        // first and on its window showing after that.
        app.waitUntil(60_000) { home.navController.currentDestination?.id == R.id.activationFailureDialogFragment }

        val dialog = (home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_app_home) as NavHostFragment)
            .childFragmentManager.fragments.single { it is ActivationFailedDialog } as ActivationFailedDialog
        app.waitUntil { dialog.dialog?.isShowing == true }
        assertTrue(visibleTexts(dialog.dialog!!.window!!.decorView).contains("We couldn't activate your line"))
        // The server itself holds the line as FAILED after the attempt.
        assertEquals("FAILED", app.server.account("1001").subscriptions.single().status)
    }
}
