package x7

import android.app.Activity

/** The email update page reached its success page: the page is done. */
object EmailSuccessNavigator {
    fun navigate(activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
