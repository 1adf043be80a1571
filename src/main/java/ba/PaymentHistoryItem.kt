package ba

import com.albebex.wireless.model.Amount
import com.albebex.wireless.model.Links
import com.albebex.wireless.model.PaymentMethodLastFour
import com.albebex.wireless.model.Surcharges
import com.albebex.wireless.model.Taxes

/** A payment ("PAYMENT") or charge ("CHARGE") of the legacy payment history; its details are read from [links]' self. */
data class PaymentHistoryItem(
    val name: String,
    val links: Links,
    val type: String,
    val date: String,
    val amount: Amount?,
    val details: PaymentItemDetails?,
)

/** What a history entry adds up: a charge's subtotal, taxes and surcharges, or the card a payment was made with. */
data class PaymentItemDetails(
    val subtotal: Amount?,
    val taxes: Taxes,
    val surcharges: Surcharges,
    val paymentMethod: PaymentMethodLastFour?,
)
