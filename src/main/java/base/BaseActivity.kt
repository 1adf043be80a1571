package base

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import config.RemoteConfigHolder
import deeplink.DeepLinkHolder
import org.koin.android.ext.android.inject
import preferences.AppPreferences

/** Base of the app's screens: remote config, analytics and the pending deep link. */
abstract class BaseActivity : AppCompatActivity() {

    val remoteConfigHolder: RemoteConfigHolder by inject()
    val analyticsHelper: AnalyticsTracker by inject()

    /** The query parameters of the deep link waiting for sign-in. */
    val deepLinkParams: Map<String, String>
        get() = DeepLinkHolder.pendingUri?.let { uri ->
            uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
        } ?: emptyMap()

    /** The app-wide state the legacy screens read. */
    fun getAppState(): AppState = AppState

    fun remoteConfigStore(): RemoteConfigHolder = remoteConfigHolder

    fun analyticsTracker(): AnalyticsTracker = analyticsHelper

    /** The legacy screens' session: the legacy app's own preferences (account status, user). */
    fun sessionRepository(): AppPreferences = AppPreferences(this)

    fun baseSessionManager(): AppPreferences = sessionRepository()

    protected open val isNavigationEnabled: Boolean
        get() = true

    protected open fun setupViews() {}

    protected open fun setupObservers() {}

    protected open fun setupListeners() {}

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(isNavigationEnabled)
        setupViews()
        setupObservers()
        setupListeners()
    }
}
