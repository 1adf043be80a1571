package com.albebex.wireless.ui.activities

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Every WebView in this class's tests gets RecordingWebView as its shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SsoActivityTest.RecordingWebView::class])
class SsoActivityTest {
    /** Robolectric's WebView, which also keeps the forms posted to it. */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) {
            // Kept instead of loaded, so the test can send the form itself.
            posts += url to String(postData)
        }

        companion object {
            /**
             * Static, since each WebView has its own shadow; a list that can be read while the
             * screen may still be adding to it.
             */
            val posts = CopyOnWriteArrayList<Pair<String, String>>()
        }
    }

    private val app = AppHarness()

    @After
    fun close() {
        // Cleared so the next test's single() does not see this test's post.
        RecordingWebView.posts.clear()
        app.close()
    }

    /** Signs in, taps My Account's "add a line" and the form that the SSO page it opens posts. */
    private fun addALine(expireToken: Boolean = false): Pair<SsoActivity, Pair<String, String>> {
        // {baseUrl} is filled in with the stub server's address, so the post goes to baseUrl +
        // "sso/authenticate".
        app.server.remoteConfig["sso_authenticate"] = "{baseUrl}sso/authenticate"
        app.server.addAccount("1001", "alex@example.com", firstName = "Alex", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val home = app.next(app.launch())
        if (expireToken) {
            // Written after sign-in, which stores its own expiry; 0 makes the token already
            // expired when the SSO screen asks for it.
            RuntimeEnvironment.getApplication().getSharedPreferences("boost_session", Context.MODE_PRIVATE).edit()
                .putLong("TOKEN_EXPIRES_AT", 0).commit()
        }
        // The button does nothing until the tab has loaded and set its listener.
        app.waitUntil { home.findViewById<View?>(R.id.add_line_button)?.hasOnClickListeners() == true }
        home.findViewById<View>(R.id.add_line_button).performClick()
        val sso = app.next(home) as SsoActivity
        app.waitUntil { RecordingWebView.posts.isNotEmpty() }
        // single() fails the test if the page posted more than one form.
        return sso to RecordingWebView.posts.single()
    }

    /** Posts [form] to [url] as the page's browser does; the page it answers. */
    private fun browse(url: String, form: String): Pair<Int, String> {
        val post = URL(url).openConnection() as HttpURLConnection
        post.requestMethod = "POST"
        post.doOutput = true
        post.outputStream.write(form.toByteArray())
        // For codes of 400 and above the body is on errorStream; inputStream throws for those.
        return post.responseCode to (if (post.responseCode < 400) post.inputStream else post.errorStream).bufferedReader().readText()
    }

    @Test
    fun addingALineOpensTheAccountSitesPageSignedInWithTheSessionsToken() {
        val (sso, post) = addALine()
        assertEquals("Add a line", sso.findViewById<TextView>(R.id.header_title).text.toString())
        assertEquals(app.server.baseUrl + "sso/authenticate", post.first)
        assertTrue(post.second, post.second.contains("feature=addline"))

        val (status, page) = browse(post.first, post.second)
        assertEquals(200, status)
        assertTrue(page, page.contains("Signed in as alex@example.com"))
        assertEquals(listOf("1001" to "addline"), app.server.legacy.ssoPages)
        // Only the session's own token is let in; a forged one gets 401.
        assertEquals(401, browse(post.first, "access_token=forged&feature=addline").first)
    }

    @Test
    fun anExpiredTokenIsRenewedBeforeThePageGetsIt() {
        val (_, post) = addALine(expireToken = true)
        // One token request at sign-in, one renewal before the page.
        assertEquals(2, app.server.requests.count { it == "POST /oauth/token" })
        val session = RuntimeEnvironment.getApplication().getSharedPreferences("boost_session", Context.MODE_PRIVATE)
        // The form leads with the renewed token the session now stores.
        assertTrue(post.second, post.second.startsWith("access_token=${session.getString("ACCESS_TOKEN", null)}&"))
        assertEquals(200, browse(post.first, post.second).first)
    }
}
