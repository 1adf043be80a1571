package sso

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.albebex.wireless.boostone.enums.SsoResource
import config.EnvironmentConfig

/** Opens a page of the account website (single sign-on) in the browser. */
object SsoNavigator {
    fun open(activity: Activity, resource: SsoResource) {
        val builder = Uri.parse(EnvironmentConfig.baseUrl + "sso/" + resource.endpoint.orEmpty()).buildUpon()
        resource.ssoKey?.takeIf { it.isNotEmpty() }?.let { builder.appendQueryParameter("sso", it) }
        resource.language?.let { builder.appendQueryParameter("lang", it) }
        resource.params?.forEach { param -> param.value?.let { builder.appendQueryParameter(param.name, it) } }
        activity.startActivity(Intent(Intent.ACTION_VIEW, builder.build()))
    }
}
