package account

import com.albebex.wireless.boostone.model.bill.BillDetails
import com.albebex.wireless.model.PaymentDetails
import com.albebex.wireless.model.PaymentMethods
import retrofit2.Response
import retrofit2.http.GET

/** The account's bill and payments on the app's server (bearer token). */
interface AccountApi {
    @GET("bill")
    suspend fun bill(): Response<BillDetails>

    @GET("payment-methods")
    suspend fun paymentMethods(): Response<PaymentMethods>

    /** The payment scheduled for the bill; 404 when there is none. */
    @GET("payment-details")
    suspend fun paymentDetails(): Response<PaymentDetails>
}
