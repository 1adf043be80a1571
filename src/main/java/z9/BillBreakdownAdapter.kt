/*
 * Shows a bill's items in the same row layout and holder as the tax breakdown, so both lists look
 * alike; each row takes the item's id as its name and its amount in dollars.
 */
package z9

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.bill.BillBreakdown

/** The rows of the bill's items on the legacy payment details: each item and its amount. */
class BillBreakdownAdapter(private val items: List<BillBreakdown>) : RecyclerView.Adapter<TaxBreakdownAdapter.Row>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TaxBreakdownAdapter.Row(LayoutInflater.from(parent.context).inflate(R.layout.item_legacy_breakdown, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TaxBreakdownAdapter.Row, position: Int) {
        holder.name.text = items[position].billItemId
        // Two decimals, rounded: a value of 12.5 shows as $12.50.
        holder.amount.text = "$" + String.format("%.2f", items[position].amount.value)
    }
}
