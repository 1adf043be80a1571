package paymentmethods

import com.albebex.wireless.model.AddPaymentMethodDO
import com.albebex.wireless.model.PaymentMethod
import com.albebex.wireless.model.PaymentMethods
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The account's saved payment methods and billing address on the app's server (bearer token). */
interface PaymentMethodsApi {
    @GET("payment-methods")
    suspend fun paymentMethods(): Response<PaymentMethods>

    /** Saves a tokenized card; 409 when the card is already saved. */
    @POST("payment-methods")
    suspend fun add(@Body request: AddPaymentMethodDO): Response<PaymentMethod>

    /** `{"autoPayEnabled": true}` makes the method the default that autopay charges; false turns autopay off. */
    @PATCH("payment-methods/{id}")
    suspend fun update(@Path("id") id: String, @Body fields: Map<String, Boolean>): Response<PaymentMethod>

    @DELETE("payment-methods/{id}")
    suspend fun delete(@Path("id") id: String): Response<Unit>

    @GET("billing-address")
    suspend fun billingAddress(): Response<Map<String, String?>>

    /** 400 when street, city, state or zipcode is empty. */
    @PUT("billing-address")
    suspend fun updateBillingAddress(@Body address: Map<String, String?>): Response<Map<String, String?>>
}
