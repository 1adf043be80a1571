/*
 * Creates a session with the payments SDK and hands the result to the fragment. If creation
 * throws, the fragment receives null, so the failure is handled there instead of ending the
 * coroutine.
 */
package addpayment

import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Opens the card service's tokenization session for the form. */
class FlexSessionLoader(
    private val fragment: AddPaymentMethodFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AddPaymentMethodFragment.handleSessionResult(fragment, runCatching { fragment.paymentsSdk.createSession() }.getOrNull())
    }
}
