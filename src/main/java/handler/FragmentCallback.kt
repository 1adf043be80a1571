package handler

import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.domain.model.address.Address
import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment
import com.albebex.wireless.boostone.ui.screens.home.HomeActivity
import databinding.FragmentAddPaymentBinding
import paymentmethods.PaymentMethodsRepository
import ui.SnackbarHelper

/**
 * The add-card form's callbacks, by [kind]: 1 a card added from home ([target] the home activity) leaves the form with
 * a message; 2 a chosen address suggestion ([target] the form's binding) becomes the form's address.
 */
class FragmentCallback(private val kind: Int, private val fragment: AddPaymentMethodFragment, private val target: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> if (value == PaymentMethodsRepository.AddResult.ADDED) {
                val home = target as HomeActivity
                home.navController.popBackStack()
                SnackbarHelper.show(home, R.string.success_payment_added, null, 0)
            }
            2 -> {
                val address = value as? Address ?: return
                fragment.viewModel.address = address
                fragment.fillAddress(target as FragmentAddPaymentBinding, address)
                fragment.isAddressValid = true
                fragment.viewModel.isAddressValid = true
            }
        }
    }
}
