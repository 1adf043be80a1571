package onboarding

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import config.FeatureFlags
import org.koin.android.ext.android.inject
import util.handleLoginClick

/** Base of the get-started screens: sign in, and the web pages they link to. */
abstract class BaseGetStartedActivity : AppCompatActivity() {

    val featureFlags: FeatureFlags by inject()

    /** Shows that sign-in is starting on the sign-in button. */
    abstract fun setSignInLoading(isLoading: Boolean)

    fun signIn() {
        setSignInLoading(true)
        handleLoginClick(this)
    }

    fun openWebsiteInBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
