package com.dradalin.chatsdk.chatmessages.viewholder

import android.content.Intent
import android.net.Uri
import android.view.View
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import com.albebex.wireless.model.remoteconfig.TerminatedAccountPopup
import com.albebex.wireless.ui.screens.home.HomeFragment
import com.albebex.wireless.boostone.databinding.ActivitySsoWebPageBinding
import com.albebex.wireless.ui.activities.SsoActivity

/** A click listener shared by several screens, told apart by [kind]: the SSO page's navigation icon (22) goes back a page. */
class a_2(private val owner: Any, private val binding: Any, private val kind: Int) : View.OnClickListener {
    /** The legacy home tab's form: [kind] first, then what it reads (null where the tab has none). */
    constructor(kind: Int, owner: Any?, arg: Any?) : this(owner ?: Unit, arg ?: Unit, kind)

    override fun onClick(view: View) {
        when (kind) {
            22 -> (owner as SsoActivity).handleBackNavigation((binding as ActivitySsoWebPageBinding).webView)
            // the legacy home's autopay discount banner: the payment methods, where autopay is set up
            24 -> ((owner as HomeFragment).requireActivity() as HomeActivity).navigateTo(R.id.paymentMethodsFragment, null)
            // the terminated account pop-up's web button: its page in the browser
            26 -> (owner as? TerminatedAccountPopup)?.let {
                (binding as HomeFragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.topButtonRedirectUrl)))
            }
        }
    }
}
