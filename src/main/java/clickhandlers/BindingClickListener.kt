/*
 * On "Save", builds a view model through ViewModelInitializer with an OwnerProducer of the
 * fragment and calls save.
 */
package clickhandlers

import android.view.View
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.commsprefs.settings.CommsPrefsSettingsFragment
import com.google.android.material.snackbar.Snackbar
import databinding.PrefsBinding
import producers.OwnerProducer
import viewmodels.ViewModelInitializer

/** "Save" of the communication-preferences settings ([kind] 25): the server keeps the preferences as edited. */
class BindingClickListener(@Suppress("UNUSED_PARAMETER") kind: Int, private val fragment: CommsPrefsSettingsFragment, private val binding: PrefsBinding) :
    View.OnClickListener {
    override fun onClick(view: View) {
        ViewModelInitializer(18, fragment, OwnerProducer(fragment, 9)).invoke().save {
            // The long snackbar is shown only when save runs this callback, anchored to the
            // binding's root view.
            Snackbar.make(binding.root, R.string.comms_saved, Snackbar.LENGTH_LONG).show()
        }
    }
}
