package com.albebex.wireless.ui.screens.dopaccount

import adapters.SettingsAdapter
import adapters.SettingsItemListener
import android.content.Context
import com.albebex.wireless.model.remoteconfig.AppLinks

/** The account tab's plan and payment links (remote config `account_list_new`): the legacy settings' rows, a tap going to [listener]. */
class PaymentAppLinksAdapter(context: Context, links: List<AppLinks>, listener: AppLinkClickListener) :
    SettingsAdapter(context, links, object : SettingsItemListener {
        override fun onSettingsItemClick(link: AppLinks) = listener.onAppLinkClicked(link)
    }) {

    interface AppLinkClickListener {
        fun onAppLinkClicked(appLink: AppLinks)
    }
}
