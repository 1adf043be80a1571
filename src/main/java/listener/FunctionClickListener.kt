package listener

import android.view.View

/** Runs [action] on a click. */
class FunctionClickListener(private val action: () -> Any?, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
