package factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import history.BillHistoryViewModel
import main.BillingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Creates a screen's view model when first used, by [kind] (2 the account's billing state, 3 the past bills), in the
 *  store of the owner that [owner] gives. */
class LazyFactory(private val kind: Int, private val fragment: Fragment, private val owner: () -> Any?) : () -> Any? {
    override fun invoke(): Any? {
        val store = { owner() as ViewModelStoreOwner }
        return when (kind) {
            2 -> fragment.getViewModel<BillingViewModel>(ownerProducer = store)
            3 -> fragment.getViewModel<BillHistoryViewModel>(ownerProducer = store)
            else -> error("no view model $kind")
        }
    }
}
