package account

import com.albebex.wireless.boostone.model.bill.BillDetails
import com.albebex.wireless.model.PaymentMethod
import status.AccountStatus

/** The account's bill as My Account shows it. */
data class BillState(val status: AccountStatus?, val details: BillDetails?, val paymentMethods: List<PaymentMethod>)
