/*
 * Shows a list of payments that starts empty and is replaced whole through submit. Each row's four
 * texts are filled from one PaymentHistory, and the row's click forwards that payment to the
 * optional callback.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.domain.model.payment.PaymentHistory
import java.util.Locale

/** The payments of the history: date, amount, method and status; a tap opens the payment through [onClick], if any. */
class PaymentHistoryAdapter(private val onClick: ((PaymentHistory) -> Unit)?) : RecyclerView.Adapter<PaymentHistoryAdapter.Holder>() {
    private var items: List<PaymentHistory> = emptyList()

    fun submit(history: List<PaymentHistory>) {
        items = history
        // Every row is redrawn, since no difference is worked out between the old and the new
        // list.
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val date: TextView = view.findViewById(R.id.payment_history_date)
        val amount: TextView = view.findViewById(R.id.payment_history_amount)
        val method: TextView = view.findViewById(R.id.payment_history_method)
        val status: TextView = view.findViewById(R.id.payment_history_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_history, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.date.text = item.date
        // Formatted with a literal dollar sign and two decimals in the US locale, so 12.5 becomes
        // "$12.50", and the decimal separator is a period whatever the device's language.
        holder.amount.text = String.format(Locale.US, "$%.2f", item.amount)
        holder.method.text = item.method
        holder.status.text = item.status
        // With no onClick, null is passed, which clears a listener left on this recycled row by an
        // earlier bind.
        holder.itemView.setOnClickListener(onClick?.let { click -> View.OnClickListener { click(item) } })
    }
}
