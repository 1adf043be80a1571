package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.domain.model.address.Address

/** Address suggestions under the add-card form's address; a tap hands the address to [onSelected]. */
class AddressSuggestionAdapter(private val onSelected: (Any?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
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
        (holder.itemView as TextView).text = addpayment.formatAddress(address.street, address.city, address.state, address.zipcode)
        holder.itemView.setOnClickListener { onSelected(address) }
    }
}
