/*
 * Resolves a numeric id to a view model class and gets it from a ViewModelProvider on the owner's
 * store, with a factory that asks Koin for the instance. The provider returns a stored instance if
 * one exists, so Koin is asked only on first use.
 */
package settingsui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoin
import linedata.LineDataViewModel
import plan.LineDetailsViewModel
import shipments.ShipmentsViewModel

/**
 * The view model [id] of [fragment]'s screen, kept by the owner that [owner] gives: 4, 5 and 6 the shipments;
 * 26 the account's lines, 27 a line's details.
 */
class ViewModelInitializer<T : ViewModel>(private val id: Int, private val fragment: Fragment, private val owner: () -> Any) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // An id outside 4, 5, 6, 26 and 27 throws IllegalStateException.
        val type: Class<out ViewModel> = when (id) {
            4, 5, 6 -> ShipmentsViewModel::class.java
            26 -> LineDataViewModel::class.java
            27 -> LineDetailsViewModel::class.java
            else -> error("no view model $id")
        }
        val koin = fragment.getKoin()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <M : ViewModel> create(modelClass: Class<M>): M = koin.get(modelClass.kotlin) as M
        }
        // owner() must return a ViewModelStoreOwner, and the cast of the result to T is unchecked.
        return ViewModelProvider(owner() as ViewModelStoreOwner, factory)[type] as T
    }
}
