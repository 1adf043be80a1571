package X5

import H5.SubscriptionProvider
import androidx.fragment.app.DialogFragment

/**
 * The R8-merged lazies of the dialogs' handlers, by [kind]: 4 SubscriberTypeChangedDialog's, 5
 * WatchTabletLinePriceChangedDialog's. No file names what either dialog's answer leads to, so they only close it.
 */
class DialogViewModelFactory(private val dialog: DialogFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        4 -> object : SubscriptionProvider {
            override fun onDialogDismissed() = Unit
        }
        5 -> dialog
        else -> throw IllegalArgumentException("kind $kind")
    }
}
