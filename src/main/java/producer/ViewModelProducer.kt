/*
 * Each call builds a factory that resolves the requested class from the fragment's Koin container.
 * It then asks ViewModelProvider for the CommsPrefsViewModel kept by the owner the lambda returns.
 * The factory runs only when that owner's store has none yet, so steps sharing an owner share one
 * instance.
 */
package producer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoin
import viewmodel.CommsPrefsViewModel

/** The view model of a communication-preferences wizard step ([id] 1 to 7), made by Koin, kept by [owner]. */
class ViewModelProducer(@Suppress("UNUSED_PARAMETER") id: Int, private val fragment: Fragment, private val owner: () -> ViewModelStoreOwner) :
    () -> CommsPrefsViewModel {
    override fun invoke(): CommsPrefsViewModel {
        val koin = fragment.getKoin()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <M : ViewModel> create(modelClass: Class<M>): M = koin.get(modelClass.kotlin) as M
        }
        return ViewModelProvider(owner(), factory)[CommsPrefsViewModel::class.java]
    }
}
