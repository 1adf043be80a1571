package X5

import H5.SubscriptionProvider
import androidx.fragment.app.DialogFragment
import org.koin.android.ext.android.get
import sessionstore.SharedPrefsSessionStore
import storage.UserSession

/**
 * The R8-merged lazies of the dialogs' handlers, by [kind]: 4 SubscriberTypeChangedDialog's (once closed, sign-in's
 * change is told and home shows it no more), 5 WatchTabletLinePriceChangedDialog's (no file names what its answer
 * leads to, so it only closes it).
 */
class DialogViewModelFactory(private val dialog: DialogFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        4 -> object : SubscriptionProvider {
            override fun onDialogDismissed() =
                dialog.get<UserSession>().preferences.edit().remove(SharedPrefsSessionStore.SUBSCRIBER_TYPE_CHANGED).apply()
        }
        5 -> dialog
        else -> throw IllegalArgumentException("kind $kind")
    }
}
