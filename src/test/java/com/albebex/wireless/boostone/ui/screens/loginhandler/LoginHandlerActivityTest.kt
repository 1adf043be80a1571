package com.albebex.wireless.boostone.ui.screens.loginhandler

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.visibleTexts
import com.albebex.wireless.boostone.ui.screens.getstarted.GetStartedActivity
import com.albebex.wireless.boostone.ui.screens.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sessionstore.SharedPrefsSessionStore

@RunWith(RobolectricTestRunner::class)
class LoginHandlerActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun signInOnTheLoginPageRedirectsToTheAppAndLandsOnHome() {
        // The get-started screen reads its button labels from this JSON; login_url's {baseUrl}
        // points the sign-in page at the test server.
        app.server.remoteConfig += mapOf(
            "get_started_screen_details" to """{"top_button_label":"Sign in","bottom_button_label":"Join"}""",
            "join_now_enabled" to "true",
            "login_url" to "{baseUrl}login",
        )
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")

        val getStarted = app.next(app.launch()) as GetStartedActivity
        getStarted.binding.primaryButton.performClick()
        // LoginActivity sends the sign-in page to a browser with an ACTION_VIEW intent, which is
        // taken here instead of started.
        val browser = app.nextIntent(app.next(getStarted) as LoginActivity)
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // signInOnPage returns the app-link redirect that a browser would follow after signing in.
        val redirect = app.signInOnPage(browser.data.toString(), "alex@example.com")

        val home = app.next(app.open(redirect)) as HomeActivity
        app.waitUntil { "Hi, Alex" in visibleTexts(home.window.decorView) }
        // The user id is persisted in the session store, not only held in memory.
        assertEquals("1001", SharedPrefsSessionStore(RuntimeEnvironment.getApplication()).getUserId())
    }

    @Test
    fun refusedSignInShowsTheErrorAndLeadsBackToLogIn() {
        val unknownEmail = app.signInOnPage("${app.server.baseUrl}login", "nobody@example.com")
        // The page refuses an unknown email with access_denied in the redirect, which leads the
        // app back to LoginActivity.
        assertEquals("boostone://login?error=access_denied", unknownEmail)
        assertEquals(LoginActivity::class.java.name, app.nextIntent(app.open(unknownEmail)).component?.className)

        // A code the server never issued opens an error dialog instead of signing in.
        val handler = app.open("boostone://login?code=unknown") as FragmentActivity
        var dialog: DialogFragment? = null
        // dialog is captured inside the wait, so it is non-null once the wait returns.
        app.waitUntil { (handler.supportFragmentManager.fragments.firstOrNull() as? DialogFragment)?.also { dialog = it } != null }

        (dialog!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertEquals(LoginActivity::class.java.name, app.nextIntent(handler).component?.className)
    }

    @Test
    fun resumingAgainWhileSigningInTradesTheOneTimeCodeOnce() {
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        // pause() then resume() runs onResume a second time while the code exchange may still be
        // in flight.
        val handler = Robolectric.buildActivity(LoginHandlerActivity::class.java, intent).setup().pause().resume().get()

        assertEquals(HomeActivity::class.java.name, app.nextIntent(handler).component?.className)
        // The sleep and idle give a second token request, or an error dialog, time to arrive
        // before they are counted.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one exchange: a repeated use of the one-time code would show up as a second
        // request.
        assertEquals(1, app.server.requests.count { it == "POST /oauth/token" })
        assertTrue(handler.supportFragmentManager.fragments.none { it is DialogFragment })
    }
}
