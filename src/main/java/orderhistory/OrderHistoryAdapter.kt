/*
 * Shows stored order-history rows in a RecyclerView. submitList replaces the adapter's own copy of
 * the list and redraws every row. Each bind fills one row's four text views from the order at that
 * position and wires a tap to onClick with that order.
 */
package orderhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import common.TextFormats
import database.OrderHistoryItemEntity
import ordering.OrderFormatter

/** The account's orders: number, date, total and status; tapping one calls [onClick] with it. */
class OrderHistoryAdapter(private val onClick: (Any) -> Unit) : RecyclerView.Adapter<OrderHistoryAdapter.OrderHolder>() {
    /**
     * The adapter's own copy, so later changes to the caller's list don't show until the next
     * submitList.
     */
    private val orders = ArrayList<OrderHistoryItemEntity>()

    class OrderHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.order_history_item_title)
        val date: TextView = view.findViewById(R.id.order_history_item_date)
        val price: TextView = view.findViewById(R.id.order_history_item_price)
        val status: TextView = view.findViewById(R.id.order_history_item_status)
    }

    fun submitList(list: List<OrderHistoryItemEntity>) {
        orders.clear()
        orders.addAll(list)
        // Redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount() = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OrderHolder(LayoutInflater.from(parent.context).inflate(R.layout.order_history_item, parent, false))

    override fun onBindViewHolder(holder: OrderHolder, position: Int) {
        val order = orders[position]
        holder.title.text = holder.itemView.context.getString(R.string.order_number, order.id)
        holder.date.text = TextFormats.formatDateRange(order.date)
        // A null price sets null text, which leaves the field blank rather than showing a
        // formatted zero.
        holder.price.text = order.price?.let(OrderFormatter::formatPrice)
        holder.status.text = order.status
        // Set on every bind, so a recycled row passes the order it now shows, not the one it
        // showed before.
        holder.itemView.setOnClickListener { onClick(order) }
    }
}
