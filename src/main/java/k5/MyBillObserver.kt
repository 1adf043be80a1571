package k5

import L4.MyBillBinding
import android.view.View
import com.albebex.wireless.app_infinite.ui.screens.mybill.MyBillFragment
import com.albebex.wireless.model.PaymentMethod

/**
 * An observer of My Bill: [kind] -1 the autopay card (tells whether autopay pays the bill), 0 the pay-now state (the
 * button), 2 the PDF (shown when there is one), 3 the card status (warns that the autopay card expired).
 */
class MyBillObserver(
    private val fragment: MyBillFragment,
    private val binding: MyBillBinding,
    private val kind: Int,
) : (Any?) -> Unit {
    /** The observer of the autopay card. */
    constructor(binding: MyBillBinding, fragment: MyBillFragment) : this(fragment, binding, -1)

    override fun invoke(value: Any?) {
        when (kind) {
            -1 -> {
                binding.paymentShimmer.visibility = View.GONE
                binding.paymentLayout.visibility = View.VISIBLE
                if (value is PaymentMethod) MyBillFragment.showInfoCard(fragment, binding, true)
                else fragment.showWarningInfoCard(binding, true)
            }
            0 -> binding.payNowButton.visibility = if (value == true) View.VISIBLE else View.GONE
            2 -> {
                binding.pdfLoading.root.visibility = View.GONE
                binding.pdfLayout.visibility = if (value != null) View.VISIBLE else View.GONE
                MyBillFragment.showLoading(binding, false)
            }
            3 -> if (value == true) fragment.showCardStatusWarning(binding, true)
        }
    }
}
