package com.albebex.wireless.activities

import android.content.Intent
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.boostone.ui.screens.login.LoginActivity
import com.albebex.wireless.boostone.view
import com.albebex.wireless.boostone.visibleTexts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EnterCodeActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun signInFromEnterCodeOpensTheLoginPageAndLandsOnHome() {
        // Set before launch, because the splash loads remote config there.
        app.server.remoteConfig["login_url"] = "{baseUrl}login"
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")

        app.next(app.launch()) // the splash loads remote config and leads a signed-out user to get-started
        val enterCode = app.start(Intent(RuntimeEnvironment.getApplication(), EnterCodeActivity::class.java))
        enterCode.view<android.view.View>(R.id.enter_code_login_button).performClick()
        // The login page goes to a browser; its URL is signed into as the user would.
        val browser = app.nextIntent(app.next(enterCode) as LoginActivity)
        val home = app.next(app.open(app.signInOnPage(browser.data.toString(), "alex@example.com"))) as HomeActivity
        app.waitUntil { "Hi, Alex" in visibleTexts(home.window.decorView) }

        // The code screen stays under home and its back button must still finish it.
        enterCode.view<android.view.View>(R.id.toolbar_back).performClick()
        assertTrue(enterCode.isFinishing)
    }
}
