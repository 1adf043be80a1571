package payment

import com.albebex.wireless.myaccountfoundation.model.Amount

/** What the legacy bill summary pays: [amount] on the saved method [paymentMethodId]. */
data class PaymentSelection(val amount: Amount, val paymentMethodId: String?)
