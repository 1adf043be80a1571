package h4

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoin

/** Koin's lazy `viewModel()` of the Boost Infinite bill, kept by [owner]: [kind] 20 the bill's, else the account's. */
class ViewModelInitializer<T : ViewModel>(
    private val fragment: Fragment,
    private val owner: () -> ViewModelStoreOwner,
    private val kind: Int,
) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val koin = fragment.getKoin()
        val factory = object : ViewModelProvider.Factory {
            override fun <M : ViewModel> create(modelClass: Class<M>): M = koin.get(modelClass.kotlin) as M
        }
        val type = if (kind == 20) k5.MyBillViewModel::class.java else g5.AccountViewModel::class.java
        return ViewModelProvider(owner(), factory)[type] as T
    }
}

/** The store owner of the Boost Infinite bill's view models: the fragment itself. */
class OwnerProducer(private val fragment: Fragment, @Suppress("UNUSED_PARAMETER") id: Int) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
