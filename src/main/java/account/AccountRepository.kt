/*
 * Fetches the account, bill, payment methods and payment details through apiCall. Any non-Success
 * result becomes null, or an empty list for payment methods.
 */
package account

import com.albebex.wireless.boostone.model.bill.BillDetails
import com.albebex.wireless.model.PaymentDetails
import com.albebex.wireless.model.PaymentMethod
import core.BoostApi
import core.apiCall
import result.Success
import status.AccountStatus
import com.albebex.wireless.model.Account as AccountJson

/** The signed-in account, its bill and payments, from the server; null or empty when it can't be reached. */
class AccountRepository(private val api: BoostApi, private val accountApi: AccountApi) {

    suspend fun account(): AccountJson? = (apiCall { api.account() } as? Success)?.data

    suspend fun bill(): BillDetails? = (apiCall { accountApi.bill() } as? Success)?.data

    /**
     * The saved-methods list may be absent from the answer; orEmpty keeps the result non-null.
     */
    suspend fun paymentMethods(): List<PaymentMethod> =
        (apiCall { accountApi.paymentMethods() } as? Success)?.data?.savedPaymentMethods.orEmpty()

    suspend fun paymentDetails(): PaymentDetails? = (apiCall { accountApi.paymentDetails() } as? Success)?.data

    /**
     * Loads the bill again on each call and parses its accountStatus; gives null when the bill
     * cannot be loaded.
     */
    suspend fun billStatus(): AccountStatus? = bill()?.let { AccountStatus.parse(it.accountStatus) }
}
