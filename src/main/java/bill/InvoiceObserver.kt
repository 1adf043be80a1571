/*
 * Turns the invoice screen's observed values into views, one instance per kind, each used as an
 * (Any?) -> Unit observer. The invoice kind binds the charges of each line and then sets the
 * fragment's invoiceBound flag. The pay-now kind shows or hides the pay button. The document kind
 * hides the document's loading view.
 */
package bill

import android.view.View
import androidx.core.os.bundleOf
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.invoice.InvoiceFragment
import com.albebex.wireless.boostone.ui.screens.partialpayment.PartialPaymentBottomSheet
import databinding.InvoiceBinding
import navigation.FragmentNavigator

/** Observers of the invoice screen, by [kind]: -1 the invoice, 0 whether it can be paid now, 2 the invoice document. */
class InvoiceObserver(private val fragment: InvoiceFragment, private val binding: InvoiceBinding, private val kind: Int) : (Any?) -> Unit {
    /**
     * Takes the binding first and makes the invoice observer, kind -1.
     */
    constructor(binding: InvoiceBinding, fragment: InvoiceFragment) : this(fragment, binding, -1)

    override fun invoke(value: Any?) {
        when (kind) {
            -1 -> {
                // A value of any other type is ignored, so the screen stays as it was.
                val state = value as? InvoiceViewModel.InvoiceState ?: return
                val invoice = state.invoice
                // With no invoice, the loading view is hidden, the failure is logged as "No bill",
                // and invoiceBound stays unset.
                if (invoice == null) {
                    InvoiceFragment.setLoadingVisibility(binding, false)
                    InvoiceFragment.logBillApiFailure(fragment, "No bill")
                    return
                }
                InvoiceFragment.bindInvoice(
                    fragment, binding, invoice, InvoiceFragment.mapChargesToLines(fragment, invoice.charges, state.subscriptions),
                )
                fragment.invoiceBound = true
            }
            0 -> {
                // Only true shows the button; false or null hides it. The listener is set again on
                // each value and opens the partial payment sheet with the invoice as its owner.
                binding.payNowButton.visibility = if (value == true) View.VISIBLE else View.GONE
                binding.payNowButton.setOnClickListener {
                    FragmentNavigator.navigate(
                        fragment,
                        R.id.partialPaymentBottomSheet,
                        bundleOf("OWNER" to PartialPaymentBottomSheet.Owner.INVOICE),
                    )
                }
            }
            // A null document leaves its loading view showing.
            2 -> if (value != null) binding.pdfLoading.root.visibility = View.GONE
        }
    }
}
