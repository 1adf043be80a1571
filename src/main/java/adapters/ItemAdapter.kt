package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.domain.model.address.Address

/** Address suggestions, one line each ([text]); a tap hands the address to [onSelected]. */
open class ItemAdapter(
    private val onSelected: (Address) -> Unit,
    private val text: (Address) -> String = {
        listOf(it.street, it.apartment, it.city, it.state, it.zipcode).filter { part -> part.isNotEmpty() }.joinToString(", ")
    },
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Replaced as a whole; submit redraws every row.
    private var items: List<Address> = emptyList()

    fun submit(addresses: List<Address>) {
        items = addresses
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val address = items[position]
        (holder.itemView as TextView).text = text(address)
        // Bound again on each bind, so a recycled row hands over its current address.
        holder.itemView.setOnClickListener { onSelected(address) }
    }
}
