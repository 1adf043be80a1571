package com.albebex.wireless.app_infinite.ui.screens.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import com.albebex.wireless.boostone.AppHarness
import com.google.androidbrowserhelper.trusted.WebViewFallbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BoostWebViewFallBackActivityTest {
    private val app = AppHarness()

    @After
    fun close() = app.close()

    @Test
    fun theWebFallbackTheManifestDeclaresShowsTheUrlItIsLaunchedWith() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(context, BoostWebViewFallBackActivity::class.java.name)
            .putExtra(WebViewFallbackActivity.KEY_LAUNCH_URI, Uri.parse("https://www.mobileapp.example/terms"))
        val declared = context.packageManager.resolveActivity(intent, 0)!!.activityInfo

        val screen = app.start(intent.setClassName(declared.packageName, declared.name))

        // The WebView is expected as the only content view, with no id of its own, so it is taken
        // as the content's first child.
        val webView = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("https://www.mobileapp.example/terms", shadowOf(webView).lastLoadedUrl)
    }
}
