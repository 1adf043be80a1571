package services

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** The user properties that analytics reports with every event. */
class UserProperties(context: Context) {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun setUserProperty(name: String, value: String) = firebaseAnalytics.setUserProperty(name, value)
}
