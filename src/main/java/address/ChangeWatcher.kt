/*
 * Debounces street typing. Each edit cancels the lookup still waiting and starts a new one in the
 * fragment's lifecycle scope, which searches after 300 ms of quiet. Edits the fragment makes
 * itself while filling the fields start nothing.
 */
package address

import android.text.Editable
import android.text.TextWatcher
import bindings.FragmentBillingAddressBinding
import com.albebex.wireless.boostone.ui.screens.billingaddress.BillingAddressFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import navigation.FragmentNavigator
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** Looks up street suggestions once the user stops typing the street for a moment; [pending] is the waiting lookup. */
class ChangeWatcher(
    private val pending: Ref.ObjectRef<Any?>,
    private val fragment: BillingAddressFragment,
    @Suppress("UNUSED_PARAMETER") binding: FragmentBillingAddressBinding,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (fragment.isUpdatingFields) return
        (pending.element as? Job)?.cancel()
        // The text is copied now, so the delayed search uses what was typed at this edit even if
        // the Editable changes later.
        val street = s?.toString().orEmpty()
        pending.element = FragmentNavigator.lifecycleScopeOf(fragment).launch {
            delay(300)
            fragment.getViewModel<BillingAddressViewModel>().search(street)
        }
    }
}
