/*
 * Binds a list of taxes to rows of the shared breakdown layout; its Row holder, which finds the
 * name and amount views once per inflated row, is also used by BillBreakdownAdapter. The list is
 * fixed at construction, and the class is open for subclassing.
 */
package z9

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.TaxBreakdown

/** The rows of a charge's taxes on the legacy payment details: each tax's name and amount. */
open class TaxBreakdownAdapter(private val context: Context, private val items: List<TaxBreakdown>) :
    RecyclerView.Adapter<TaxBreakdownAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.breakdown_name)
        val amount: TextView = view.findViewById(R.id.breakdown_amount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.item_legacy_breakdown, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        holder.name.text = items[position].name
        // Two decimals, rounded: an amount of 3.456 shows as $3.46.
        holder.amount.text = "$" + String.format("%.2f", items[position].amount.value)
    }
}
