package links

import android.text.method.LinkMovementMethod
import android.widget.TextView

/** Lets the links just made in a TextView be tapped ([kind] 18: the settings screen's notifications-off warning). */
class TextLinkHandler(@Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        (view as TextView).movementMethod = LinkMovementMethod.getInstance()
    }
}
