/*
 * Extends the browser helper's WebView fallback activity so that each resume also reports this
 * activity to WindowHelper.
 */
package com.albebex.wireless.app_infinite.ui.screens.web

import com.google.androidbrowserhelper.trusted.WebViewFallbackActivity

import common.WindowHelper

class BoostWebViewFallBackActivity : WebViewFallbackActivity() {

    override fun onResume() {
        super.onResume()
        WindowHelper.onActivityResumed(this)

    }

}
