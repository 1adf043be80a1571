package ui

import android.app.Activity
import android.view.View

/** The in-app modal's click actions, told apart by [action] (one listener class for several lambdas): 1 closes it. */
class ModalClickListener(private val activity: Activity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            1 -> activity.finish()
        }
    }
}
