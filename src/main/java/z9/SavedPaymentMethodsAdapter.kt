/*
 * Lists saved payment methods and sends taps out two ways: a row tap goes to the listener with the
 * row's position, while Delete calls the hosting PaymentMethodsActivity directly with the method's
 * id. The context both inflates and formats rows and serves as that host, so Delete does nothing
 * under any other context.
 */
package z9

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.myaccountfoundation.activities.PaymentMethodsActivity
import com.albebex.wireless.myaccountfoundation.model.SavedPaymentMethod
import y9.PaymentMethodSelectionListener

/** The legacy list of saved payment methods: each method (the default marked); a tap chooses it, "Delete" deletes it. */
class SavedPaymentMethodsAdapter(
    private val context: Context,
    private var items: List<SavedPaymentMethod>,
    private val listener: PaymentMethodSelectionListener,
) : RecyclerView.Adapter<SavedPaymentMethodsAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.payment_method_name)
        val default: View = view.findViewById(R.id.payment_method_default)
        val delete: View = view.findViewById(R.id.payment_method_delete)
    }

    /**
     * Does not notify the RecyclerView; the caller must call a notify method for the rows to
     * change.
     */
    fun swapData(methods: List<SavedPaymentMethod>) {
        items = methods
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(context).inflate(R.layout.item_legacy_saved_payment_method, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val method = items[position]
        holder.name.text = if (method.tokenType == "PYPL") "PayPal"
        else method.brand + " " + context.getString(R.string.last_four_digits, method.lastFourDigits)
        holder.default.visibility = if (method.isDefault) View.VISIBLE else View.GONE
        // The position is read at tap time, so a row moved since binding reports where it is now;
        // it is NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { listener.onPaymentMethodSelected(holder.bindingAdapterPosition) }
        holder.delete.setOnClickListener { (context as? PaymentMethodsActivity)?.deletePaymentMethod(method.id) }
    }
}
