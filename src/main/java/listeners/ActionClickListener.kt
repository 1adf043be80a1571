package listeners

import android.view.View

/** Runs [action] on a click; [kind] is the caller's. */
class ActionClickListener(private val action: () -> Unit, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = action()
}
