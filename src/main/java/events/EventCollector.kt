package events

import alerts.AlertDialogs
import alerts.ErrorStyle
import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R

/** Tells the user of a screen's event: that its data could not be loaded; [kind] is the caller's. */
class EventCollector(private val fragment: Fragment, @Suppress("UNUSED_PARAMETER") kind: Int) : (Int) -> Unit {
    override fun invoke(event: Int) =
        AlertDialogs.showAlertDialogFragment(fragment, R.string.screen_error_message, ErrorStyle.ERROR, null, event)
}
