package paymentdetailspresentation

import android.view.View
import com.albebex.wireless.boostone.ui.screens.paymenthistorydetails.PaymentHistoryDetailsFragment
import viewbinding.PaymentHistoryDetailsBinding

/** The receipt options of a payment, by [kind]: 0 paperless, 1 paper; the tapped one is selected. */
class PaymentDetailsClickListener(
    @Suppress("UNUSED_PARAMETER") fragment: PaymentHistoryDetailsFragment,
    private val binding: PaymentHistoryDetailsBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.paperlessOption.isSelected = kind == 0
        binding.paperOption.isSelected = kind == 1
    }
}
