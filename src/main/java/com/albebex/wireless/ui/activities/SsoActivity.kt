/*
 * Hosts a single sign-on web page: onCreate reads the resource to open from the launching intent,
 * then sets up the top bar, the WebView clients and back handling, and finally posts the user's
 * tokens to the resource URL as a form body. If no resource comes with the intent, the activity
 * finishes before any of that setup. Back presses walk the WebView history. Two nullable
 * timestamps decide when a prompt offers to close the page early. The WebView callbacks reset
 * those timestamps whenever a page starts or script opens a dialog.
 */
package com.albebex.wireless.ui.activities

import ac.ComposeUtils
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.ActivitySsoWebPageBinding
import com.albebex.wireless.boostone.databinding.TopBarMenuItemBinding
import com.albebex.wireless.boostone.enums.SsoResource
import com.albebex.wireless.network.NetworkResult
import dh.AppContext
import auth.AuthRepository
import java.net.URLEncoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import la.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import sessionstore.SharedPrefsSessionStore
import ra.AccountViewModel
import ra.RedeemViewModel
import x7.ClickAction
import x7.DateFormats
import x7.EmailSuccessNavigator
import x7.MenuItemHolder
import x7.NavIconAction
import x7.TimeSource

class SsoActivity : BaseActivity() {

    companion object {
        /**
         * Resets both timestamps, so the next back press starts a fresh timing sequence. The
         * WebView callbacks in onCreate call this.
         */
        fun clearBackPressState(activity: SsoActivity) {
            activity.firstBackPressTime = null
            activity.exitPromptTime = null
        }

        /**
         * Reading value resolves the injected lazy repository on first use; later calls return the
         * same instance.
         */
        fun getAuthRepository(activity: SsoActivity): AuthRepository {
            return activity.authRepository.value
        }
    }

    val authRepository: Lazy<AuthRepository> = inject()

    val preferencesStore: Lazy<SharedPrefsSessionStore> = inject()

    /**
     * Read once, when the activity is constructed. onPageStarted matches it as a suffix of the
     * trimmed page URL.
     */
    private val addLinesSuccessResource = ComposeUtils.config(AppContext.instance).getString("add_lines_checkout_success_resource")

    /**
     * Set by the first back press that can go back in history, and kept until a reset. Later
     * presses measure their delay from this moment.
     */
    private var firstBackPressTime: Long? = null

    /**
     * Non-null only for the two seconds after the close prompt is shown; a coroutine sets it back
     * to null.
     */
    private var exitPromptTime: Long? = null

