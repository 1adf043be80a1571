package addpayment

import com.albebex.wireless.boostone.ui.screens.addpaymentmethod.AddPaymentMethodFragment

/** A month (kind 0) or year (1) chosen from [values] (position 0 is the hint): the expiry is checked again. */
class SpinnerSelectionHandler(
    private val fragment: AddPaymentMethodFragment,
    private val values: Array<String>,
    private val kind: Int,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val value = values.getOrNull(position - 1).orEmpty()
        if (kind == 0) fragment.viewModel.expMonth = value else fragment.viewModel.expYear = value
        if (value.isEmpty()) fragment.isExpDateValid = false
        AddPaymentMethodFragment.validateExpDate(fragment)
    }
}
