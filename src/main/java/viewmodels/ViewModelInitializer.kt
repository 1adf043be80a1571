package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import producer.ViewModelProducer
import viewmodel.CommsPrefsViewModel

/** The view model [id] of [fragment], kept by [owner]: 12 to 14 the communication-preferences dialogs, 18 its settings
 *  screen, all the wizard's [CommsPrefsViewModel]. */
class ViewModelInitializer(private val id: Int, private val fragment: Fragment, private val owner: () -> ViewModelStoreOwner) :
    () -> CommsPrefsViewModel {
    override fun invoke(): CommsPrefsViewModel = ViewModelProducer(id, fragment, owner).invoke()
}
