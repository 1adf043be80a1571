/*
 * Lists the saved methods in a RecyclerView and adds one extra row at the end. Positions below the
 * list size are method rows; the last position is a CardButton that opens the add-card page.
 * submitItems replaces the whole list and redraws it. Each method row's buttons call onSelect or
 * onRemove, and the delete button then opens the confirm dialog.
 */
package com.albebex.wireless.boostone.ui.screens.paymentmethods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.ui.widget.CardButton
import com.albebex.wireless.model.PaymentMethod

/**
 * The saved payment methods, the default one (autopay) marked, then the button that adds a card.
 * [onSelect] switches autopay to a method (or off on the default one); [onRemove] chooses one to delete, which the
 * confirm dialog then deletes. [declined] marks the default method whose last payment was declined.
 */
class PaymentMethodsAdapter(
    private val declined: Boolean,
    @Suppress("UNUSED_PARAMETER") isAmazonPayEnabled: Boolean,
    @Suppress("UNUSED_PARAMETER") isPayPalEnabled: Boolean,
    private val onSelect: (PaymentMethod) -> Unit,
    private val onRemove: (PaymentMethod) -> Unit,
    @Suppress("UNUSED_PARAMETER") onAdd: (NewPaymentType) -> Unit,
    @Suppress("UNUSED_PARAMETER") onRefresh: (() -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The wallets the server may offer besides cards. */
    enum class NewPaymentType { AMAZON_PAY, DRAW_PAY_CASH, GOOGLE_PAY, PAYPAL }

    /**
     * Starts empty, so only the add-card row shows until submitItems runs.
     */
    private var methods: List<PaymentMethod> = emptyList()

    /** Shows [paymentMethods] (a list of [PaymentMethod]); the PayPal balance and a pending wallet request are not shown. */
    fun submitItems(paymentMethods: Any?, @Suppress("UNUSED_PARAMETER") payPalBalance: Any?, @Suppress("UNUSED_PARAMETER") pendingRequest: Any?) {
        // Anything that is not a List gives an empty list, and elements that are not PaymentMethod
        // are dropped; for example, a list of a method and a null shows one row.
        methods = (paymentMethods as? List<*>)?.filterIsInstance<PaymentMethod>().orEmpty()
        // Rebinds every row, since no diff is made between the old and new lists.
        notifyDataSetChanged()
    }

    /**
     * The extra one is the add-card row: with 2 methods the count is 3, and position 2 is the
     * button.
     */
    override fun getItemCount() = methods.size + 1

    /**
     * Type 0 is a method row and type 1 is the trailing button; onCreateViewHolder branches on the
     * same two values.
     */
    override fun getItemViewType(position: Int) = if (position < methods.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 0) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_payment_method, parent, false)
        } else {
            // The button is built in code rather than inflated, so it needs its own
            // RecyclerView.LayoutParams to fill the row's width.
            CardButton(parent.context, null).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                title = context.getString(R.string.add_card_title)
                description = context.getString(R.string.add_card_description)
                // The NavController is found from the clicked view's hierarchy, and the add-card
                // destination is opened by its id.
                setOnClickListener { Navigation.findNavController(it).navigate(R.id.addPaymentMethodFragment) }
            }
        }
        // A bare holder is enough, because binding looks up each child view by id.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add-card position has no method, so binding returns early and leaves the button as
        // it was created.
        val method = methods.getOrNull(position) ?: return
        val view = holder.itemView
        val context = view.context
        // Uses tokenType when brand is null, and shows missing last digits as empty.
        view.findViewById<TextView>(R.id.payment_method_name).text =
            context.getString(R.string.payment_method_name, method.brand ?: method.tokenType, method.lastFourDigits.orEmpty())
        view.findViewById<TextView>(R.id.payment_method_expiry).text =
            context.getString(R.string.payment_method_expiry, method.expirationDate.orEmpty())
        view.findViewById<View>(R.id.payment_method_default).visibility = if (method.isDefault) View.VISIBLE else View.GONE
        // The declined mark needs both conditions: the adapter was built with declined = true, and
        // this method is the default.
        view.findViewById<View>(R.id.payment_method_declined).visibility =
            if (declined && method.isDefault) View.VISIBLE else View.GONE
        val autopayButton = view.findViewById<Button>(R.id.payment_method_autopay_button)
        // On a method with autopay on, the button offers turning autopay off; otherwise it offers
        // making the method the default.
        autopayButton.setText(if (method.autoPayEnabled) R.string.payment_method_autopay_off else R.string.payment_method_make_default)
        autopayButton.setOnClickListener { onSelect(method) }
        view.findViewById<Button>(R.id.payment_method_delete_button).setOnClickListener {
            // onRemove runs before the navigation, so the method to delete is recorded before the
            // confirm dialog opens.
            onRemove(method)
            Navigation.findNavController(it).navigate(R.id.confirmCardDeleteDialog)
        }
    }
}
