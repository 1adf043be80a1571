/*
 * Redraws My Account's bill section from shared Ref holders that other callbacks update. While
 * isLoading is set, it shows only the loading state. Otherwise it shows the bill with its details
 * and account status and then, if a payment method list is held, the payment method prompt.
 */
package handlers

import com.albebex.wireless.boostone.model.bill.BillDetails
import com.albebex.wireless.boostone.ui.screens.myaccount.MyAccountFragment
import com.albebex.wireless.model.PaymentMethod
import databinding.FragmentMyAccountBinding
import kotlin.jvm.internal.Ref
import status.AccountStatus

/** Shows the bill of My Account, or its placeholders while it loads, with the payment method prompt. */
class LoadHandler(
    private val billStatus: Ref.ObjectRef<Any?>,
    private val fragment: MyAccountFragment,
    private val binding: FragmentMyAccountBinding,
    private val isLoading: Ref.BooleanRef,
    private val billDetails: Ref.ObjectRef<Any?>,
    private val paymentMethods: Ref.ObjectRef<Any?>,
) : () -> Unit {
    override fun invoke() {
        if (isLoading.element) {
            MyAccountFragment.showBillLoading(binding, true)
            return
        }
        val details = billDetails.element as? BillDetails
        MyAccountFragment.showBill(fragment, binding, details, null, billStatus.element as? AccountStatus)
        @Suppress("UNCHECKED_CAST")
        val methods = paymentMethods.element as? List<PaymentMethod> ?: return
        // When no bill details are held, the prompt receives 0.0 as the amount due.
        MyAccountFragment.showPaymentMethodPrompt(fragment, binding, methods, details?.amountDue ?: 0.0)
    }
}
