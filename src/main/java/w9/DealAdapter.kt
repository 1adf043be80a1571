package w9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.model.Deal

/** The places of the deal search ("city, state"), narrowed by [DealFilter]; a tap hands the place to [listener]. */
class DealAdapter(
    private val deals: List<Deal>,
    private val selectable: Boolean,
    private val listener: OnDealSelectedListener,
) : RecyclerView.Adapter<DealAdapter.Holder>() {
    interface OnDealSelectedListener {
        fun onDealSelected(deal: Deal)
    }

    private var shown: List<Deal> = deals

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.category_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_category, parent, false))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val deal = shown[position]
        holder.name.text = "${deal.city}, ${deal.state}"
        holder.itemView.setOnClickListener { listener.onDealSelected(deal) }
    }

    /** Keeps the places whose city or state starts with the text typed. */
    class DealFilter(private val adapter: DealAdapter) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults().apply {
            val text = constraint?.toString().orEmpty()
            values = adapter.deals.filter { it.city.orEmpty().startsWith(text, true) || it.state.orEmpty().startsWith(text, true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            adapter.shown = results.values as List<Deal>
            adapter.notifyDataSetChanged()
        }
    }
}
