/*
 * Collects the views of activity_sso_web_page: the LinearLayout root, the views of the included
 * top bar, a progress bar and a WebView. It does not implement ViewBinding, and its only inflate
 * passes no parent.
 */
package com.albebex.wireless.boostone.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.albebex.wireless.boostone.R
import databinding.inflateLayout
import databinding.requireView

/** View binding of `layout/activity_sso_web_page`: the top bar, the page and its progress. */
class ActivitySsoWebPageBinding(
    val root: LinearLayout,
    val topBar: TopBarBinding,
    val progress: ProgressBar,
    val webView: WebView,
) {
    /** The included `layout/sso_top_bar`. */
    class TopBarBinding(val root: View, val navIcon: View, val headerTitle: android.widget.TextView, val menu: LinearLayout)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySsoWebPageBinding =
            bind(inflater.inflateLayout(R.layout.activity_sso_web_page, null, false))

        @JvmStatic
        fun bind(rootView: View): ActivitySsoWebPageBinding {
            // The top bar is an included layout, so its root is found first, and nav_icon,
            // header_title and menu are then looked up inside it rather than from the page root.
            val topBar = rootView.requireView<View>(R.id.top_bar)
            return ActivitySsoWebPageBinding(
                rootView as LinearLayout,
                TopBarBinding(topBar, topBar.requireView(R.id.nav_icon), topBar.requireView(R.id.header_title), topBar.requireView(R.id.menu)),
                rootView.requireView(R.id.progress),
                rootView.requireView(R.id.web_view),
            )
        }
    }
}
