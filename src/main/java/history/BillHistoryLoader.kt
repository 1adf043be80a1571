/*
 * Collects the bill history flow of the fragment's view model and rebuilds the bill list on each
 * emission. Each bill becomes an inflated row showing its period, its total, and either a paid
 * label or the unpaid amount. The collect call suspends for as long as the flow keeps emitting.
 */
package history

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.screens.billhistory.BillHistoryFragment
import kotlinx.coroutines.CoroutineScope
import layouts.FragmentBillHistoryBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Locale

/** Shows the past bills of [fragment]'s view model on its list: each cycle's dates, total, and paid or the balance. */
class BillHistoryLoader(
    private val fragment: BillHistoryFragment,
    private val binding: FragmentBillHistoryBinding,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = binding.recyclerView as LinearLayout
        fragment.getViewModel<BillHistoryViewModel>().billHistory.collect { bills ->
            binding.apartmentField.visibility = if (bills == null) View.VISIBLE else View.GONE
            binding.addressField.visibility = if (bills?.isEmpty() == true) View.VISIBLE else View.GONE
            // Old rows are removed first, so each emission replaces the list instead of adding to
            // it.
            list.removeAllViews()
            bills.orEmpty().forEach { bill ->
                val row = fragment.layoutInflater.inflate(R.layout.item_bill_history, list, false)
                row.findViewById<TextView>(R.id.bill_history_period).text =
                    fragment.getString(R.string.bill_history_period, bill.startDate, bill.endDate)
                row.findViewById<TextView>(R.id.bill_history_total).text = money(bill.total)
                row.findViewById<TextView>(R.id.bill_history_status).text =
                    if (bill.isPaid) fragment.getString(R.string.bill_history_paid)
                    else fragment.getString(R.string.bill_history_balance, money(bill.total - bill.paid))
                list.addView(row)
            }
        }
    }

    /**
     * Formats in the US locale with two decimals and no thousands separator, so 1234.5 becomes
     * $1234.50.
     */
    private fun money(amount: Double) = String.format(Locale.US, "$%.2f", amount)
}
