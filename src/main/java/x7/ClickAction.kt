package x7

import android.view.View

/** A click that runs [action] (a top bar's navigation icon, 0, or one of its menu icons, 1). */
class ClickAction(private val action: () -> Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
