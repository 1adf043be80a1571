package x7

import android.app.Activity

/** A top bar's navigation icon: closes the screen. */
class NavIconAction(private val activity: Activity) : () -> Unit {
    override fun invoke() = activity.finish()
}
