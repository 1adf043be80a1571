package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.activation.ActivationActivity
import com.albebex.wireless.boostone.ui.screens.login.LoginActivity
import deeplink.DeepLinkHolder
import sessionstore.SharedPrefsSessionStore

/** Keeps the deep link that started [activity] until the user has signed in. */
fun handleResume(activity: Activity) {
    activity.intent?.data?.let { DeepLinkHolder.pendingUri = it }
}

/** Shows the dialog unless the activity is going away. */
fun DialogFragment.inFragmentManager(activity: FragmentActivity, fragmentManager: FragmentManager) {
    if (!activity.isFinishing && !fragmentManager.isStateSaved) show(fragmentManager, javaClass.simpleName)
}

fun handleLoginClick(activity: Activity) {
    activity.startActivity(Intent(activity, LoginActivity::class.java))
}

/** Starts the activation of a new line; a new Amazon customer (as sign-in stored it) is welcomed first. */
fun navigateActivation(activity: Activity) {
    val amazon = SharedPrefsSessionStore(activity).prefs.getBoolean("SHOW_AMAZON_WELCOME_SCREENS", false)
    activity.startActivity(Intent(activity, ActivationActivity::class.java).putExtra("new_amazon_customer", amazon))
}

fun openTerms(activity: Activity) = openUrl(activity, activity.getString(R.string.diamond_terms_of_use_url))

fun openPrivacyPolicy(activity: Activity) = openUrl(activity, activity.getString(R.string.diamond_privacy_policy_url))

private fun openUrl(activity: Activity, url: String) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** The URI with [params] added to its query. */
fun Uri.withParams(params: Map<String, String>): Uri =
    params.entries.fold(buildUpon()) { builder, (key, value) -> builder.appendQueryParameter(key, value) }.build()
