/*
 * Declares the server's Retrofit endpoints as suspend functions that return raw Responses. apiCall
 * turns any of these calls into a LoginResult, so callers get either the body or an error that
 * carries the HTTP status.
 */
package core

import com.albebex.wireless.boostone.model.activation.AllowedActivationTypesJson
import com.albebex.wireless.boostone.model.order.OrderDetailsDI
import com.albebex.wireless.boostone.model.order.OrderHistoryItemDI
import com.albebex.wireless.boostone.model.shipment.Shipment
import com.albebex.wireless.boostone.model.tradein.TradeInDetails
import com.albebex.wireless.boostone.model.shipment.ShipmentsResponse
import com.albebex.wireless.model.Offer
import com.albebex.wireless.model.Token
import com.albebex.wireless.model.notificationsettings.NotificationSettingsPayload
import com.albebex.wireless.model.subscription.SubscriptionDI
import com.squareup.moshi.JsonDataException
import customer.Customer
import java.io.IOException
import result.LoginResult
import result.Success
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import com.albebex.wireless.model.Account as AccountJson

/** The app's server (base URL: `config.EnvironmentConfig.baseUrl`); all but the token call need the bearer token. */
interface BoostApi {
    /**
     * FormUrlEncoded sends each entry of fields as a form parameter, and Retrofit requires it
     * whenever FieldMap is used.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun token(@FieldMap fields: Map<String, String>): Response<Token>

    @GET("customer")
    suspend fun customer(): Response<Customer>

    @GET("account")
    suspend fun account(): Response<AccountJson>

    @GET("subscriptions")
    suspend fun subscriptions(): Response<List<SubscriptionDI>>

    @GET("shipments")
    suspend fun shipments(): Response<ShipmentsResponse>

    /**
     * Retrofit puts the id into the path and URL-encodes it by default.
     */
    @POST("shipments/{id}/cancel")
    suspend fun cancelShipment(@Path("id") id: String): Response<Shipment>

    @GET("tradein/{subscriptionId}")
    suspend fun tradeIn(@Path("subscriptionId") subscriptionId: String): Response<TradeInDetails>

    @GET("orders")
    suspend fun orders(): Response<List<OrderHistoryItemDI>>

    @GET("orders/{id}")
    suspend fun order(@Path("id") id: String): Response<OrderDetailsDI>

    @GET("notification-settings")
    suspend fun notificationSettings(): Response<NotificationSettingsPayload>

    @GET("activation/allowed-types")
    suspend fun activationAllowedTypes(): Response<List<AllowedActivationTypesJson>>

    @GET("offers")
    suspend fun offers(): Response<List<Offer>>
}

/** Runs one server call: [Success] with the body, else [LoginResult.Error] with the HTTP code (none when unreachable). */
suspend fun <T : Any> apiCall(call: suspend () -> Response<T>): LoginResult<T> = try {
    // Exceptions other than IOException and JsonDataException are not caught here and reach the
    // caller.
    val response = call()
    val body = response.body()
    // A success status with a null body, such as a 204, counts as an error with that code. For
    // example, a 200 with a body gives Success, and a 401 gives Error(code = 401).
    if (response.isSuccessful && body != null) Success(body) else LoginResult.Error(code = response.code())
} catch (e: IOException) {
    // Network failures such as no connection or a timeout produce an error with no code.
    LoginResult.Error()
} catch (e: JsonDataException) {
    // A body that does not match its Moshi model also produces an error with no code.
    LoginResult.Error()
}
