package com.dradalin.chatsdk.chatmessages.viewholder

import android.view.View
import com.albebex.wireless.boostone.databinding.ActivitySsoWebPageBinding
import com.albebex.wireless.ui.activities.SsoActivity

/** A click listener shared by several screens, told apart by [kind]: the SSO page's navigation icon (22) goes back a page. */
class a_2(private val owner: Any, private val binding: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            22 -> (owner as SsoActivity).handleBackNavigation((binding as ActivitySsoWebPageBinding).webView)
        }
    }
}
