/*
 * Keeps its own copy of the shipments and binds each one to a row showing the device name,
 * description and status. submitList replaces the whole copy and redraws every row. Taps pass the
 * shipment object to the onClick callback given at construction.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.model.shipment.Shipment

/** The pending shipments: the device, its colour and memory, and the status; tapping one calls [onClick]. */
class ShipmentAdapter(private val onClick: (Shipment) -> Unit) : RecyclerView.Adapter<ShipmentAdapter.ShipmentHolder>() {
    /**
     * Only submitList changes this list. It is filled from the caller's list, so later changes to
     * that list do not reach the rows until the next submit.
     */
    private val shipments = ArrayList<Shipment>()

    class ShipmentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.shipment_item_name)
        val description: TextView = view.findViewById(R.id.shipment_item_description)
        val status: TextView = view.findViewById(R.id.shipment_item_status)
    }

    fun submitList(list: List<Shipment>) {
        shipments.clear()
        shipments.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = shipments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShipmentHolder(LayoutInflater.from(parent.context).inflate(R.layout.shipment_item, parent, false))

    override fun onBindViewHolder(holder: ShipmentHolder, position: Int) {
        val shipment = shipments[position]
        holder.name.text = shipment.deviceName
        holder.description.text = shipment.deviceDesc
        // Shows the enum name in sentence case: a name like SHIPPED becomes "Shipped", and any
        // underscores are kept.
        holder.status.text = shipment.status.name.lowercase().replaceFirstChar { it.uppercase() }
        holder.itemView.setOnClickListener { onClick(shipment) }
    }
}