    // Pressing back again within two seconds of the close prompt leaves the page.
    fun handleBackNavigation(webView: WebView) {
        // Example: first back at 0 ms stores 0; back at 5000 ms is more than 4000 ms later, so the
        // prompt shows; back at 6500 ms is 1500 ms after the prompt, so the page closes.
        val nowMillis = TimeSource.currentTimeMillis()

        exitPromptTime?.let { lastToastTime ->
            val elapsed = nowMillis - lastToastTime
            if (elapsed < 2000L) {
                finish()
                return
            }
        }

        if (webView.canGoBack()) {
            firstBackPressTime?.let { firstTime ->
                val elapsed = nowMillis - firstTime
                // Only a press more than four seconds after the first stored one shows the prompt.
                // A prompt already pending is not shown twice.
                if (elapsed > 4000L) {
                    if (exitPromptTime == null) {
                        exitPromptTime = nowMillis
                        lifecycleScope.launch {
                            delay(2000L)
                            exitPromptTime = null
                        }
                        Toast.makeText(
                            this,
                            getString(R.string.web_double_back_force_close_toast),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    if (firstBackPressTime == null) {
                        firstBackPressTime = nowMillis
                    }
                }
            } ?: run {
                if (firstBackPressTime == null) {
                    firstBackPressTime = nowMillis
                }
            }
            // The page still goes back one step even when the prompt was just shown.
            webView.goBack()
        } else {
            // With no history left, back closes the activity at once.
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySsoWebPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val progressBar = binding.progress
        val topBar = binding.topBar
        val titleView = topBar.headerTitle
        val menuContainer = topBar.menu
        val navIconView = topBar.navIcon
        val webView = binding.webView

        // On API 33 and later the typed getParcelable is used. Older versions cast the untyped
        // result, and a value of any other type becomes null.
        val ssoBundle = intent.getBundleExtra("SSO_RESOURCE_EXTRA")
        val ssoResource = ssoBundle?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("SSO_RESOURCE", SsoResource::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("SSO_RESOURCE") as? SsoResource
            }
        }
        if (ssoResource == null) {
            finish()
            return
        }

        // The callback is enabled from the start, so every back press goes through
        // handleBackNavigation instead of closing the activity.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackNavigation(webView)
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)

        // A string resource id, when present, takes priority over the custom title; if neither is
        // set the title is empty.
        val title = ssoResource.resourceId?.let(::getString) ?: ssoResource.customTitle.orEmpty()

        val menuItems = mapOf(
            R.drawable.ic_support to { DateFormats.openSupport(this, title, 6) }
        )

        val clickActions = NavIconAction(this)

        titleView.text = title
        navIconView.setOnClickListener(ClickAction(clickActions, 0))
        // Clears the container so that only the icons inflated below remain in it.
        menuContainer.removeAllViews()
        val holders = mutableListOf<MenuItemHolder>()
        // Each entry inflates one menu item attached straight into the container and binds its
        // icon and click handler.
        menuItems.forEach { (iconRes, onClick) ->
            val menuItemBinding = TopBarMenuItemBinding.inflate(
                LayoutInflater.from(topBar.root.context),
                menuContainer,
                true
            )
            holders.add(MenuItemHolder(menuItemBinding))
            menuItemBinding.icon.apply {
                setImageResource(iconRes)
                setOnClickListener(ClickAction(onClick, 1))
            }
        }

        titleView.text = title
        navIconView.setOnClickListener(com.dradalin.chatsdk.chatmessages.viewholder.a_2(this, binding, 22))

        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // Every JavaScript dialog resets the back-press timing; the default handling of the dialog
        // is kept.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                clearBackPressState(this@SsoActivity)
                return super.onJsAlert(view, url, message, result)
            }

            override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                clearBackPressState(this@SsoActivity)
                return super.onJsBeforeUnload(view, url, message, result)
            }

            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                clearBackPressState(this@SsoActivity)
                return super.onJsConfirm(view, url, message, result)
            }

            override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
                clearBackPressState(this@SsoActivity)
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                clearBackPressState(this@SsoActivity)

                // Trailing slashes are ignored when matching the checkout success resource
                val baseUrl = url?.trimEnd('/')
                // Only AddLine resources record that new subscriptions are pending. The stored
                // flag is written asynchronously with apply.
                if (ssoResource is SsoResource.AddLine && baseUrl != null && baseUrl.endsWith(addLinesSuccessResource)) {
                    preferencesStore.value.prefs.edit().putBoolean("ARE_NEW_SUBSCRIPTIONS_PENDING", true).apply()
                    // Reading value forces the subscription tracker to be created through its
                    // provider.
                    subscriptionTracker.value
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progressBar.visibility = View.GONE
                
                // When the resource's flag is false, a script that adds top padding to the page
                // body runs after every finished page load.
                if (!ssoResource.flag) {
                    webView.loadUrl("javascript:(function() { document.body.style.paddingTop = '${25}px'})();")
                }
            }

            // Returning true stops the WebView from loading the URL. Returning false lets it load
            // normally.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.let { uri ->
                    when {
                        // The match ignores case, so a path ending in FinishWebFlow also closes
                        // the page.
                        uri.lastPathSegment?.lowercase() == "finishwebflow" -> {
                            finish()
                            return true
                        }
                        // The last two path segments must be exactly email and success. For
                        // example /account/email/success matches, but /email/success/x does not.
                        uri.pathSegments.size >= 2 &&
                        uri.pathSegments[uri.pathSegments.size - 2] == "email" &&
                        uri.pathSegments[uri.pathSegments.size - 1] == "success" -> {
                            EmailSuccessNavigator.navigate(this@SsoActivity)
                            return true
                        }
                    }
                }
                return false
            }
        }

        // Runs in the activity's lifecycle scope, so the work is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            // A token refresh happens only when the current access token is invalid. A failed
            // refresh shows its message and closes the page without posting anything.
            if (!getAuthRepository(this@SsoActivity).isAccessTokenValid()) {
                val accessTokenRefresh = accountViewModel.value.repository.dataSource.refreshAccessToken()
                if (accessTokenRefresh is NetworkResult.Failure) {
                    Toast.makeText(this@SsoActivity, "Failed refreshing access token. Error: " +
                            accessTokenRefresh.message, Toast.LENGTH_LONG).show()
                    finish()
                    return@launch
                }
            }

            // The tokens are read only after any refresh, so the refreshed access token is the one
            // that gets posted.
            val accessToken = getAuthRepository(this@SsoActivity).getAccessToken()
            val refreshToken = getAuthRepository(this@SsoActivity).getRefreshToken()

            val formData = mutableListOf<Pair<String, String?>>(
                "access_token" to accessToken
            )

            if (ssoResource.addRefreshToken) {
                formData.add("refresh_token" to refreshToken)
            }

            ssoResource.feature?.let { formData.add("feature" to it) }
            // Extra pairs with an empty name, or with a null or empty value, are dropped.
            ssoResource.extraParams?.filter { it.first.isNotEmpty() && !it.second.isNullOrEmpty() }?.let { formData.addAll(it) }

            // Pairs with a null value are dropped. Each name and value is URL-encoded as UTF-8 and
            // the pairs are joined with &. For example, an access token of "a b" becomes
            // access_token=a+b.
            webView.postUrl(
                ssoResource.url,
                formData.filter { it.second != null }
                    .joinToString("&") { "${URLEncoder.encode(it.first, "UTF-8")}=${URLEncoder.encode(it.second.orEmpty(), "UTF-8")}" }
                    .toByteArray()
            )
        }
    }

    private val accountViewModel: Lazy<AccountViewModel> = viewModel()
    /**
     * Created without synchronization; the only access shown is in onPageStarted.
     */
    private val subscriptionTracker: Lazy<RedeemViewModel> = lazy(LazyThreadSafetyMode.NONE, SsoViewModelProvider(this))
}
