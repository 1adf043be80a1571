package com.albebex.wireless.app_infinite.ui.screens.qualtricsfeedback

import android.content.Intent
import android.webkit.WebView
import com.albebex.wireless.boostone.AppHarness
import com.albebex.wireless.boostone.R
import feedback.BaseFeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QualtricsFeedbackActivityTest {
    private val app = AppHarness()

    @After
    fun close() {
        // surveyUrl outlives the test, so it is put back for the tests that run after this one.
        BaseFeedbackActivity.surveyUrl = "about:blank"
        app.close()
    }

    @Test
    fun theFeedbackScreenTheManifestDeclaresShowsTheSurveyAndClosesOnBack() {
        app.server.addAccount("1001", "alex@example.com", phoneNumber = "2125550101")
        app.server.addSubscription("1001", "2125550101")
        app.nextIntent(app.open("boostone://login?code=${app.server.issueSignInCode("1001")}"))
        // Set before the activity starts, because the WebView is checked for this URL right after
        // setup.
        BaseFeedbackActivity.surveyUrl = "https://survey.example/feedback"
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent().setClassName(context, QualtricsFeedbackActivity::class.java.name)
        // Resolving through the package manager makes the test depend on the manifest declaration.
        // Without one, resolveActivity is null and the test fails here.
        val declared = context.packageManager.resolveActivity(intent, 0)!!.activityInfo

        val screen = app.start(intent.setClassName(declared.packageName, declared.name))

        assertEquals("Give feedback", screen.findViewById<android.widget.TextView>(R.id.toolbar_title).text.toString())
        assertEquals("https://survey.example/feedback", shadowOf(screen.findViewById<WebView>(R.id.wv_feedback)).lastLoadedUrl)
        screen.findViewById<android.view.View>(R.id.toolbar_back).performClick()
        // Back from the toolbar finishes the activity.
        assertTrue(screen.isFinishing)
    }
}
